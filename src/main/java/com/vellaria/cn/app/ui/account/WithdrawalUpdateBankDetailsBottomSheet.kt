package com.vellaria.cn.app.ui.account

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
import app.theme.AppTypography
import app.theme.ColorPalette
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.common.MansionButton
import com.vellaria.cn.app.ui.common.MansionTertiaryButton

/**
 * Shown by the withdrawal form when the player has no bank account to withdraw to. Both buttons
 * close this sheet first: adding a bank account then opens the add-bank sheet (onShowBottomSheet),
 * going back leaves the form (onHideBottomSheet).
 */
@Composable
fun WithdrawalUpdateBankDetailsBottomSheet(
    onDismiss: () -> Unit,
    onShowBottomSheet: () -> Unit,
    onHideBottomSheet: () -> Unit,
) {
    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .background(ColorPalette.color14)
    ) {
        val (topSpacer, title, message, divider, backButton, addButton) = createRefs()

        Spacer(
            modifier = Modifier
                .constrainAs(topSpacer) {
                    top.linkTo(parent.top, 8.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .height(2.dp)
                .width(80.dp)
                .background(ColorPalette.color10)
        )

        Text(
            text = stringResource(R.string.update_bank_information_label),
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .constrainAs(title) {
                    top.linkTo(topSpacer.bottom, 24.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            color = ColorPalette.color04,
            textAlign = TextAlign.Center,
            style = AppTypography.latoBold16
        )

        Text(
            text = stringResource(R.string.profile_add_bank_account_message),
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .constrainAs(message) {
                    top.linkTo(title.bottom, 12.dp)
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
                    top.linkTo(message.bottom, 24.dp)
                    width = Dimension.fillToConstraints
                }
                .height(1.dp),
            color = ColorPalette.color11
        )

        MansionTertiaryButton(
            modifier = Modifier
                .constrainAs(backButton) {
                    top.linkTo(addButton.top)
                    bottom.linkTo(addButton.bottom)
                    end.linkTo(addButton.start, 8.dp)
                }
                .height(48.dp),
            onActionButtonClick = {
                onDismiss()
                onHideBottomSheet()
            },
            enabled = true,
            isLoading = false,
            buttonText = stringResource(R.string.back)
        )

        MansionButton(
            modifier = Modifier
                .constrainAs(addButton) {
                    end.linkTo(parent.end, 12.dp)
                    top.linkTo(divider.bottom, 16.dp)
                    bottom.linkTo(parent.bottom, 24.dp)
                }
                .height(48.dp),
            onActionButtonClick = {
                onDismiss()
                onShowBottomSheet()
            },
            enabled = true,
            showLoading = false,
            buttonText = stringResource(R.string.profile_add_bank_account)
        )
    }
}
