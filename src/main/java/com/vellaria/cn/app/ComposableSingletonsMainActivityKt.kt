/*
 * Holds reusable composable lambdas: two empty no-argument ones and two navigation destination
 * bodies showing the blocked and maintenance screens.
 */
package com.vellaria.cn.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.vellaria.cn.app.ui.login.BlockedScreen
import com.vellaria.cn.app.ui.login.MaintenanceScreen

internal object ComposableSingletonsMainActivityKt {
    @JvmField
    val lambda1: @Composable() (() -> Unit) = { 
    }
    
    @JvmField
    val lambda2: @Composable() (() -> Unit) = { 
    }
    
    @JvmField
    val `lambda3`: @Composable() (AnimatedContentScope.(NavBackStackEntry) -> Unit) = { backStackEntry ->
        val errorCode = backStackEntry.arguments?.getString("errorCode")
        BlockedScreen(
            errorCode = errorCode
        )
    }
    
    @JvmField
    val `lambda4`: @Composable() (AnimatedContentScope.(NavBackStackEntry) -> Unit) = { 
        MaintenanceScreen()
    }
}
