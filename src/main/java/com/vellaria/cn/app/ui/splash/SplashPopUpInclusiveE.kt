/*
 * Pop-up options that make popUpTo also remove its target destination.
 */
package com.vellaria.cn.app.ui.splash

import androidx.navigation.PopUpToBuilder

internal val SplashPopUpInclusiveE: PopUpToBuilder.() -> Unit = {
    inclusive = true
}
