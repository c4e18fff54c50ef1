/*
 * Binds navController and onDismiss into a composable function object that shows
 * DepositErrorBottomSheetScreen when invoked.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

class DepositErrorSheetContent(private val navController: NavController, private val onDismiss: () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DepositErrorBottomSheetScreen(navController, onDismiss)
    }

}
