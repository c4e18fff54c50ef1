package com.vellaria.cn.app

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController

/**
 * The frame of the pages a logged-in player moves between. The bottom navigation bar around them
 * is NavigationContent's scaffold, shown on the bottom-bar and quick-navigation routes, so the page
 * gets a plain modifier and an empty slot for floating content. The graph also hands over its
 * index, sheets and activity; the frame needs none of them, since the pages take the sheets
 * themselves.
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
    content(Modifier) {}
}
