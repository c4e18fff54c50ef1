/*
 * Pops the navigation back stack and discards the Boolean result of popBackStack.
 */
package com.vellaria.cn.app.ui.casino

import androidx.navigation.NavController

private class PopBackStackAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() = navController.popBackStack().let { Unit }
}
