/*
 * A URL span that draws its link text in a fixed colour, keeping the rest of the URLSpan styling.
 */
package com.evdedex.infra.messaging_ui.utils.markdownlink

import android.text.TextPaint
import android.text.style.URLSpan
import androidx.annotation.ColorInt

class HyperlinkClickableSpan(url: String?, @ColorInt private val color: Int) : URLSpan(url) {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
    }
}
