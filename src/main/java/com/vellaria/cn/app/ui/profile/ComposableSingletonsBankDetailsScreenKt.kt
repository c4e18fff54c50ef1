/*
 * Defines composable lambdas for a bank details screen. Three take a message string and a flag
 * (the snack bar one also takes a PopUpSheetEvent), but their bodies are empty and they draw
 * nothing. One draws a fixed note row with an info icon beside localized text. They share no
 * state, and each must be invoked inside a composition.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.common.PopUpSheetEvent

/**
 * Its body ignores the message, the event and the progress flag.
 */
@Suppress("ktlint:standard:property-naming")
val bankDetailsSnackBarContent: @Composable (String, PopUpSheetEvent, Boolean) -> Unit =
    { snackBarMessage: String, snackBarState: PopUpSheetEvent, showProgress: Boolean,
    ->
    }

/**
 * Takes no input, because the note text comes from a string resource that follows the device
 * locale.
 */
@Suppress("ktlint:standard:property-naming")
val oneBankAccountNoteContent: @Composable () -> Unit = {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // requiredSize holds the icon at 12dp whatever constraints the Row passes down.
        Image(
            painter = painterResource(id = R.drawable.ic_info),
            contentDescription = "status icon",
            modifier =
                Modifier
                    .requiredSize(12.dp),
        )
        // This is the only weighted child, so it fills the width left after the icon and the 8dp
        // gap, and any positive weight behaves like 3f.
        Box(modifier = Modifier.weight(3f), contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Full width with wrapped height lets a long note run onto extra lines inside the
                // weighted box.
                Text(
                    text = stringResource(R.string.bank_one_bank_account_note),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    style = AppTypography.latoRegular14
                )
            }
        }
    }
}

/**
 * Like the second message lambda, it ignores both arguments.
 */
@Suppress("ktlint:standard:property-naming")
val bankDetailsFirstMessageContent: @Composable (String, Boolean) -> Unit = { message: String, isPositive: Boolean,
    ->
}

@Suppress("ktlint:standard:property-naming")
val bankDetailsSecondMessageContent: @Composable (String, Boolean) -> Unit = { message: String, isPositive: Boolean,
    ->
}
