/*
 * Builds the promotion details destination from two route arguments, each a URL-encoded JSON
 * string. The "promotion" argument becomes one PlayerPromotions and "categories" becomes a list of
 * CmsPromotionsCategory. Both values, a remembered sheet forwarder and the back callback go to
 * PromotionDetailsScreen.
 */
package com.vellaria.cn.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellaria.cn.app.data.models.response.CmsPromotionsCategory
import com.vellaria.cn.app.data.models.response.PlayerPromotions
import com.vellaria.cn.app.ui.promotions.PromotionDetailsScreen
import java.net.URLDecoder
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import navigation.LazyItemContent

class PromotionDetailsRouteContent(
    private val navController: NavHostController,
    private val showSheet: (@Composable () -> Unit) -> Unit,
    private val onBack: () -> Unit,
) : LazyItemContent {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // When arguments is null, the safe call yields null and the default branch below is taken.
        val encodedPromotion = entry.arguments?.getString("promotion")
        // After URL decoding, "%25" is replaced by "%". For example, "%2525" decodes to "%25",
        // which then becomes "%".
        val promotion =
            if (encodedPromotion.isNullOrBlank()) {
                // Blank input never reaches the JSON parser, which would throw on it. Malformed
                // JSON is not caught here, so its exception leaves this composable.
                PlayerPromotions()
            } else {
                // Turns "%25" left in the decoded text back into literal percent signs
                Json.decodeFromString<PlayerPromotions>(URLDecoder.decode(encodedPromotion, "UTF-8").replace("%25", "%"))
            }

        val encodedCategories = entry.arguments?.getString("categories")
        val categories =
            if (encodedCategories.isNullOrBlank()) {
                emptyList()
            } else {
                // No "%25" replacement is done here, so the category text is parsed exactly as
                // URLDecoder returns it.
                Json.decodeFromString<List<CmsPromotionsCategory>>(URLDecoder.decode(encodedCategories, "UTF-8"))
            }

        PromotionDetailsScreen(
            navController = navController,
            currentPromotion = promotion,
            promotionsCategories = categories,
            setContent = remember(showSheet) { PromotionDetailsSheetForwarder(showSheet) },
            onBack = onBack,
        )
    }
}
