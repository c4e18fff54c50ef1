/*
 * Callback that navigates the given NavController to the "registration" route when invoked.
 */
package com.vellaria.cn.app.ui.login

import androidx.navigation.NavController

class NavigateToRegistration(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate("registration")
    }
}
