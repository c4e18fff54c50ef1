/*
 * Each call navigates the held NavController to the "inbox" route, with no options.
 */
package com.vellaria.cn.app.ui.account

import androidx.navigation.NavController

class HeaderAccountPageInboxNavigation(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate("inbox")
    }
}
