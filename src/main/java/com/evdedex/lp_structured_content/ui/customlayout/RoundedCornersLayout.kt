package com.evdedex.lp_structured_content.ui.customlayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Clips its child to a rectangle with the given corner radii and draws a border around it when
 * any corner has its border flag.
 */
class RoundedCornersLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val radii = FloatArray(8)
    private var bordered = false
    private val path = Path()
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    init {
        setWillNotDraw(false)
    }

    fun setCornerRadii(bottomLeft: Float, topLeft: Float, topRight: Float, bottomRight: Float) {
        floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft).copyInto(radii)
        invalidate()
    }

    fun setCornerBorders(bottomLeft: Boolean, topLeft: Boolean, topRight: Boolean, bottomRight: Boolean) {
        bordered = bottomLeft || topLeft || topRight || bottomRight
        invalidate()
    }

    fun setBorderColor(color: Int) {
        borderPaint.color = color
        invalidate()
    }

    fun setBorderWidth(width: Float) {
        borderPaint.strokeWidth = width
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        path.reset()
        path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radii, Path.Direction.CW)
        val save = canvas.save()
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(save)
        if (bordered && borderPaint.strokeWidth > 0) canvas.drawPath(path, borderPaint)
    }
}
