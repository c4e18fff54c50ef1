/*
 * Shows a product-details bottom sheet for a feed by handing a composable to the content host.
 * When the feed's type is null, nothing is shown and the host is never called.
 */
package com.vellaria.cn.app.ui.sports

import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.response.MFeeds
import com.vellaria.cn.app.data.models.response.OverridingParameters
import com.vellaria.cn.app.ui.productdetails.ProductDetailsBottomSheet

internal class SportsMFeedsSectionDetails(
    private val feeds: MFeeds,
    private val content: (@Composable () -> Unit) -> Unit,
    private val onSelect: () -> Unit,
) : () -> Unit {
    override fun invoke() = detailsBottomSheet()

    private fun detailsBottomSheet() {
        feeds.type?.let {
            content {
                // The same host is passed as the navigation callback, so sheets opened from this
                // one also go through content. Dismissing the sheet runs onSelect.
                ProductDetailsBottomSheet(
                    name = feeds.productName.orEmpty(),
                    launchType = feeds.type,
                    parameters = OverridingParameters(feeds.parameters),
                    onDismissBottomSheet = onSelect,
                    onNavigateToBottomSheet = content,
                )
            }
        }
    }
}
