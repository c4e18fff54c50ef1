/*
 * Pops back to the existing casino entry, which stays on the stack.
 */
package com.vellaria.cn.app.ui.casino

import androidx.navigation.NavController

internal class PopBackToCasinoAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack("casino", inclusive = false)
    }

}
