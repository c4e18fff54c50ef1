/*
 * Renders a bottom-sheet body with a short bar, an error icon, a title and message, a divider and
 * one logout button, stacked top to bottom in a ConstraintLayout. Each child's top is linked to
 * the bottom of the child above it, so the vertical order comes from these links and not from the
 * order in which the children are declared. The only interaction is the button, which calls the
 * caller's onLogout lambda. With the default empty lambda, a tap does nothing.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.foundation.Image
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.common.MansionButton
import app.theme.AppTypography
import app.theme.ColorPalette

/**
 * The only parameter is the logout callback, so the sheet offers no dismiss or retry action of its
 * own.
 */
@Composable
fun WithdrawalInitiationErrorBottomSheet(onLogout: () -> Unit = {}) {

    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .background(ColorPalette.color14)
    ) {

        // Each of the six references is bound once through constrainAs below; a reference that
        // another child links to must be bound, or that child has no anchor.
        val (topSpacer,
            topIcon,
            descTitle,
            descText,
            divider,
            btnContinue,) = createRefs()

        Spacer(
            modifier = Modifier
                .constrainAs(topSpacer) {
                    // Linking both start and end to the parent centres the 80 by 2 dp bar
                    // horizontally, 8dp below the top edge.
                    top.linkTo(parent.top, 8.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                }
                .height(2.dp)
                .width(80.dp)
                .background(ColorPalette.color10)
        )

        Image(
            painter = painterResource(R.drawable.ic_error_unknown),
            modifier = Modifier
                .height(120.dp)
                .width(128.dp)
                .constrainAs(topIcon) {
                    // The icon hangs from the bar's bottom, 24dp below it, and is centred the same
                    // way.
                    top.linkTo(topSpacer.bottom, 24.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            contentDescription = "status icon",
        )

        Text(
            text = stringResource(R.string.deposit_error_fetching_title),
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .constrainAs(descTitle) {
                    top.linkTo(topIcon.bottom, 20.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            color = ColorPalette.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTypography.latoBold16
        )

        Text(
            text = stringResource(R.string.deposit_error_fetching_message),
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .constrainAs(descText) {
                    top.linkTo(descTitle.bottom, 12.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            textAlign = TextAlign.Center,
            style = AppTypography.latoRegular14
        )

        Divider(
            Modifier
                .constrainAs(divider) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(descText.bottom, 24.dp)
                    // fillToConstraints stretches the divider across the full width between the
                    // parent's start and end links.
                    width = Dimension.fillToConstraints
                    height = Dimension.wrapContent
                }
                .height(1.dp),
            color = ColorPalette.color11
        )

        MansionButton(
            modifier = Modifier
                .constrainAs(btnContinue) {
                    // The button is linked only to the parent's end, so it sits at the right edge
                    // with a 12dp margin instead of being centred.
                    end.linkTo(parent.end, 12.dp)
                    top.linkTo(divider.bottom, 16.dp)
                    // Because the layout wraps its content height, this bottom link sets the
                    // sheet's height. The height is the chain of top margins and child sizes, plus
                    // 24dp below the 48dp button.
                    bottom.linkTo(parent.bottom, 24.dp)
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                }
                .height(48.dp)
                .width(76.dp),
            onActionButtonClick = { onLogout() },
            enabled = true,
            showLoading = false,
            buttonText = stringResource(R.string.logout)
        )
    }
}
