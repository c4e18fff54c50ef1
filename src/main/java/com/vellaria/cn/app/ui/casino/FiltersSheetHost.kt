/*
 * When invoked, hands the filters sheet content to the given showSheet callback, which decides how
 * and where it is shown.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

internal class FiltersSheetHost(
    private val showSheet: (@Composable () -> Unit) -> Unit,
    private val navController: NavController,
    private val onDismiss: () -> Unit
) : () -> Unit {

    override fun invoke() {
        showSheet { FiltersSheetContent(navController, onDismiss)() }
    }
}
