/*
 * Draws a placeholder VIP section inside a ConstraintLayout scope that the caller supplies. It
 * places a current-level badge and a next-level badge in the top corners and three point items in
 * a row along the bottom. A 2dp progress line fills the space between the top and bottom rows, and
 * a small spinner can sit over it. Every value is shown as "-" and the line shows 0 of 0. The
 * class is a @Composable () -> Unit, so an instance can be passed directly as composable content.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import app.theme.ColorPalette
import com.vellaria.cn.app.R

/**
 * The scope must belong to the ConstraintLayout in which this content is invoked, because every
 * reference and constraint below is created from it.
 */
class AccountVipSectionDefaultContent(private val scope: ConstraintLayoutScope, private val sectionIndex: Int, private val onHelpersChanged: () -> Unit, private val showProgress: Boolean): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // All seven references are created in one call so that constraints can point at sibling
        // references declared later in the block, such as progressLineRef linking to
        // tierPointsRef.
        val (currentLevelRef, nextLevelRef, progressIndicatorRef, progressLineRef, tierPointsRef,
            nextLevelPointsRef, nextTitleRef) = scope.createRefs()
        val color = ColorPalette

        // Running inside the scope is what lets constrainAs and the padding helper extensions
        // resolve.
        with(scope) {
            AccountVipBadgeItem(
                modifier = Modifier.constrainAs(currentLevelRef) {
                    constrainTopStartWithPadding()
                },
                title = stringResource(id = R.string.my_vip_current_level),
                titleColor = color.color08,
                value = "-",
                containerBrush = null,
                alignStart = true
            )

            AccountVipBadgeItem(
                modifier = Modifier.constrainAs(nextLevelRef) {
                    constrainTopEndWithPadding()
                },
                title = stringResource(id = R.string.my_vip_next_level),
                titleColor = color.color08,
                value = "-",
                containerBrush = null
            )

            // The three info items form a left-to-right chain: the first is 12dp from the parent's
            // start, and each later one starts 16dp after the previous item's end; all three sit
            // 12dp above the parent's bottom.
            VipInfoItem(
                modifier = Modifier.constrainAs(tierPointsRef) {
                    bottom.linkTo(parent.bottom, margin = 12.dp)
                    start.linkTo(parent.start, margin = 12.dp)
                },
                label = stringResource(id = R.string.vip_account_tier_points),
                labelColor = color.color08,
                value = "-",
                valueColor = color.color06
            )

            VipInfoItem(
                modifier = Modifier.constrainAs(nextLevelPointsRef) {
                    bottom.linkTo(parent.bottom, margin = 12.dp)
                    start.linkTo(tierPointsRef.end, margin = 16.dp)
                },
                label = stringResource(id = R.string.vip_account_points_next_level),
                labelColor = color.color08,
                value = "-",
                valueColor = color.color06
            )

            VipInfoItem(
                modifier = Modifier.constrainAs(nextTitleRef) {
                    bottom.linkTo(parent.bottom, margin = 12.dp)
                    start.linkTo(nextLevelPointsRef.end, margin = 16.dp)
                },
                label = stringResource(id = R.string.vip_account_next_level_total),
                labelColor = color.color08,
                value = "-",
                valueColor = color.color06
            )

            // fillToConstraints stretches the line to the parent width minus 12dp on each side, so
            // a 300dp parent gives a 276dp line; vertically it is centred between the
            // current-level badge and the tier-points row.
            VipProgressLine(
                modifier = Modifier.height(2.dp).constrainAs(progressLineRef) {
                    top.linkTo(currentLevelRef.bottom)
                    start.linkTo(parent.start, margin = 12.dp)
                    end.linkTo(parent.end, margin = 12.dp)
                    width = Dimension.fillToConstraints
                    bottom.linkTo(tierPointsRef.top)
                },
                current = 0.0,
                total = 0.0,
                colorString = null
            )

            // Linking all four sides to the line centres the spinner on it, and requiredSize keeps
            // the spinner at 12dp even though the line is only 2dp tall.
            if (showProgress) {
                CircularProgressIndicator(
                    modifier = Modifier.requiredSize(12.dp).constrainAs(progressIndicatorRef) {
                        start.linkTo(progressLineRef.start)
                        top.linkTo(progressLineRef.top)
                        bottom.linkTo(progressLineRef.bottom)
                        end.linkTo(progressLineRef.end)
                    },
                    color = color.color01,
                    strokeWidth = 2.dp,
                    backgroundColor = color.color10
                )
            }
        }
    }
}
