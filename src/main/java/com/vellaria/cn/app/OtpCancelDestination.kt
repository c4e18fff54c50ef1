/*
 * Renders the OTP cancel screen as a navigation destination, passing along the nav controller
 * given at construction.
 */
package com.vellaria.cn.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellaria.cn.app.ui.profile.OTPCancelScreen

internal class OtpCancelDestination(
	private val navController: NavHostController,
) {

	@OptIn(ExperimentalAnimationApi::class)
	@Composable
	operator fun invoke(
		animatedVisibilityScope: AnimatedContentScope,
		backStackEntry: NavBackStackEntry
	) {
		// Only the controller reaches the screen; nothing from the back stack entry is forwarded.
		OTPCancelScreen(navController)
	}
}
