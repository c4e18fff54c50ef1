/*
 * Wraps a game in a callable composable that shows a product details bottom sheet for it, using
 * the "kenolotto" launch type.
 */
package com.vellaria.cn.app.ui.kenolotto

import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.response.JackpotGames
import com.vellaria.cn.app.data.models.response.OverridingParameters
import com.vellaria.cn.app.ui.productdetails.ProductDetailsBottomSheet

internal class JackpotItemDetailsContent(
    val games: JackpotGames,
    private val onDetailsClick: () -> Unit,
    private val onContent: (@Composable () -> Unit) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // A missing name becomes an empty string. Dismissing the sheet calls onDetailsClick, and
        // navigation hands composable content to onContent.
        val name = games.name.orEmpty()
        ProductDetailsBottomSheet(
            name = name,
            launchType = "kenolotto",
            parameters = OverridingParameters(games.overridingParameters),
            onDismissBottomSheet = onDetailsClick,
            onNavigateToBottomSheet = onContent,
        )
    }
}
