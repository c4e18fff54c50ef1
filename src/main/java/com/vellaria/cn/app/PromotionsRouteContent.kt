/*
 * Supplies the promotions list destination. It reads the optional "category" route argument and
 * passes it to PromotionsScreen together with the nav controller, a remembered sheet forwarder and
 * the back callback.
 */
package com.vellaria.cn.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellaria.cn.app.ui.promotions.PromotionsScreen
import navigation.LazyItemContent

class PromotionsRouteContent(
    private val navController: NavHostController,
    private val showSheet: (@Composable () -> Unit) -> Unit,
    private val onBack: () -> Unit,
) : LazyItemContent {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The category string is passed through as is, with no decoding. It stays null when the
        // arguments or the key are missing.
        PromotionsScreen(
            navController = navController,
            categoryName = entry.arguments?.getString("category"),
            menuContent = remember(showSheet) { PromotionsSheetForwarder(showSheet) },
            onBack = onBack,
        )
    }
}
