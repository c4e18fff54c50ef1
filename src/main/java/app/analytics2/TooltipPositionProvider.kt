package app.analytics2

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.center
import androidx.compose.ui.window.PopupPositionProvider

/**
 * Places the popup and reports the arrow's x inside the popup through onArrowPositionX on each
 * calculation.
 */
class TooltipPositionProvider(
    val alignment: Alignment,
    val offset: IntOffset,
    val arrowX: Float,
    val arrowHalfSize: Float,
    val onArrowPositionX: (arrowPosition: Float) -> Unit,
) : PopupPositionProvider {

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        val zero = IntOffset.Zero

        val popupPosition = anchorBounds.let {
            val anchorAlignment = alignment.align(
                IntSize.Zero,
                IntSize(anchorBounds.width, anchorBounds.height),
                layoutDirection
            )
            val popupAlignment = alignment.align(IntSize.Zero, popupContentSize, layoutDirection)
            // The alignment point inside the anchor is matched to the same point inside the popup.
            // The x offset is mirrored for right-to-left layouts.
            zero +
                    IntOffset(it.left, it.top) +
                    anchorAlignment -
                    popupAlignment +
                    IntOffset(
                        offset.x * (if (layoutDirection == LayoutDirection.Ltr) 1 else -1),
                        offset.y
                    )
        }

        var globalPopupX = arrowX - arrowHalfSize // start to left limit
        var globalPopupY = arrowX + arrowHalfSize // end to right limit

        val contentWidth = popupContentSize.width
        // Half of the popup width.
        val x = popupContentSize.center.x
        val windowContentWidth = windowSize.width - arrowHalfSize * 2

        // case 1: Default case, tooltip arrow is center to layout
        if (x <= globalPopupX && x <= (windowSize.width - globalPopupY)) {
            val arrowPosition = x - arrowHalfSize
            onArrowPositionX(arrowPosition)
            // Window 1080, arrowX 540, half 20, popup 400: x 200 fits both sides, so popup x is
            // 340 and the arrow is at 180.
            return popupPosition.copy(x = arrowX.toInt() - x)
        }
        // case 2: popup content width is overflow device width, tooltip arrow is center to Window
        if (contentWidth >= windowContentWidth) {
            // Centers the popup in the window. The arrow is measured from the popup's left edge.
            val popupX = windowSize.center.x - x
            val arrowPosition = (arrowX - popupX) - arrowHalfSize
            onArrowPositionX(arrowPosition)
            return popupPosition.copy(x = popupX)
        }
        // case 3 : if popup content size is overflow screen width, and content start is overflow End of Screen
        //          , tooltip arrow is center to popup leftX.
        if (x > (windowSize.width - globalPopupY)) {
            val arrowPosition = x + (x - (windowSize.width - globalPopupY)) - arrowHalfSize * 2
            onArrowPositionX(arrowPosition)
            // The popup's right edge is placed at the window's right edge.
            return popupPosition.copy(x = windowSize.width - contentWidth)
        }
        // case 4: if tooltip start is overflow left screen left, update popup X position
        if (globalPopupX < x) {
            val arrowPosition = arrowX - arrowHalfSize
            onArrowPositionX(arrowPosition)
            // Pins the popup to the window's left edge, so the arrow keeps its window position.
            return popupPosition.copy(x = 0)
        }

        // case 5 : Default
        onArrowPositionX(arrowX)
        return popupPosition
    }

}
