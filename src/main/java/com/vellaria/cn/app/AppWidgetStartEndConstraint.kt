package com.vellaria.cn.app

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Links the start and end of the element to the parent's start and end.
 */
internal object AppWidgetStartEndConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        // Linking both sides centres the element horizontally within the parent.
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
    }
}
