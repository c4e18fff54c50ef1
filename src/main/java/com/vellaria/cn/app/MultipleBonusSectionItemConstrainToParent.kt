package com.vellaria.cn.app

import androidx.constraintlayout.compose.ConstrainScope

/*
 * Links the top, start and end of the constrained item to the parent.
 */
internal object MultipleBonusSectionItemConstrainToParent : (ConstrainScope) -> Unit {
    /**
     * The bottom stays unlinked, so the item's height follows its content from the top.
     */
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
