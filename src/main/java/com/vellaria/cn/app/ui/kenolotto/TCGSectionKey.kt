/*
 * Gives each game in a section a null content type.
 */
package com.vellaria.cn.app.ui.kenolotto

import com.vellaria.cn.app.data.models.response.TCGLocalLotteryGame

/** TCG 分组项的内容类型，始终为 null。 */
internal class TCGSectionKey(
    private val games: List<TCGLocalLotteryGame>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An out-of-range index still throws here before null is returned.
        games[index]
        return null
    }
}
