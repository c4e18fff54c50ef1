package com.vellaria.cn.app

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Ends the drag and snaps the widget to the nearest edge on each axis.
 */
internal class AppWidgetDragEnd(
    private val scope: PointerInputScope,
    private val width: Dp,
    private val height: Dp,
    private val isDragging: MutableState<Boolean>,
    private val offsetX: MutableState<Float>,
    private val offsetY: MutableState<Float>,
) : () -> Unit {
    /**
     * The far edge is the available size minus the 100dp widget, never below zero.
     */
    override fun invoke() {
        writeBooleanState(isDragging, false)
        // Clamped at zero so an area narrower than the 100dp widget snaps to 0, never to a
        // negative edge.
        val maxX = (with(scope) { width.toPx() } - with(scope) { 100.dp.toPx() }).coerceAtLeast(0f)
        val maxY = (with(scope) { height.toPx() } - with(scope) { 100.dp.toPx() }).coerceAtLeast(0f)
        
        val currentX = readDragOffsetX(offsetX)
        val currentY = readDragOffsetYAlias(offsetY)

        val startOptionsX = listOf(0f, maxX)
        // The widget snaps to the nearer edge. With maxX 260 and currentX 100, 0 wins (100 vs
        // 160), and a tie also goes to 0.
        val snappedX = startOptionsX.minByOrNull { kotlin.math.abs(it - currentX) } ?: 0f

        val startOptionsY = listOf(0f, maxY)
        val snappedY = startOptionsY.minByOrNull { kotlin.math.abs(it - currentY) } ?: 0f
        
        writeDragOffsetX(offsetX, snappedX)
        writeDragOffsetY(offsetY, snappedY)
    }
}
