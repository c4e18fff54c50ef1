/*
 * Shows ProductDetailsBottomSheet for one MFeedMatch. The sheet's name comes from the match's
 * product and its launch type from the feed's type. When withParameters is false, no overriding
 * parameters are passed. Otherwise a fixed map of category, sport, league and match ids is built.
 */
package com.vellaria.cn.app.ui.sports

import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.response.MFeedMatch
import com.vellaria.cn.app.data.models.response.MFeeds
import com.vellaria.cn.app.data.models.response.OverridingParameters
import com.vellaria.cn.app.ui.productdetails.ProductDetailsBottomSheet

internal class MFeedDetailsSheetContent(
    private val match: MFeedMatch,
    private val feeds: MFeeds,
    private val withParameters: Boolean,
    private val onDismiss: () -> Unit,
    private val sheetContent: (@Composable () -> Unit) -> Unit
) {
    @Composable
    operator fun invoke() {
        ProductDetailsBottomSheet(
            name = match.product.orEmpty(),
            launchType = feeds.type.orEmpty(),
            parameters = if (withParameters) OverridingParameters(
                mapOf(
                    "category" to "0",
                    // "bsports" expects "sportId", other products "sportsId"
                    (if (match.product == "bsports") "sportId" else "sportsId") to
                            (match.sportId ?: "").toString(),
                    "leagueId" to (match.leagueID ?: "").toString(),
                    "matchId" to (match.matchId ?: "")
                )
            ) else null,
            onDismissBottomSheet = onDismiss,
            onNavigateToBottomSheet = sheetContent
        )
    }
}
