/*
 * Hides the bank sheet by clearing its flag, then leaves the screen by popping the navigation back
 * stack.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

class HideBankSheetAction(
    private val state: MutableState<Boolean>,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        state.value = false
        navController.popBackStack()
    }
}
