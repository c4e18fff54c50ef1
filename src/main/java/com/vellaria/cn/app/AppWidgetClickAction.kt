/*
 * Turns a widget tap into one action chosen by the redirection type string: a navigation route, a
 * product or casino bottom sheet handed to sheetContent, or an external page. The view model
 * supplies promotion, category and game lookups and the base URL, and onDismiss is passed on to
 * the sheets. Types not listed do nothing.
 */
package com.vellaria.cn.app

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.vellaria.cn.app.data.models.response.OverridingParameters
import com.vellaria.cn.app.data.models.response.Widget
import com.vellaria.cn.app.ui.casino.casinoDetailsBottomSheet
import com.vellaria.cn.app.ui.productdetails.ProductDetailsBottomSheet
import java.net.URLEncoder
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.analytics2.ExternalLinks
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * Handles a click on the widget according to its redirection type: opens a bottom sheet,
 * navigates to promotions or opens an external web page.
 */
internal class AppWidgetClickAction(
    private val type: String,
    private val navController: NavController,
    private val widget: Widget,
    private val context: Context,
    private val model: MainActivityViewModel,
    private val sheetContent: (@Composable () -> Unit) -> Unit,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        when(type) {
            "promotion_category" -> navController.navigate("promotions")
            "promotion" -> navController.navigate("promotions")
            "promotion_id" -> {
                // Nothing happens when the widget has no promotion id or the player promotion
                // lookup gives null.
                widget.promotionId?.let { promoId ->
                    model.getPlayerPromotions(promoId)?.let { playerPromo ->
                        if (playerPromo.isPromotionValid()) {
                            // An empty category list is serialized when the promotion id is null.
                            val promoCats = playerPromo.promotionId?.let { id ->
                                model.getPromotionCategories(id)
                            } ?: emptyList()
                            val playerPromoEncoded =
                                URLEncoder.encode(Json.encodeToString(playerPromo), "UTF-8")
                            val promoCatsEncoded =
                                URLEncoder.encode(Json.encodeToString(promoCats), "UTF-8")
                            // Only the promotion part has each % encoded a second time, so a {
                            // becomes %7B and then %257B, while the categories part stays encoded
                            // once; the two are joined by a slash.
                            val urlEncodedSerializedArgs =
                                playerPromoEncoded.replace("%", "%25") + "/" + promoCatsEncoded
                            navController.navigate("promotiondetails/$urlEncodedSerializedArgs")
                        } else {
                            // An invalid promotion falls back to the promotions list instead of
                            // its details.
                            navController.navigate("promotions")
                        }
                    }
                }
            }
            "sports", "poker", "livecasino", "kenolotto" -> {
                // The sheet is built inside the lambda given to sheetContent because hiltViewModel
                // is composable and can only be called during composition.
                sheetContent {
                    ProductDetailsBottomSheet(
                        hiltViewModel(),
                        widget.name ?: "",
                        widget.redirectionType ?: "",
                        null,
                        OverridingParameters(widget.parameters),
                        null, null, null, onDismiss, sheetContent
                    )
                }
            }
            "esports" -> {
                // Same sheet as the product types above, but the redirection type is fixed to
                // sports instead of taken from the widget.
                sheetContent {
                    ProductDetailsBottomSheet(
                        hiltViewModel(),
                        widget.name ?: "",
                        "sports",
                        null,
                        OverridingParameters(widget.parameters),
                        null, null, null, onDismiss, sheetContent
                    )
                }
            }
            "casino" -> {
                sheetContent {
                    // The game lookup runs when the sheet content composes, not at click time; a
                    // null game id or lookup result makes the lambda emit nothing.
                    widget.casinoGameId?.let { id ->
                        model.findGame(id)?.let { game ->
                            casinoDetailsBottomSheet(
                                null,
                                game.name ?: "",
                                game.externalId ?: "",
                                game.productName ?: "",
                                game.isDemoPlayRestricted ?: false,
                                game.isRealPlayRestricted ?: false,
                                onDismiss
                            )
                        }
                    }
                }
            }
            "external_web" -> {
                // The address is the base URL and the widget path joined by plain concatenation,
                // with no separator added.
                ExternalLinks.openUrl(context, model.normalizedBaseUrl + widget.externalWebUrl)
            }
        }
    }
}
