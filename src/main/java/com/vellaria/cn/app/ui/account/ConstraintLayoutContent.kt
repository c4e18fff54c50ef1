/*
 * Lays out a VIP tier card inside an existing ConstraintLayout scope. The current-level badge sits
 * at the top start and the next-level badge at the top end. Point rows sit along the bottom, with
 * a thin progress line between the badges and those rows. Level data comes from a Success
 * VipConfig state, and indices, point strings and fractions are read from the Ref holders while
 * composing, so the caller must fill them before invoking. isMaxLevel hides all next-level parts
 * and fills the line, while isLocked empties the line's start and adds a lock icon.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.VipConfig
import kotlin.jvm.internal.Ref
import app.analytics2.UiState

internal class ConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val index: Int,
    private val onHelpersChanged: () -> Unit,
    private val currentIndex: Ref.IntRef,
    private val vipState: UiState<VipConfig>,
    private val isMaxLevel: Boolean,
    private val nextIndex: Ref.IntRef,
    private val currentPoints: Ref.ObjectRef<String>,
    private val nextLevelPoints: String,
    private val totalPoints: Ref.ObjectRef<String>,
    private val isLocked: Boolean,
    private val progressFraction: Ref.DoubleRef,
    private val nextProgressFraction: Ref.DoubleRef
) {
    @Composable
    operator fun invoke() {
        with(scope) {
            // Every reference is created up front so a constraint can point at a composable that
            // is declared later, as infoCurrentRef does with infoNextRef.top.
            val (badgeCurrent, badgeNext, lockRef, progressRef, infoCurrentRef, infoNextRef, infoTotalRef) = createRefs()
            // The unchecked cast throws if vipState is not Success, so this may only be invoked
            // once the config has loaded.
            val vipConfig = (vipState as UiState.Success<VipConfig>).data
            // A negative index means there is no current level, so a "-" placeholder badge with no
            // icon still fills badgeCurrent, and the progress line keeps its top anchor.
            if (currentIndex.element < 0) {
                AccountVipBadgeItem(
                    modifier = Modifier.constrainAs(badgeCurrent) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    },
                    title = "",
                    value = "-",
                    containerBrush = null,
                    iconUrl = null,
                    alignStart = true
                )
            } else {
                AccountVipBadgeItem(
                    modifier = Modifier.constrainAs(badgeCurrent) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    },
                    title = stringResource(id = R.string.my_vip_current_level),
                    value = (vipConfig.vipLevels?.get(currentIndex.element))?.name ?: "",
                    containerBrush = vipConfig.vipLevels?.get(currentIndex.element)?.color,
                    iconUrl = (vipConfig.vipLevels?.get(currentIndex.element))?.myVipBadgeImage
                        ?: "",
                    alignStart = true
                )
            }
            // At max level no badgeNext is placed at all, and nothing else links to it.
            if (!isMaxLevel) {
                // A negative next index shows a "-" placeholder, mirroring the current-level case
                // but aligned to the end.
                if (nextIndex.element < 0) {
                    AccountVipBadgeItem(
                        modifier = Modifier.constrainAs(badgeNext) {
                            top.linkTo(parent.top)
                            end.linkTo(parent.end)
                        },
                        title = "",
                        value = "-",
                        containerBrush = null,
                        iconUrl = null
                    )
                } else {
                    AccountVipBadgeItem(
                        modifier = Modifier.constrainAs(badgeNext) {
                            top.linkTo(parent.top)
                            end.linkTo(parent.end)
                        },
                        title = stringResource(id = R.string.my_vip_next_level),
                        value = (vipConfig.vipLevels?.get(nextIndex.element))?.name ?: "",
                        containerBrush = vipConfig.vipLevels?.get(nextIndex.element)?.color,
                        iconUrl = (vipConfig.vipLevels?.get(nextIndex.element))?.myVipBadgeImage
                            ?: ""
                    )
                }
            }
            // This row sits at the bottom at max level, otherwise directly above the next-level
            // rows, and anchors both the progress line and the next-level rows.
            VipInfoItem(
                modifier = Modifier.constrainAs(infoCurrentRef) {
                    bottom.linkTo(if (isMaxLevel) parent.bottom else infoNextRef.top)
                    start.linkTo(parent.start)
                },
                label = stringResource(id = R.string.vip_account_tier_points),
                value = currentPoints.element
            )
            if (!isMaxLevel) {
                VipInfoItem(
                    modifier = Modifier.constrainAs(infoNextRef) {
                        bottom.linkTo(parent.bottom)
                        // The start is aligned to the tier-points row so the two rows stack as one
                        // left-aligned column.
                        start.linkTo(infoCurrentRef.start)
                    },
                    label = stringResource(id = R.string.vip_account_points_next_level),
                    value = nextLevelPoints
                )
                VipInfoItem(
                    modifier = Modifier.constrainAs(infoTotalRef) {
                        // The total row shares the top of the next-level row and sits to its
                        // right, forming one line.
                        top.linkTo(infoNextRef.top)
                        start.linkTo(infoNextRef.end)
                    },
                    label = stringResource(id = R.string.vip_account_next_level_total),
                    value = totalPoints.element
                )
            }
            val progressModifier = Modifier
                .height(2.dp)
                .constrainAs(progressRef) {
                    top.linkTo(badgeCurrent.bottom)
                    bottom.linkTo(infoCurrentRef.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            // With isMaxLevel both ends are 1.0. When locked, start is 0.0 and end is, say, 0.4
            // from nextProgressFraction. Otherwise start might be 0.25 and end 0.6.
            val startProgress = if (isMaxLevel) 1.0 else if (isLocked) 0.0 else progressFraction.element
            val endProgress = if (isMaxLevel) 1.0 else nextProgressFraction.element
            // getOrNull, unlike the badge's get, gives a null color for the negative index case
            // instead of throwing.
            val startColor = vipConfig.vipLevels?.getOrNull(currentIndex.element)?.color
            VipProgressLine(
                modifier = progressModifier,
                current = startProgress,
                total = endProgress,
                colorString = startColor
            )
            // The lock appears only for a locked, non-max account, centred on the line's height at
            // its end edge. requiredSize keeps it 20dp even though the line is only 2dp tall.
            if (!isMaxLevel && isLocked) {
                Image(
                    painter = painterResource(id = R.drawable.ic_vip_lock),
                    contentDescription = null,
                    modifier = Modifier
                        .requiredSize(20.dp)
                        .constrainAs(lockRef) {
                            top.linkTo(progressRef.top)
                            bottom.linkTo(progressRef.bottom)
                            end.linkTo(progressRef.end)
                        }
                )
            }
        }
    }
}
