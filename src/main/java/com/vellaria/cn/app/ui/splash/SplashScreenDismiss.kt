/*
 * No-argument function value; calling it has no effect.
 */
package com.vellaria.cn.app.ui.splash

val SplashScreenDismiss: () -> Unit = {
}
