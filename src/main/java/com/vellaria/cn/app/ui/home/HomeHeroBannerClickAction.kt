/*
 * Handles a tap on a hero banner by choosing one of three outcomes. If details are requested and a
 * promotion is present, it JSON-encodes the promotion and the categories held in the shared
 * reference and navigates to a details route. Otherwise a casino launch type looks up the game in
 * the view model and shows a casino details sheet, or empty content when the game is unknown. Any
 * other launch type shows a product details sheet. Each sheet is handed to showContent, and its
 * close is wired to onDismiss.
 */
package com.vellaria.cn.app.ui.home

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.vellaria.cn.app.data.models.response.CmsPromotionsCategory
import com.vellaria.cn.app.data.models.response.OverridingParameters
import com.vellaria.cn.app.data.models.response.PlayerPromotions
import com.vellaria.cn.app.ui.casino.casinoDetailsBottomSheet
import com.vellaria.cn.app.ui.productdetails.ProductDetailsBottomSheet
import java.net.URLEncoder
import kotlin.jvm.internal.Ref
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class HomeHeroBannerClickAction(
    private val openDetails: Boolean,
    private val promotion: PlayerPromotions?,
    private val categoriesRef: Ref.ObjectRef<List<CmsPromotionsCategory>>,
    private val navController: NavController,
    private val item: PlayerPromotions,
    private val viewModel: HomeViewModel,
    private val showContent: (@Composable () -> Unit) -> Unit,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (openDetails && promotion != null) {
            // The promotion is URL-encoded, then every percent sign is encoded again as %25. Its
            // segment is therefore double-encoded while the categories segment is encoded once.
            // For example, a quote becomes %22 and then %2522, so reading the route must undo both
            // layers for promotions.
            val encodePromotions =
                URLEncoder.encode(Json.encodeToString(promotion), "UTF-8")
                    .replace("%", "%25")
            val encodeCategories =
                URLEncoder.encode(
                    Json.encodeToString(
                        categoriesRef.element
                    ), "UTF-8"
                )
            navController.navigate("promotiondetails/$encodePromotions/$encodeCategories")
            // Returning here keeps a navigation from also opening a bottom sheet.
            return
        }
        // A null launchType fails this check and falls through to the product sheet, which then
        // gets an empty launch type.
        if (item.launchType == "casino") {
            val game = viewModel.getGameById(item.gameId)
            if (game != null) {
                showContent {
                    casinoDetailsBottomSheet(
                        name = (game.name ?: ""),
                        externalId = game.externalId ?: "",
                        productName = game.productName ?: "",
                        isDemoPlayRestricted = game.isDemoPlayRestricted ?: false,
                        isRealPlayRestricted = game.isRealPlayRestricted ?: false,
                    ) {
                        onDismiss()
                    }
                }
            } else {
                // With no matching game, an empty composable is still passed, so the caller
                // receives a showContent call either way.
                showContent {}
            }
        } else {
            showContent {
                ProductDetailsBottomSheet(
                    name = item.name ?: "",
                    launchType = item.launchType ?: "",
                    parameters = OverridingParameters(item.parameters),
                    onDismissBottomSheet = { onDismiss() },
                    onNavigateToBottomSheet = { showContent(it) }
                )
            }
        }
    }
}
