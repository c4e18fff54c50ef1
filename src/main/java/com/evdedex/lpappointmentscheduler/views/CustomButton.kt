/*
 * Button that, once built, passes itself, its context and XML attributes to FontUtils.applyFont
 * with the CustomTextView styleable and its font_name index, the same attribute set CustomTextView
 * uses.
 */
package com.evdedex.lpappointmentscheduler.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import app.messaging.ui.StyleableRes
import app.font.FontHelper as FontUtils

internal class CustomButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {

    init {
        // Runs after the AppCompatButton constructor has processed attrs.
        initFont(context, attrs)
    }

    private fun initFont(context: Context, attrs: AttributeSet?) {
        FontUtils.applyFont(
            this,
            context,
            attrs,
            StyleableRes.CustomTextView,
            StyleableRes.CustomTextView_font_name
        )
    }
}
