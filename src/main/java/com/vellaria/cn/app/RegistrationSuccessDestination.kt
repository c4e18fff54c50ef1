/*
 * Shows the registration success screen with inputs taken from the back stack entry: a username
 * and an optional welcome message carried as URL-encoded JSON and parsed into WelcomeMessageMain.
 * The sheet callback becomes the dialog wrapper, and onDone becomes the dismiss handler.
 */
package com.vellaria.cn.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellaria.cn.app.data.models.response.WelcomeMessageMain
import com.vellaria.cn.app.ui.registration.RegistrationSuccessfulScreen
import java.net.URLDecoder
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal class RegistrationSuccessDestination(
	private val navController: NavHostController,
	private val onSheet: (@Composable () -> Unit) -> Unit,
	private val onDone: () -> Unit

) {

	@OptIn(ExperimentalAnimationApi::class)
	@Composable
	operator fun invoke(
		animatedVisibilityScope: AnimatedContentScope,
		backStackEntry: NavBackStackEntry
	) {
		// A missing argument bundle or username becomes an empty string rather than null.
		val username = backStackEntry.arguments?.getString("username") ?: ""
		// A null or blank value skips parsing and gives a null main message, while malformed JSON
		// makes decodeFromString throw.
		val welcomeMessageJson = backStackEntry.arguments?.getString("welcomeMessage")
		// URL-decode the JSON argument, then turn any remaining "%25" back into "%" before parsing
		val welcomeMessage = if (!welcomeMessageJson.isNullOrBlank()) Json.decodeFromString<WelcomeMessageMain>(URLDecoder.decode(welcomeMessageJson, "UTF-8").replace("%25", "%")) else null
		// The dialog wrapper is remembered and keyed on onSheet, so recompositions reuse one
		// lambda until onSheet changes.
		RegistrationSuccessfulScreen(
			navController = navController,
			username = username,
			mainMessage = welcomeMessage,
			dialogWrapper = remember<(@Composable () -> Unit) -> Unit>(onSheet) { { sheet -> onSheet(sheet) } },
			onDismiss = onDone

		)
	}
}
