/*
 * Navigates to casino after popping the back stack up to and including the query entry.
 */
package com.vellaria.cn.app.ui.casino

import androidx.navigation.NavController

internal class NavigateBackAction(
    private val navController: NavController,
    private val query: String
) : () -> Unit {
    override fun invoke() {
        navController.navigate("casino") { popUpTo(query, OnBackPopUpTo) }
    }

}
