/*
 * Sets a navigation argument's type to string; being a function object, it can be passed as an
 * argument builder block.
 */
package com.vellaria.cn.app

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object StringArgumentConfig: (NavArgumentBuilder) -> Unit {
    private fun applyStringArgumentType(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.StringType
    }

    override fun invoke(p1: NavArgumentBuilder) {
        applyStringArgumentType(p1)
    }
}
