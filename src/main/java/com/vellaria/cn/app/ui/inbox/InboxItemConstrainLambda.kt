/*
 * Constraint block for an inbox item element that sits between the icon and the date, below the
 * title.
 */
package com.vellaria.cn.app.ui.inbox

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class InboxItemConstrainLambda(
  private val iconRef: ConstrainedLayoutReference,
  private val dateRef: ConstrainedLayoutReference,
  private val titleRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

  override fun invoke(constrainScope: ConstrainScope) {
    // Bottom, start and end get 12dp margins, while the top keeps only 2dp so the element stays
    // close under the title.
    constrainScope.bottom.linkTo(constrainScope.parent.bottom, 12.dp)
    constrainScope.start.linkTo(iconRef.end, 12.dp)
    constrainScope.end.linkTo(dateRef.start, 12.dp)
    constrainScope.top.linkTo(titleRef.bottom, 2.dp)
    // With fillToConstraints, width and height stretch to fill the space between the four links
    // instead of wrapping the content.
    constrainScope.height = Dimension.fillToConstraints
    constrainScope.width = Dimension.fillToConstraints
  }
}
