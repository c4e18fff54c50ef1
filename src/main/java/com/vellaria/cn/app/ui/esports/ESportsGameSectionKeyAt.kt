/*
 * Builds a grid key function by passing the game at each index to keyOf.
 */
package com.vellaria.cn.app.ui.esports

import com.vellaria.cn.app.data.models.response.ESportsGame

class ESportsGameSectionKeyAt(
    private val keyOf: (Any) -> Any?,
    private val games: List<ESportsGame>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = keyOf(games[index])
}
