/*
 * Maps a lazy-list index to a key by applying keyOf to that game.
 */
package com.vellaria.cn.app.ui.kenolotto

import com.vellaria.cn.app.data.models.response.KenoLottoGame

internal class LottoSectionItemKey(private val keyOf: (KenoLottoGame) -> Any?, private val items: List<KenoLottoGame>): (Int) -> Any? {

    override fun invoke(p1: Int) = keyOf(items[p1])

}
