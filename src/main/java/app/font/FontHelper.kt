/*
 * Sets a TextView's typeface from a font named in its XML attributes, reading the string at index
 * from the styleable array customViewResId.
 */
package app.font

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import app.calendar.CalendarUtils

object FontHelper {

    fun applyFont(
        textView: TextView,
        context: Context,
        attrs: AttributeSet?,
        customViewResId: IntArray,
        index: Int
    ) {
        // The typed array is recycled in finally, even when reading the string throws.
        val typedArray = context.theme.obtainStyledAttributes(attrs, customViewResId, 0, 0)
        val font = try {
            typedArray.getString(index)
        } finally {
            typedArray.recycle()
        }

        // Skipped in the layout editor and when the attribute is absent or empty.
        if (!textView.isInEditMode && !TextUtils.isEmpty(font)) {
            // Any failure creating or setting the typeface is swallowed, leaving the current
            // typeface in place.
            try {
                // A name containing a dot is an asset file path, anything else a font family name
                val typeToUse = with(font.toString().lowercase(CalendarUtils.getLocale(context))) {
                    if (contains(".")) Typeface.createFromAsset(
                        context.assets,
                        font.toString()
                    ) else Typeface.create(font, textView.typeface.style)
                }
                // Passing the current style keeps the existing bold or italic setting.
                textView.setTypeface(typeToUse, textView.typeface.style)
            } catch (ignored: Exception) {
            }
        }
    }

}
