package com.vellaria.cn.app.ui.vip

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.VipConfig
import com.vellaria.cn.app.utils.Utils
import app.theme.AppTypography
import app.theme.ColorPalette

// Shows the current and next VIP level, the point totals, a progress bar and the
// qualification and sustainment periods.
@Composable
fun VipProgressSection(
    model: VipViewModel = hiltViewModel(),
    data: VipConfig
) {
    // Index of the player's level in the config, or -1 if loyalty, the level list or a match is
    // missing. If names repeat, the last match wins.
    var currentIndex = -1
    data.vipLevels?.forEachIndexed { index, vipLevel ->
        if (model.loyalty?.vipLevel == vipLevel.vipLevel)
            currentIndex = index
    }

    var nextIndex = -1
    data.vipLevels?.forEachIndexed { index, vipLevel ->
        if (model.loyalty?.nextVipLevel == vipLevel.vipLevel)
            nextIndex = index
    }

    // The player already holds the highest configured level.
    val isTopLevel = model.loyalty?.vipLevel == data.vipLevels?.lastOrNull()?.vipLevel
    // getOrNull copes with nextIndex = -1, so an unknown next level counts as not locked.
    val isNextLevelLocked = data.vipLevels?.getOrNull(nextIndex)?.showLock ?: false

    var currentAmountText: String? = null
    var currentAmount = 0.0
    var nextAmountText: String? = null
    var nextAmount = 0.0
    var tempDate: String? = null
    var sustainmentDate: String? = null

    // Points and both day counts are read only when the current level appears in the config.
    // Otherwise they stay null and 0.0, and the screen shows "-" and hides the period rows.
    if (currentIndex != -1) {
        model.loyalty?.let { loyalty ->
            loyalty.vipPointsInPeriod?.let { value ->
                currentAmount = value.toDouble()
                // The "###,##0" pattern groups thousands and shows no fraction digits.
                currentAmountText = Utils.formatMoney(currentAmount, model.currency, false, "###,##0")
            }

            // The day count is shown as plain text, so it is turned into a string here.
            loyalty.currentVipLevelQualificationDate?.let { isoDate ->
                tempDate = Utils.daysUntil(isoDate).toString()
            }

            loyalty.currentVipLevelSustainmentDate?.let { isoDate ->
                sustainmentDate = Utils.daysUntil(isoDate).toString()
            }
        }
    }

    // The next-level amount depends only on finding the next level, not the current one.
    if (nextIndex != -1) {
        model.loyalty?.pointsNeededForNextVipLevel?.let { value ->
            nextAmount = value.toDouble()
            nextAmountText = Utils.formatMoney(nextAmount, model.currency, false, "###,##0")
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(color = ColorPalette.color14),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight().padding(top = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.my_vip_progress),
                    modifier = Modifier.padding(horizontal = 12.dp),
                    style = AppTypography.latoBold14,
                    textAlign = TextAlign.Start
                )

                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(87.dp)
                ) {
                    // Not every reference is used on each pass, because the lock, next badge and
                    // period rows are conditional.
                    val (currentBadge, nextBadge, lockImage, progressLine, pointsInfo, qualificationInfo, sustainmentInfo) = createRefs()

                    if (currentIndex >= 0) {
                        // get(currentIndex) is reached only when the index is 0 or more. That can
                        // only happen when vipLevels was non-null during the search above.
                        VipBadgeItem(
                            modifier = Modifier
                                .constrainAs(currentBadge) {
                                    top.linkTo(parent.top)
                                    start.linkTo(parent.start)
                                },
                            title = stringResource(R.string.my_vip_current_level),
                            name =  data.vipLevels?.get(currentIndex)?.name ?: "",
                            colorHex =  data.vipLevels?.get(currentIndex)?.color,
                            badgeImage =  data.vipLevels?.get(currentIndex)?.myVipBadgeImage ?: "",
                        )
                    } else {
                        // This placeholder badge keeps the currentBadge reference anchored,
                        // because the progress line links to it.
                        VipBadgeItem(
                            modifier = Modifier
                                .constrainAs(currentBadge) {
                                    top.linkTo(parent.top)
                                    start.linkTo(parent.start)
                                },
                            title = stringResource(R.string.vip_account_current_level),
                            name =  "-",
                            colorHex = null,
                            badgeImage = null,
                        )
                    }

                    // At the top level there is no next level, so the right-hand badge is left out
                    // entirely.
                    if (!isTopLevel) {
                        if (nextIndex >= 0) {
                            VipBadgeItem(
                                modifier = Modifier
                                    .constrainAs(nextBadge) {
                                        top.linkTo(parent.top)
                                        end.linkTo(parent.end)
                                    },
                                title = stringResource(R.string.my_vip_next_level),
                                name =  data.vipLevels?.get(nextIndex)?.name ?: "",
                                colorHex =  data.vipLevels?.get(nextIndex)?.color,
                                badgeImage =  data.vipLevels?.get(nextIndex)?.myVipBadgeImage ?: "",
                            )
                        } else {
                            VipBadgeItem(
                                modifier = Modifier
                                    .constrainAs(nextBadge) {
                                        top.linkTo(parent.top)
                                        end.linkTo(parent.end)
                                    },
                                title = stringResource(R.string.my_vip_next_level),
                                name =  "-",
                                colorHex = null,
                                badgeImage = null,
                            )
                        }
                    }

                    VipInfoItem(
                        modifier = Modifier
                            .constrainAs(pointsInfo) {
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                // With no next badge, the points row moves to the top and the
                                // progress line sits under it. Otherwise the points row sits at
                                // the bottom and the line follows the current badge.
                                if (isTopLevel) {
                                    top.linkTo(parent.top)
                                } else {
                                    bottom.linkTo(parent.bottom)
                                }
                            },
                        title = stringResource(R.string.vip_account_total_points),
                        value = currentAmountText ?: "-",
                        valueText = nextAmountText ?: "-",
                    )

                    // The qualification row is composed only when a qualification date was parsed.
                    tempDate?.let { date ->
                        vipInfoItemToolTipQualification(
                            modifier = Modifier
                                .constrainAs(qualificationInfo) {
                                    top.linkTo(pointsInfo.bottom)
                                    start.linkTo(parent.start)
                                },
                            title = stringResource(R.string.qualification_period),
                            value = date
                        )
                    }

                    sustainmentDate?.let { date ->
                        vipInfoItemToolTipSustainment(
                            modifier = Modifier
                                .constrainAs(sustainmentInfo) {
                                    // The sustainment row is stacked under the qualification row.
                                    top.linkTo(qualificationInfo.bottom)
                                    start.linkTo(parent.start)
                                },
                            title = stringResource(R.string.sustainment_period),
                            value = date
                        )
                    }

                    vipProgressLine(
                        modifier = Modifier
                            .height(4.dp)
                            .constrainAs(progressLine) {
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                if (isTopLevel) {
                                    top.linkTo(pointsInfo.bottom)
                                } else {
                                    top.linkTo(currentBadge.bottom)
                                }
                            },
                        startValue = if (isTopLevel) {
                            1.0
                        } else {
                            if (isNextLevelLocked) {
                                0.0
                            } else {
                                currentAmount
                            }
                        },
                        endValue = if (isTopLevel) {
                            1.0
                        } else {
                            if (isNextLevelLocked) {
                                0.0
                            } else {
                                nextAmount
                            }
                        },
                        color = data.vipLevels?.getOrNull(currentIndex)?.color
                    )

                    // The lock appears only when a next badge is shown and that level is locked.
                    // It is centred vertically on the progress line and pinned to its end.
                    if (!isTopLevel && isNextLevelLocked) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_vip_lock),
                            contentDescription = null,
                            modifier = Modifier
                                .requiredSize(20.dp)
                                .constrainAs(lockImage) {
                                    top.linkTo(progressLine.top)
                                    bottom.linkTo(progressLine.bottom)
                                    end.linkTo(progressLine.end)
                                },
                        )
                    }
                }
            }
        }

        // Only these two exact level strings show the "by invitation" note. The match is
        // case-sensitive and uses the player's level name, not the index found in the config.
        if (model.loyalty?.vipLevel == "Platinum - V40" || model.loyalty?.vipLevel == "VIP - Platinum - V40") {
            Spacer(modifier = Modifier.height(2.dp))

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = ColorPalette.color46),
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_info),
                        contentDescription = "status icon",
                        modifier = Modifier
                            .requiredSize(12.dp)
                    )
                    Text(
                        text = stringResource(R.string.my_vip_diamond_by_invitation),
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth(),
                        style = AppTypography.latoRegular12
                    )
                }
            }
        }
    }
}
