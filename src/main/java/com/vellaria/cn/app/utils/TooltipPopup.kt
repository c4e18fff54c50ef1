package com.vellaria.cn.app.utils

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import kotlin.math.roundToInt
import app.theme.ColorPalette
import app.analytics2.ToggleState
import app.analytics2.TooltipPopupPosition
import app.analytics2.TooltipPositionProvider

@Composable
fun BubbleLayout(
    modifier: Modifier = Modifier,
    alignment: TooltipAlignment = TooltipAlignment.TopCenter,
    arrowHalfSize: Dp,
    arrowX: Float,
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    val arrowHalfSizePx = with(density) { arrowHalfSize.toPx() }

    Box(
        modifier =
            modifier.drawBehind {
                // A zero or negative arrowX draws no arrow, so the bubble shows without a pointer
                // until a positive offset arrives.
                if (arrowX > 0) {
                    val arrowPath =
                        Path().apply {
                            when (alignment) {
                                TooltipAlignment.TopCenter -> {
                                    // The arrow sits above the top edge (negative y); drawBehind
                                    // does not clip, so it can draw outside the box. The base is 2
                                    // × arrowHalfSize and the height is arrowHalfSize, e.g. 4.dp
                                    // at density 2 gives a 16px base and an 8px height.
                                    moveTo(arrowX, 0f)
                                    lineTo(arrowX - arrowHalfSizePx, 0f)
                                    lineTo(arrowX, -arrowHalfSizePx)
                                    lineTo(arrowX + arrowHalfSizePx, 0f)
                                    lineTo(arrowX, 0f)
                                }

                                else -> {
                                    // Any other alignment hangs the arrow below the bottom edge
                                    // instead.
                                    moveTo(arrowX, size.height)
                                    lineTo(arrowX + arrowHalfSizePx, size.height)
                                    lineTo(arrowX, size.height + arrowHalfSizePx)
                                    lineTo(arrowX - arrowHalfSizePx, size.height)
                                    lineTo(arrowX, size.height)
                                }
                            }
                        }
                    // The arrow always uses ColorPalette.color13, whatever color TooltipPopup was
                    // given for the bubble.
                    drawPath(arrowPath, ColorPalette.color13)
                    arrowPath.close()
                }
            },
    ) {
        content()
    }
}

/*
 * TooltipPopup is used to display a tooltip with custom content on the UI.
 * Parameters:
 *   - modifier: Modifier for the popup.
 *   - popupState: The state of the tooltip popup, including toggle and visibility information.
 *   - requesterView: A composable function that renders the requester view (the view triggering the tooltip).
 *   - tooltipContent: The composable function that defines the content of the tooltip.
 * This composable displays a tooltip when triggered by the `popupState`. It calculates the position dynamically
 * based on the layout coordinates and the visible window frame, and ensures the popup is displayed at the appropriate location.
 */
@Composable
fun TooltipPopup(
    modifier: Modifier = Modifier,
    popupState: ToggleState,
    requesterView: @Composable (Modifier) -> Unit,
    tooltipContent: @Composable () -> Unit,
) {
    var position by remember { mutableStateOf(TooltipPopupPosition()) }
    val view = LocalView.current.rootView
    // The same toggle serves as the click handler and the dismiss request, so tapping the
    // requester or outside the popup flips the state.
    val onClick = remember(popupState) { { popupState.isEnabled = !popupState.isEnabled } }
    if (popupState.isEnabled) {
        TooltipPopup(
            position = position,
            onDismissRequest = onClick,
        ) {
            tooltipContent()
        }
    }
    requesterView(
        modifier
            .noRippleClickable(onClick)
            .onGloballyPositioned { coordinates ->
                position =
                    calculateTooltipPopupPosition(view, coordinates)
            },
    )
}

/*
 * This TooltipPopup overload is responsible for rendering the popup's content.
 * It calculates the position and alignment of the popup based on the provided `position` object
 * and applies necessary adjustments for arrow offsets.
 * Parameters:
 *   - position: The position of the popup.
 *   - shape: The shape configuration for the popup's background (default is medium).
 *   - color: The background color of the popup.
 *   - arrowHalfSize: The size of the arrow indicating the direction of the popup.
 *   - horizontalPadding: Horizontal padding applied to the content of the popup.
 *   - onDismissRequest: Optional action to perform when the popup is dismissed.
 *   - content: A composable lambda defining the inner content of the popup.
 */
