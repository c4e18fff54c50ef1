/*
 * Text view that, once built, passes itself, its context and XML attributes to FontUtils.applyFont
 * with the CustomTextView styleable and its font_name index, the same call CustomButton makes.
 */
package com.evdedex.lpappointmentscheduler.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.messaging.ui.StyleableRes
import app.font.FontHelper as FontUtils

internal class CustomTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    init {
        // Runs after the AppCompatTextView constructor has processed attrs.
        initFont(context, attrs)
    }

    private fun  initFont(context: Context, attrs: AttributeSet?) {
        FontUtils.applyFont(
            this,
            context,
            attrs,
            StyleableRes.CustomTextView,
            StyleableRes.CustomTextView_font_name
        )
    }

}
