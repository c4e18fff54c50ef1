/*
 * Click callback that starts live chat on the hosting activity, then notifies the caller.
 */
package com.vellaria.cn.app.ui.profile

import android.content.Context
import com.vellaria.cn.app.MainActivity

private class ChatClickAction(
    private val context: Context,
    private val onChatStarted: () -> Unit
) : () -> Unit {

    override fun invoke() {
        (context as MainActivity).startLiveChat()
        onChatStarted()
    }
}
