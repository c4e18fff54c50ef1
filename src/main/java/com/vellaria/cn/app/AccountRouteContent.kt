/*
 * Supplies the account destination's content by passing the activity's menu items, the nav
 * controller, a sheet-showing callback, the back callback and a shared visibility flag into
 * AccountScreen. The screen receives the sheet callback wrapped in an AccountSheetForwarder.
 */
package com.vellaria.cn.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellaria.cn.app.ui.account.AccountScreen
import navigation.LazyItemContent

class AccountRouteContent(
    private val activity: MainActivity,
    private val navController: NavHostController,
    private val showSheet: (@Composable () -> Unit) -> Unit,
    private val onBack: () -> Unit,
    private val isVisible: MutableState<Boolean>,
) : LazyItemContent {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // remember keyed on showSheet keeps one forwarder instance across recompositions and
        // builds a new one only when a different showSheet arrives.
        AccountScreen(
            quickNavRouteItems = activity.menuItems,
            navController = navController,
            onNavigateToBottomSheet = remember(showSheet) { AccountSheetForwarder(showSheet) },
            onDismissBottomSheet = onBack,
            isBottomSheetDismissible = isVisible,
        )
    }
}
