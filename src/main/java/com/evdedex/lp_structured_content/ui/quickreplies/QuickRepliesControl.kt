package com.evdedex.lp_structured_content.ui.quickreplies

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import app.containers.QuickRepliesElement
import app.elements.ButtonElement
import content.ContentListener
import structured.bubble.ContentHandler

/**
 * The reply chips of a quick-replies element, from [startIndex] on, in rows of the element's
 * itemsPerRow. A tap hands the chip's actions and metadata to the content listener.
 */
class QuickRepliesControl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    fun setQuickReplies(element: QuickRepliesElement, startIndex: Int, listener: ContentListener?, handler: ContentHandler?) {
        removeAllViews()
        orientation = VERTICAL
        element.items.drop(startIndex).chunked(maxOf(1, element.itemsPerRow)).forEach { rowItems ->
            val row = LinearLayout(context).apply { orientation = HORIZONTAL }
            rowItems.forEach { item ->
                val chip = Button(context)
                chip.text = (item as? ButtonElement)?.text ?: ""
                chip.contentDescription = item.accessibilityHint
                chip.setOnClickListener { listener?.onClick(item.actions ?: emptyList(), item.metadata) }
                row.addView(chip, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            }
            addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }
}
