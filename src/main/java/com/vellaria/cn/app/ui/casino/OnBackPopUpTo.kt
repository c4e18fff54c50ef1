/*
 * Makes popUpTo also remove the target destination, not only the entries above it.
 */
package com.vellaria.cn.app.ui.casino

import androidx.navigation.PopUpToBuilder

internal object OnBackPopUpTo : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }

}
