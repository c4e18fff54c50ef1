/*
 * Text view that, while it is being constructed, hands its layout attributes to
 * FontHelper.applyFont with the CustomTextView styleable and its font_name index; CustomButton
 * passes the same styleable and index.
 */
package com.evdedex.lpdatepicker.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.evdedex.lpdatepicker.R
import app.font.FontHelper

class CustomTextView(context: Context, attrs : AttributeSet?) : AppCompatTextView(context, attrs) {

    init {
        applyFont(context, attrs)
    }

    private fun applyFont(context: Context, attrs : AttributeSet?){
        FontHelper.applyFont(this, context, attrs,
            R.styleable.CustomTextView,
            R.styleable.CustomTextView_font_name)
    }
}
