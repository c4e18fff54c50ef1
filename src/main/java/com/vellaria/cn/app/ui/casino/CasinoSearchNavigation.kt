/*
 * A navigation callback that opens the route "casinosearchgame" on the given NavController each
 * time it is invoked.
 */
package com.vellaria.cn.app.ui.casino

import androidx.navigation.NavController

class CasinoSearchNavigation(
    private val navController: NavController
) : () -> Unit {

    override fun invoke() {
        navController.navigate("casinosearchgame")
    }
}
