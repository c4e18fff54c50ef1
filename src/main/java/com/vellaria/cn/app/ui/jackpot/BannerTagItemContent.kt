/*
 * Renders one banner tag per lazy-list item by looking up the held tag list by position.
 */
package com.vellaria.cn.app.ui.jackpot

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.response.BannerTag

/** `BannerTag` 列表项。 */
class BannerTagItemContent(
    private val tags: List<BannerTag>,
) {
    @Composable
    fun LazyItemScope.composeBannerTagItem(index: Int) {
        // index must fall within tags, or the lookup throws.
        JackpotHeaderBannerTag(tags[index])
    }
}
