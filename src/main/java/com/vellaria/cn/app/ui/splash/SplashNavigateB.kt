/*
 * Navigation options that pop back to "splash", removing that entry too.
 */
package com.vellaria.cn.app.ui.splash

import androidx.navigation.NavOptionsBuilder

internal val SplashNavigateB: NavOptionsBuilder.() -> Unit = {
    popUpTo("splash", SplashPopUpInclusiveB)
}
