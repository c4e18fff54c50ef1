package com.vellaria.cn.app.ui.poker

import com.vellaria.cn.app.data.models.response.PokerProduct

// Default content type selector: no product has a content type.
object TopPokerGamesNoKey : Function1<PokerProduct, Void?> {
    /**
     * Returns null for every product, so all items in the grid share one content type.
     */
    override fun invoke(product: PokerProduct): Void? = null
}
