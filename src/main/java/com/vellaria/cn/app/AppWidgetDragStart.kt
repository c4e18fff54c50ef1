package com.vellaria.cn.app

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/**
 * Marks the widget as being dragged when a drag gesture starts.
 */
internal class AppWidgetDragStart(
    private val isDragging: MutableState<Boolean>
) : (Offset) -> Unit {
    /**
     * The start position is ignored; movement comes only from later drag deltas.
     */
    override fun invoke(offset: Offset) {
        writeBooleanState(isDragging, true)
    }
}
