/*
 * Runs onBoldClick once when a tap offset falls on text tagged BOLD_TEXT; other taps are ignored.
 */
package com.vellaria.cn.app.ui.common

import androidx.compose.ui.text.AnnotatedString

class BoldTextClickHandler(
    private val text: AnnotatedString,
    private val onBoldClick: () -> Unit
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        // The lookup uses the collapsed range offset..offset. Any number of matching annotations
        // still triggers a single call.
        text.getStringAnnotations("BOLD_TEXT", offset, offset).firstOrNull()?.let {
            onBoldClick()
        }
    }
}
