/*
 * Fills a lazy row with one tag per promo code, sharing one TagItemContent; a null list yields no
 * items.
 */
package com.vellaria.cn.app

import androidx.compose.foundation.lazy.LazyListScope
import com.vellaria.cn.app.data.models.response.Bonus

internal class TagItemsBuilder(
    private val bonus: Bonus
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        val content = TagItemContent(bonus)
        lazyRow.items(count = bonus.promoCodes.orEmpty().size) { index -> content(this, index) }
    }
}
