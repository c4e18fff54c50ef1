/*
 * Builds the body of a bottom sheet in a ConstraintLayout: a short handle bar, a fixed title and
 * message, a divider, and a row with a cancel and a confirm button. Each element is linked to the
 * bottom of the one above, so they stack top to bottom. The composable keeps no state of its own
 * and only passes taps to the two callbacks, so closing the sheet and acting on the choice is left
 * to the caller.
 */
package com.vellaria.cn.app.ui.history

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.common.MansionTertiaryButton
import com.vellaria.cn.app.ui.common.MansionButton
import app.theme.AppTypography
import app.theme.ColorPalette

/**
 * onButtonClickCancel runs when the cancel button is tapped and onButtonConfirm when the confirm
 * button is tapped; both buttons are passed enabled = true and no loading, so every tap calls its
 * callback.
 */
@Composable
fun CancelWithdrawalBottomSheet(
    onButtonClickCancel: () -> Unit,
    onButtonConfirm: () -> Unit,
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorPalette.palette.color14)
    ) {
        // Each of the six references is attached to exactly one child through constrainAs; cancel
        // can refer to confirm before confirm is placed because all constraints are solved
        // together.
        val (header, title, message, divider, cancel, confirm) = createRefs()

        Spacer(
            modifier = Modifier
                .constrainAs(header) {
                    // Linking both start and end to the parent centres the handle bar, and
                    // wrapContent lets the later height and width modifiers give it a fixed 80 by
                    // 2 dp size.
                    top.linkTo(parent.top, margin = 8.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                }
                .height(2.dp)
                .width(80.dp)
                .background(ColorPalette.palette.color10)
        );
        Text(
            text = "取消提款",
            modifier = Modifier
                .constrainAs(title) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(header.bottom, margin = 28.dp)
                    // fillToConstraints stretches the text between the parent's edges, so start
                    // alignment and the 12 dp padding decide where the text begins.
                    width = Dimension.fillToConstraints
                    height = Dimension.wrapContent
                }
                .padding(start = 12.dp, end = 12.dp),
            textAlign = TextAlign.Start,
            style = AppTypography.latoBold16
        )

        Text(
            text = "你确定你要取消提款吗？",
            modifier = Modifier
                .constrainAs(message) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // Fixed vertical space from top to bottom adds up to 8 + 2 + 28 + 24 + 32 + 1
                    // + 16 + 48 + 24 = 183 dp, plus the heights of the two texts.
                    top.linkTo(title.bottom, margin = 24.dp)
                    width = Dimension.fillToConstraints
                    height = Dimension.wrapContent
                }
                .padding(start = 12.dp, end = 12.dp),
            color = ColorPalette.palette.color06,
            textAlign = TextAlign.Start,
            style = AppTypography.latoRegular12
        )

        Divider(
            modifier = Modifier
                .constrainAs(divider) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(message.bottom, margin = 32.dp)
                    width = Dimension.fillToConstraints
                    height = Dimension.wrapContent
                }
                .height(1.dp),
            color = ColorPalette.palette.color11
        )
        MansionTertiaryButton(
            modifier = Modifier
                .constrainAs(cancel) {
                    // The cancel button has no start link, so it sits 8 dp to the left of confirm,
                    // and its top and bottom match confirm so both share one row.
                    end.linkTo(confirm.start, margin = 8.dp)
                    top.linkTo(confirm.top)
                    bottom.linkTo(confirm.bottom)
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                }
                .height(48.dp)
                .width(76.dp),
            onActionButtonClick = onButtonClickCancel,
            enabled = true,
            isLoading = false,
            buttonText = stringResource(R.string.cancel)
        )
        MansionButton(
            modifier = Modifier
                .constrainAs(confirm) {
                    end.linkTo(parent.end, margin = 12.dp)
                    top.linkTo(divider.bottom, margin = 16.dp)
                    // Linking the bottom to the parent with a 24 dp margin keeps 24 dp of space
                    // under the button row.
                    bottom.linkTo(parent.bottom, margin = 24.dp)
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                }
                .height(48.dp)
                .width(76.dp),
            onActionButtonClick = onButtonConfirm,
            enabled = true,
            showLoading = false,
            buttonText = stringResource(R.string.confirm)
        )
    }
}
