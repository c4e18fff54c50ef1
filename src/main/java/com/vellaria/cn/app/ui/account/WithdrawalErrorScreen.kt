/*
 * Shows a full-screen withdrawal error page with a header, a gap and an error block built from the
 * given title and message. The error block's button and the system back action both pop the back
 * stack through the "withdraw" route, so leaving never returns to the withdrawal flow.
 */
package com.vellaria.cn.app.ui.account

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import app.theme.ColorPalette

@Composable
fun WithdrawalErrorScreen(navController: NavController, title: String, message: String) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.palette.color11),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HeaderWithdrawalPage(navController)
        Spacer(Modifier.height(8.dp))
        WithdrawalSelectMethodError(title, message, onButtonClick = {
            navController.popBackStack("withdraw", inclusive = true)
        })
    }
    // Overrides default back, which would pop only this screen and land back inside the withdrawal
    // flow.
    BackHandler(enabled = true) {
        navController.popBackStack("withdraw", inclusive = true)
    }
}