@Composable
fun TooltipPopup(
    position: TooltipPopupPosition,
    shape: Shape = MaterialTheme.shapes.medium,
    color: Color = ColorPalette.color13,
    arrowHalfSize: Dp = 4.dp,
    horizontalPadding: Dp = 16.dp,
    onDismissRequest: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    val horizontalPaddingPx = with(density) { horizontalPadding.toPx() }
    // Seeded once from centerPositionX; after that only the position provider's callback changes
    // it.
    var arrowOffset by remember { mutableFloatStateOf(position.centerPositionX) }
    // Rounded before multiplying: 4.dp at density 2.75 is 11px, giving a 33px margin.
    val margin = with(density) { arrowHalfSize.toPx() }.roundToInt() * 3
    val (computedAlignment, computedOffset) =
        when (position.alignment) {
            TooltipAlignment.TopCenter ->
                Alignment.TopCenter to
                    IntOffset(
                        position.offset.x,
                        position.offset.y + margin,
                    )

            TooltipAlignment.BottomCenter ->
                Alignment.BottomCenter to
                    IntOffset(
                        position.offset.x,
                        position.offset.y - margin,
                    )

            else -> Alignment.TopCenter to position.offset
        }
    // Rebuilt only when alignment or offset changes; targetX and the padding are captured when it
    // is created.
    val positionProvider =
        remember(computedAlignment, computedOffset) {
            TooltipPositionProvider(
                alignment = computedAlignment,
                offset = computedOffset,
                arrowX = position.centerPositionX,
                arrowHalfSize = horizontalPaddingPx,
                onArrowPositionX = { offset ->
                    arrowOffset = offset
                },
            )
        }
    Popup(
        popupPositionProvider = positionProvider,
        onDismissRequest = onDismissRequest,
        properties =
            PopupProperties(
                dismissOnBackPress = false,
            ),
    ) {
        BubbleLayout(
            modifier =
                Modifier
                    .padding(horizontal = horizontalPadding)
                    .background(color, shape),
            alignment = position.alignment,
            arrowHalfSize = arrowHalfSize,
            arrowX = arrowOffset,
        ) {
            content()
        }
    }
}

// Places the tooltip on the side of the anchor that has more room in the visible window frame.
fun calculateTooltipPopupPosition(view: View, coordinates: LayoutCoordinates?): TooltipPopupPosition {
    // Without coordinates there is nothing to measure, so the default position is returned.
    if (coordinates == null) {
        return TooltipPopupPosition()
    }
    val displayRect = Rect()
    // This frame excludes areas such as the system bars, so the space on each side is measured
    // against what is visible.
    view.getWindowVisibleDisplayFrame(displayRect)

    val boundsInWindow = coordinates.boundsInWindow()
    val top = boundsInWindow.top
    val bottom = boundsInWindow.bottom
    val topSpace = top - displayRect.top
    val bottomSpace = displayRect.bottom - bottom
    // The anchor's horizontal midpoint, e.g. left 100 and right 300 give 200.
    val centerPositionX = boundsInWindow.right - (boundsInWindow.right - boundsInWindow.left) / 2
    // Relative to the frame centre, because the popup is centre-aligned: with a frame of 0..1080
    // and a midpoint of 200, x is -340.
    val x = centerPositionX - displayRect.centerX()

    return if (topSpace < bottomSpace) {
        TooltipPopupPosition(IntOffset(x.toInt(), coordinates.size.height), TooltipAlignment.BottomCenter, centerPositionX)
    } else {
        TooltipPopupPosition(IntOffset(x.toInt(), -coordinates.size.height), TooltipAlignment.BottomCenter, centerPositionX)
    }
}

/**
 * Inside composed, this is the new modifier, which triggers the unreferenced-receiver lint.
 */
@SuppressLint("ModifierFactoryUnreferencedReceiver")
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier =
    composed {
        // Remembered so the interaction source survives recomposition; indication = null removes
        // the ripple.
        val interactionSource = remember { MutableInteractionSource() }
        this.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick
        )
    }
