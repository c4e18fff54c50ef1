/*
 * Button that, while it is being constructed, hands its layout attributes to FontHelper.applyFont
 * with the CustomTextView styleable and its font_name index, so it reads the same attribute as
 * CustomTextView.
 */
package com.evdedex.lpdatepicker.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.evdedex.lpdatepicker.R
import app.font.FontHelper

class CustomButton(context: Context, attrs : AttributeSet?) : AppCompatButton(context, attrs) {

    init {
        applyFont(context, attrs)
    }

    private fun applyFont(context: Context, attrs : AttributeSet?){
        FontHelper.applyFont(this, context, attrs,
            R.styleable.CustomTextView,
            R.styleable.CustomTextView_font_name)
    }
}
