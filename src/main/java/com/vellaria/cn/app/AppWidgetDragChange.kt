/*
 * Moves the widget by each drag delta, consuming the pointer change so other handlers skip it.
 */
package com.vellaria.cn.app

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

/**
 * Consumes the pointer change and moves the widget by the drag amount.
 */
internal class AppWidgetDragChange(
    private val offsetX: MutableState<Float>,
    private val offsetY: MutableState<Float>
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        change.consume()
        // Deltas accumulate, so drags of 10px then 5px move the widget 15px.
        writeDragOffsetX(offsetX, readDragOffsetX(offsetX) + dragAmount.x)
        writeDragOffsetY(offsetY, readDragOffsetYAlias(offsetY) + dragAmount.y)
    }
}
