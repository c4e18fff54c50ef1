/*
 * Draws a bottom sheet warning that account edits were not saved: a handle bar, a heading, a
 * subtitle and a message stacked top to bottom, then a divider and two buttons aligned right.
 * ConstraintLayout links each element to the one above it, so the sheet's height follows from that
 * chain. The left button dismisses the sheet and then navigates back to "account". The right
 * button only calls onClickUpdateProfile, so dismissing the sheet and saving are left to the
 * caller.
 */
package com.vellaria.cn.app.ui.profile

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
import androidx.navigation.NavController
import app.theme.AppTypography
import app.theme.ColorPalette
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.common.MansionTertiaryButton
import com.vellaria.cn.app.ui.common.MansionButton

@Composable
fun AccountNotSavedBottomSheetScreen(
    onDismissBottomSheet: () -> Unit,
    onClickUpdateProfile: () -> Unit,
    navController: NavController,
) {
    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .background(ColorPalette.color14)
    ) {
        // Later elements link to earlier ones through these names, so renaming or removing one
        // means updating every link that mentions it.
        val (
            spacer,
            reminder,
            subtitle,
            message,
            divider,
            ignoreButton,
            updateButton,
        ) = createRefs()

        // Both start and end link to the parent, which centres the handle; its 80 by 2 dp size
        // comes from the modifiers after constrainAs.
        Spacer(
            Modifier
                .constrainAs(spacer) {
                    top.linkTo(parent.top, margin = 8.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                }
                .height(2.dp)
                .width(80.dp)
                .background(ColorPalette.color10)
        )

        // fillToConstraints stretches each text between the parent's edges, and the 12 dp padding
        // then insets it, so long strings wrap within that width.
        Text(
            text = stringResource(R.string.profile_account_update_reminder),
            modifier = Modifier.constrainAs(reminder) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(spacer.bottom, margin = 28.dp)
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
            }.padding(horizontal = 12.dp),
            textAlign = TextAlign.Start,
            style = AppTypography.latoBold16
        )

        Text(
            text = stringResource(R.string.profile_account_update_not_saved_subtitle),
            modifier = Modifier.constrainAs(subtitle) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(reminder.bottom, margin = 24.dp)
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
            }.padding(horizontal = 12.dp),
            textAlign = TextAlign.Start,
            style = AppTypography.latoBold14
        )

        Text(
            text = stringResource(R.string.profile_account_update_not_saved_message),
            modifier = Modifier.constrainAs(message) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(subtitle.bottom, margin = 4.dp)
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
            }.padding(horizontal = 12.dp),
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
            color = ColorPalette.color11,
        )

        // On click the sheet is dismissed first; popBackStack with inclusive false removes the
        // destinations above the "account" route but keeps that route, and pops nothing if the
        // route is not on the back stack.
        MansionTertiaryButton(
            modifier = Modifier
                .constrainAs(ignoreButton) {
                    // This button has no start link and is placed from its right edge: the update
                    // button ends 12 dp from the parent end and is 104 dp wide, so this one ends
                    // 124 dp and starts 228 dp from the right.
                    end.linkTo(updateButton.start, margin = 8.dp)
                    top.linkTo(divider.bottom, margin = 16.dp)
                    // Linking both buttons to the parent bottom closes the vertical chain:
                    // 8+2+28+24+4+32+1+16+48+24 = 187 dp of fixed gaps and heights, plus the three
                    // texts' heights.
                    bottom.linkTo(parent.bottom, margin = 24.dp)
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                }
                .height(48.dp)
                .width(104.dp),
            onActionButtonClick = {
                onDismissBottomSheet()
                // Discard the edits and return to the account screen
                navController.popBackStack("account", false)
            },
            enabled = true,
            isLoading = false,
            buttonText = "忽略更改",
        )
        // Unlike the left button, this one passes the callback straight through without dismissing
        // or navigating.
        MansionButton(
            modifier = Modifier
                .constrainAs(updateButton) {
                    end.linkTo(parent.end, margin = 12.dp)
                    top.linkTo(divider.bottom, margin = 16.dp)
                    bottom.linkTo(parent.bottom, margin = 24.dp)
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                }
                .height(48.dp)
                .width(104.dp),
            onActionButtonClick = onClickUpdateProfile,
            enabled = true,
            showLoading = false,
            buttonText = stringResource(R.string.profile_update_details),
        )
    }
}
