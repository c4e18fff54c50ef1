package com.vellaria.cn.app.ui.jackpot

/** Pager 固定 3 页。 */
class JackpotPageCount(
):Function0<Int> {
    override fun invoke(): Int {
        // This is a constant, so the page count never changes between recompositions.
        return 3
    }

}
