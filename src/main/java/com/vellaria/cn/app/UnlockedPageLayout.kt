package com.vellaria.cn.app

import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController

/**
 * The frame of the pages a logged-in player moves between: the page above the bottom navigation
 * bar. The page gets the modifier that keeps it clear of the bar, and a slot for floating content.
 * The graph also hands over its index, sheet state and detail-sheet setter; the frame needs none
 * of them, since the pages take the sheets themselves.
 */
@Composable
fun UnlockedPageLayout(
    navController: NavHostController,
    index: Int,
    setSheetContent: (@Composable () -> Unit) -> Unit,
    onDismiss: () -> Unit = {},
    sheetState: ModalBottomSheetState? = null,
    activity: MainActivity? = null,
    setDetailSheetContent: ((@Composable () -> Unit) -> Unit)? = null,
    content: @Composable (Modifier, @Composable () -> Unit) -> Unit
) {
    val mainActivity = activity ?: LocalContext.current as MainActivity
    Scaffold(bottomBar = {
        BottomNavigationBar(
            navController = navController,
            bottomNavRouteItems = mainActivity.bottomNavItems,
            remChatStatus = mainActivity.getChatStatus(),
            onNavigateToBottomSheet = setSheetContent,
            onDismissBottomSheet = onDismiss
        )
    }) { padding ->
        content(Modifier.padding(padding)) {}
    }
}
