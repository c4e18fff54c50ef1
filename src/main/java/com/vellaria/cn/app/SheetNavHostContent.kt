/*
 * Supplies the bottom navigation bar as a composable function object. It reads the nav controller,
 * route items and chat status from the activity, and it wires the bar's sheet callbacks to the
 * shared content state and sheet state.
 */
package com.vellaria.cn.app

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Renders the [BottomNavigationBar]. Its callbacks either store new sheet content
 * and show the bottom sheet, or hide the sheet.
 */
internal class SheetNavHostContent(
    private val activity: MainActivity,
    private val scope: CoroutineScope,
    private val contentState: MutableState<@Composable () -> Unit>,
    private val sheetState: ModalBottomSheetState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val navController = activity.navController
        // Unlike the scaffold callbacks, this show path never touches a gesture-hint flag. Show
        // and hide are both suspend calls launched in scope, so each callback returns at once.
        BottomNavigationBar(
            navController = navController,
            bottomNavRouteItems = activity.bottomNavItems,
            remChatStatus = activity.chatStatus,
            onNavigateToBottomSheet = { content ->
                setSheetContent(contentState, content)
                scope.launch { sheetState.show() }
            },
            onDismissBottomSheet = {
                scope.launch { sheetState.hide() }
            }
        )
    }
}
