/*
 * Renders a full-screen notice with an image, a title, a description and two buttons, choosing the
 * texts and the first button's destination from whether paymentType equals "Local Bank Transfer".
 * The first button leads either to a cancel route built from the amount and transaction id or to
 * the deposit and withdrawal history. The second button and the system back key both return
 * through the back stack to the "withdraw" route, but back also removes that entry. The screen
 * holds no state of its own beyond two remembered interaction sources.
 */
package com.vellaria.cn.app.ui.account

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.theme.AppTypography
import app.theme.ColorPalette
import com.vellaria.cn.app.R

@Composable
fun WithdrawalBankMaintenanceScreen(
    navController: NavController,
    paymentType: String,
    amountWithdrawn: String,
    transactionId: String
) {
    // The match is exact and case-sensitive, so any other value, including an empty string,
    // selects the generic title, description and continue label and sends the first button to
    // history.
    val isLocalBank = paymentType == "Local Bank Transfer"
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.color11),
        verticalArrangement = Arrangement.Top
    ) {
        HeaderWithdrawalPage(navController)
        Spacer(modifier = Modifier.height(8.dp))
        Column(
            modifier = Modifier
                .padding(top = 8.dp)
                .background(ColorPalette.color14),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(32.dp))
            // A null contentDescription makes accessibility services skip the image as decorative.
            Image(
                painter = painterResource(R.drawable.ic_maintenance_large),
                contentDescription = null,
                modifier = Modifier
                    .width(128.dp)
                    .height(120.dp),
                contentScale = ContentScale.Fit
            )

            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(
                    if (isLocalBank) R.string.withdrawal_bank_is_under_maintenance
                    else R.string.withdrawal_bank_maintenance_title
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                textAlign = TextAlign.Center,
                style = AppTypography.latoBold20
            )
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(
                    if (isLocalBank) R.string.withdrawal_bank_is_under_maintenance_description
                    else R.string.withdrawal_bank_maintenance_description
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                textAlign = TextAlign.Center,
                style = AppTypography.latoRegular14
            )
            Spacer(modifier = Modifier.height(48.dp))
            // Arrangement.End pushes both buttons to the right edge, with the cancel button left
            // of the continue button.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // Remembering keeps the same source across recompositions; with indication set to
                // null the Box shows no ripple when pressed, so its fixed background is the only
                // visual.
                val interactionSource = remember { MutableInteractionSource() }
                Box(
                    modifier = Modifier
                        .height(48.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(ColorPalette.color37)
                        .padding(horizontal = 24.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            if (isLocalBank) {
                                // The placeholders are swapped for the raw values, so
                                // amountWithdrawn "250.00" and transactionId "TX9" give
                                // "withdrawalcancel/250.00/TX9"; the values are not encoded before
                                // substitution.
                                navController.navigate(
                                    "withdrawalcancel/{amountWithdrawn}/{transactionId}"
                                        .replace("{amountWithdrawn}", amountWithdrawn)
                                        .replace("{transactionId}", transactionId)
                                )
                            } else {
                                // This branch ignores amountWithdrawn and transactionId entirely.
                                navController.navigate("depositwithdrawalhistory")
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.withdraw_cancel_withdrawal),
                        maxLines = 1,
                        style = AppTypography.latoBold14
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))

                val interactionSource2 = remember { MutableInteractionSource() }
                Box(
                    modifier = Modifier
                        .height(48.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(ColorPalette.color36)
                        .padding(horizontal = 24.dp)
                        .clickable(
                            interactionSource = interactionSource2,
                            indication = null
                        ) {
                            // With inclusive set to false, entries above "withdraw" are popped and
                            // the withdraw destination itself stays on top.
                            navController.popBackStack("withdraw", false)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(
                            if (isLocalBank) R.string.withdrawal_bank_is_under_maintenance_continue
                            else R.string.withdrawal_bank_maintenance_continue
                        ),
                        maxLines = 1,
                        style = AppTypography.latoBold14
                    )
                }
            }
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
    // Unlike the continue button, back passes inclusive true, removing the "withdraw" entry too
    // and landing on whatever sits beneath it; the handler intercepts back only while this
    // composable is in composition.
    BackHandler(onBack = {
        navController.popBackStack("withdraw", true)
    })
}
