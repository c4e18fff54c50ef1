package com.vellaria.cn.app.ui.account

import com.vellaria.cn.app.data.models.response.PlayerPromotions

/**
 * Items indexed accessor for the promotion list.
 */
private class AccountPromotionItemAt(
    private val keyOf: (PlayerPromotions) -> Any?,
    private val items: List<PlayerPromotions>
) : (Int) -> Any? {
    /**
     * An index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? = keyOf(items[index])
}
