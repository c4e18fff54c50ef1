/*
 * Navigates the given NavController to the "forgotpassword" route each time it is invoked.
 */
package com.vellaria.cn.app.ui.login

import androidx.navigation.NavController

internal class ForgotPasswordAction(
    private val navController: NavController
) : (() -> Unit) {

    override fun invoke() {
        navController.navigate("forgotpassword")
    }
}
