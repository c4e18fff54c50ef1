/*
 * Gives a grid index its content type by applying the selector to the product stored at that
 * index.
 */
package com.vellaria.cn.app.ui.poker

import com.vellaria.cn.app.data.models.response.PokerProduct

class PokerGamesContentType(
    private val selector: Function1<PokerProduct, Any?>,
    private val products: List<PokerProduct>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = selector.invoke(products[index])
}
