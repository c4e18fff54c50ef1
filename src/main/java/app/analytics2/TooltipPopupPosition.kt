/*
 * Holds a tooltip popup's offset, alignment and center X, defaulting to zero and top-center
 * alignment.
 */
package app.analytics2

import androidx.compose.ui.unit.IntOffset
import com.vellaria.cn.app.utils.TooltipAlignment

data class TooltipPopupPosition(
    val offset: IntOffset = IntOffset(0, 0),
    val alignment: TooltipAlignment = TooltipAlignment.TopCenter,
    val centerPositionX: Float = 0f,
)
