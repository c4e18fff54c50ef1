/*
 * Function value taking a composable lambda; calling it has no effect.
 */
package com.vellaria.cn.app.ui.splash

import androidx.compose.runtime.Composable

val SplashScreenContent: (@Composable () -> Unit) -> Unit = {
}
