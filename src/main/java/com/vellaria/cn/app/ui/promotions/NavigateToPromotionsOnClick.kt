/*
 * Click handler that sends the given controller to a fixed route string each time it is invoked.
 */
package com.vellaria.cn.app.ui.promotions

import androidx.navigation.NavController

internal class NavigateToPromotionsOnClick(
    private val controller: NavController,
    private val route: String
) : Function0<Unit> {
    override fun invoke() {
        controller.navigate(
            route = route
        )
    }
}
