/*
 * Shows the confirmation screen after a withdrawal request: a header, an image, a title, a
 * description whose processing-time wording depends on the payment type, and an OK button. The OK
 * button and the system back gesture do the same thing. Each pops the navigation back stack down
 * to the "withdraw" destination and keeps it, so the user lands back on that screen and skips
 * anything stacked above it.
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
import com.vellaria.cn.app.R
import app.theme.AppTypography
import app.theme.ColorPalette

/**
 * The paymentType value only chooses which processing-time phrase goes into the description. It
 * has no other effect on layout or navigation.
 */
@Composable
fun WithdrawalProcessingScreen(
    navController: NavController,
    paymentType: String
) {
    val current = ColorPalette
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(current.color11),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HeaderWithdrawalPage(navController = navController)
        Spacer(Modifier.height(8.dp))
        Column(
            modifier = Modifier
                .padding(top = 8.dp)
                .background(current.color14),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(32.dp))
            Image(
                painter = painterResource(R.drawable.ic_processing),
                contentDescription = null,
                modifier = Modifier
                    .width(128.dp)
                    .height(120.dp),
                contentScale = ContentScale.Fit
            )
            Spacer(Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.withdrawal_processing_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                style = AppTypography.latoBold20,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(24.dp))
            // The match is exact and case-sensitive. Any other value gets the online wording,
            // including "local bank transfer", an empty string or a different name.
            val timeText = if (paymentType == "Local Bank Transfer") {
                stringResource(R.string.withdrawal_processing_time_local_bank)
            } else {
                stringResource(R.string.withdrawal_processing_time_online)
            }
            // The chosen phrase is passed as a format argument, so the description resource must
            // have a placeholder for it.
            Text(
                text = stringResource(R.string.withdrawal_processing_description, timeText),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                style = AppTypography.latoRegular14,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(48.dp))
            // Clip comes before background so the fill gets the 4dp rounded corners. Setting
            // indication to null turns off the press ripple, and the remembered interaction source
            // survives recomposition.
            Box(
                modifier = Modifier
                    .height(48.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(current.color36)
                    .padding(horizontal = 24.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // With inclusive set to false, every entry above "withdraw" is removed and
                        // "withdraw" stays on top. If no "withdraw" entry is on the stack, the
                        // call returns false and leaves the stack unchanged.
                        navController.popBackStack("withdraw", inclusive = false)
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.withdrawal_processing_ok),
                    maxLines = 1,
                    style = AppTypography.latoBold14
                )
            }
            Spacer(Modifier.height(32.dp))
        }
    }
    // This handler takes over system back for this screen and makes it act like the OK button.
    // Without it, back would return only to the screen just before this one.
    BackHandler {
        navController.popBackStack("withdraw", inclusive = false)
    }
}
