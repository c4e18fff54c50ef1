/*
 * Renders the registration screen as a navigation destination, forwarding the nav controller held
 * since construction to RegistrationScreen.
 */
package com.vellaria.cn.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellaria.cn.app.ui.registration.RegistrationScreen

internal class RegistrationDestination(
	private val navController: NavHostController
) {

	@OptIn(ExperimentalAnimationApi::class)
	@Composable
	operator fun invoke(
		animatedVisibilityScope: AnimatedContentScope,
		backStackEntry: NavBackStackEntry
	) {
		// No route arguments are read here, so the screen is built the same way for every entry.
		RegistrationScreen(
			navController = navController
		)
	}
}
