/*
 * Draws the trading screen as a full-size column on a palette background, with the shared Header
 * on top and a centred "Trading" label below it. The view model, navigation controller and
 * bottom-sheet callbacks are not used here; they pass straight through to Header.
 */
package com.vellaria.cn.app.ui.trading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.vellaria.cn.app.ui.common.Header
import app.theme.ColorPalette

/**
 * When the caller passes no model, hiltViewModel() obtains one from the nearest
 * ViewModelStoreOwner.
 */
@Composable
fun TradingScreen(
    model: TradingViewModel = hiltViewModel(),
    navController: NavController,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit
) {
    val colorPalette = ColorPalette
    Column (modifier = Modifier
        .fillMaxSize()
        .background(colorPalette.color11),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start)
    {
        // The header's second parameter is left at its default value
        Header(model, navController = navController, onNavigateToBottomSheet = onNavigateToBottomSheet, onDismissBottomSheet = onDismissBottomSheet)

        // Fills the space left after Header, so the label is centred in that area rather than on
        // the whole screen.
        Box(modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center){
            Text(text = "Trading", color = colorPalette.color32, fontSize = 36.sp)
        }
    }
}
