/*
 * A chat toolbar that shows the agent name in its title view and maps refresh and reset onto
 * onRefreshed and onReset, with onClear also resetting.
 */
package com.evdedex.infra.messaging_ui.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import messaging.R
import app.toolbar.ChatToolbar

class CobrowseToolBar(context: Context?, attrs: AttributeSet?) : ChatToolbar(context, attrs) {

    private var mTitle: TextView? = null

    override fun onClear() {
        mTitle = findViewById(R.id.lpui_toolbar_title)
        resetState()
    }

    override fun refreshContent() {
        onRefreshed()
    }

    override fun resetState() {
        onReset()
    }

    override fun setAgentName(agentName: String) {
        // Looked up again so the name is set even if onClear has not run yet.
        mTitle = findViewById(R.id.lpui_toolbar_title)
        mTitle?.text = agentName
        mTitle?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

}
