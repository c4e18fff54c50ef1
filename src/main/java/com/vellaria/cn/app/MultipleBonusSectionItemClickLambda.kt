package com.vellaria.cn.app

import com.vellaria.cn.app.data.models.response.Bonus

/*
 * Passes this item's bonus to the given handler.
 */
internal class MultipleBonusSectionItemClickLambda(
    private val onClick: (Bonus) -> Unit,
    private val bonus: Bonus,
) : () -> Unit {
    /**
     * Always passes the bonus captured at construction, never a later one.
     */
    override fun invoke() {
        onClick(bonus)
    }
}
