/*
 * Renders the home screen as a navigation destination. Menu items are read from the activity on
 * each composition, and the sheet state, nav controller and callbacks are handed on to HomeScreen.
 */
package com.vellaria.cn.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellaria.cn.app.ui.home.HomeScreen

internal class HomeDestination(
	private val activity: MainActivity,
	private val sheetState: ModalBottomSheetState,
	private val navController: NavHostController,
	private val onFirstSheet: (@Composable () -> Unit) -> Unit,
	private val onSecondSheet: (@Composable () -> Unit) -> Unit,
	private val onClose: () -> Unit

) {

	@OptIn(ExperimentalAnimationApi::class)
	@Composable
	operator fun invoke(
		animatedVisibilityScope: AnimatedContentScope,
		backStackEntry: NavBackStackEntry
	) {
		val menuItems = activity.menuItems
		// Both sheet callbacks are wrapped in remembered lambdas keyed on the callback, so
		// HomeScreen receives the same instance across recompositions until that callback changes.
		HomeScreen(
			menuItems = menuItems,
			sheetState = sheetState,
			navController = navController,
			onFirstSheet = remember<(@Composable () -> Unit) -> Unit>(onFirstSheet) { { sheet -> onFirstSheet(sheet) } },
			onSecondSheet = remember<(@Composable () -> Unit) -> Unit>(onSecondSheet) { { sheet -> onSecondSheet(sheet) } },
			onClose = onClose
		)
	}
}
