/*
 * Builds the top-level navigation UI and picks one of two layouts from the current route. A
 * remembered nav controller is stored on the activity, and its back-stack route is observed.
 * Bottom-nav routes, menu routes and filtered-results routes get a Scaffold whose bar and body
 * come from SheetNavHostContent and SheetScaffoldContent. Every other route goes straight to
 * activity.Navigation with sheet callbacks. Both branches receive the same sheet state, flags and
 * scopes.
 */
package com.vellaria.cn.app

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun NavigationContent(
    activity: MainActivity,
    sheetState: ModalBottomSheetState,
    isSheetOpen: MutableState<Boolean>,
    rememberScope: CoroutineScope,
    scope: CoroutineScope,
    sheetContent: MutableState<@Composable () -> Unit>,
    sheetOpenFlag: MutableState<Boolean>,
    contentFlag: MutableState<Boolean>,
) {
    // rememberNavController keeps one instance across recompositions, so reassigning
    // activity.navController each pass stores the same controller.
    val navController = rememberNavController().also { controller ->
        activity.navController = controller
    }
    // Observing the entry as state makes this composable recompose whenever the destination
    // changes. The route is null until an entry exists.
    val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route
    val isBottomNavRoute = activity.bottomNavItems.any { it.route == currentRoute } ||
        activity.menuItems.any { it.route == currentRoute }
    // A null route yields a null contains result, and the == true check turns that into false.
    val showScaffold = isBottomNavRoute || currentRoute?.contains("casinofilteredresults") == true

    if (showScaffold) {
        Scaffold(
            bottomBar = {
                SheetNavHostContent(activity, scope, sheetContent, sheetState)()
            },
            content = { padding ->
                SheetScaffoldContent(activity, sheetState, isSheetOpen, rememberScope, contentFlag, sheetOpenFlag, scope, sheetContent)(padding)
            }
        )
    } else {
        activity.Navigation(
            navController,
            sheetState,
            SheetContentLaterHandler(sheetOpenFlag, scope, sheetContent, sheetState),
            { content ->
                sheetOpenFlag.value = true
                updateSheetContent(sheetContent, content)
                scope.launch { sheetState.show() }
            },
            dismissSheetAction(scope, isSheetOpen, sheetState),
            isSheetOpen,
            rememberScope,
            contentFlag
        )
    }
}
