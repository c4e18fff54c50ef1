/*
 * Places an element 8 dp below the reference, stretched between the parent's start and end, with a
 * wrap-content height, and sets it to Gone when the drawable list in state1 holds zero or one
 * items.
 */
package com.vellaria.cn.app.ui.casino

import android.graphics.drawable.Drawable

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility

class StripVisibilityConstraints(val reference: ConstrainedLayoutReference, val state1: MutableState<List<Drawable>>) :
            Function1<ConstrainScope, Unit> {
        override fun invoke(constrain: ConstrainScope) {
            constrain.run {
                top.linkTo(reference.bottom, margin = 8.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // The thumbnail strip is only shown when there is more than one image
                visibility = when {state1.value.size > 1 -> Visibility.Visible; else -> Visibility.Gone}
                height = Dimension.wrapContent
                // fillToConstraints makes the width span exactly the distance between the two
                // parent links set above.
                width = Dimension.fillToConstraints
            }
        }
    }
