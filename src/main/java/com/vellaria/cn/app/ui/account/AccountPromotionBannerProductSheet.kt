/*
 * Opens the product details bottom sheet for a player promotion, passing its name, launch type and
 * raw parameters wrapped in OverridingParameters.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.response.OverridingParameters
import com.vellaria.cn.app.data.models.response.PlayerPromotions
import com.vellaria.cn.app.ui.productdetails.ProductDetailsBottomSheet

@Composable
internal fun AccountPromotionBannerProductSheet(
  promotions: PlayerPromotions,
  onDismiss: () -> Unit,
  content: (@Composable () -> Unit) -> Unit,
) {
    val parameters = OverridingParameters(promotions.parameters)
    // A null name or launch type is sent as an empty string, and content becomes the navigation
    // callback, so it receives whatever composable the product sheet navigates to.
    ProductDetailsBottomSheet(
        name = promotions.name.orEmpty(),
        launchType = promotions.launchType.orEmpty(),
        parameters = parameters,
        onDismissBottomSheet = onDismiss,
        onNavigateToBottomSheet = content,
    )
}
