/*
 * Wraps a WorldCupBanner and two callbacks so that calling the instance during composition shows
 * ProductDetailsBottomSheet for that banner.
 */
package com.vellaria.cn.app.ui.sports

import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.response.OverridingParameters
import com.vellaria.cn.app.data.models.response.WorldCupBanner
import com.vellaria.cn.app.ui.productdetails.ProductDetailsBottomSheet

internal class BannerBottomSheetContent(
    private val banner: WorldCupBanner,
    private val onDismiss: () -> Unit,
    private val sheetContent: (@Composable () -> Unit) -> Unit
) {
    @Composable
    operator fun invoke() {
        // A null banner name or type becomes an empty string, and the banner's parameters are
        // wrapped in OverridingParameters.
        ProductDetailsBottomSheet(
            name = banner.name.orEmpty(),
            launchType = banner.type.orEmpty(),
            parameters = OverridingParameters(banner.parameters),
            onDismissBottomSheet = onDismiss,
            onNavigateToBottomSheet = sheetContent
        )
    }
}
