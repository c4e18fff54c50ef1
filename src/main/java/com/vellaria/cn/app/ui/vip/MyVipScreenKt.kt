/*
 * Renders the VIP area of a screen with Jetpack Compose in three parts: a progress panel, a
 * placeholder version of that panel, and a handler that chooses what to show. The progress panel
 * places current and next level badges, point totals, period counters and a progress bar in a
 * fixed-height ConstraintLayout. It derives all of these on each composition from the
 * configuration list and the view model's loyalty data and currency. The handler reads a UiState
 * of the VIP configuration. On success it matches the player's loyalty level against the
 * configured levels and passes that level to the card, the progress panel, the rebate rows and a
 * three-column privilege grid. Loading and error both call VipConfigDefaultSection, with true for
 * loading and false for error.
 */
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.constraintlayout.compose.Dimension
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.analytics2.ApiUrls
import app.analytics2.UiState
import com.vellaria.cn.app.data.models.ExclusivePrivileges
import com.vellaria.cn.app.data.models.RebatesCashbackPrivileges
import com.vellaria.cn.app.data.models.VipLevel

// Shows the current and next VIP level, the point totals, a progress bar and the
// qualification and sustainment periods.
@Composable
fun VipProgressSection(
    model: VipViewModel = hiltViewModel(),
    data: VipConfig
) {
    // Position of the player's current level in the configured list. It stays -1 when the list is
    // null or no entry matches. If several entries share the level, the last one wins, because the
    // loop never stops early.
    var currentIndex = -1
    data.vipLevels?.forEachIndexed { index, vipLevel ->
        if (model.getLoyalty()?.vipLevel == vipLevel.vipLevel)
            currentIndex = index
    }

    // The same scan for the next level. A result of -1 means there is no next-level badge data and
    // no points target.
    var nextIndex = -1
    data.vipLevels?.forEachIndexed { index, vipLevel ->
        if (model.getLoyalty()?.nextVipLevel == vipLevel.vipLevel)
            nextIndex = index
    }

    // The player already holds the highest configured level.
    val isTopLevel = model.getLoyalty()?.vipLevel == data.vipLevels?.lastOrNull()?.vipLevel
    // getOrNull turns a -1 index into null, so an unknown next level counts as unlocked. The
    // isTopLevel check above is also true when the loyalty level and the last configured level are
    // both null.
    val isNextLevelLocked = data.vipLevels?.getOrNull(nextIndex)?.showLock ?: false

    // The texts stay null and the amounts stay 0.0 unless the matching branch below fills them. A
    // null text is shown as "-" further down.
    var currentAmountText: String? = null
    var currentAmount = 0.0
    var nextAmountText: String? = null
    var nextAmount = 0.0
    // Day counts are kept as text. A null value means the matching period row is not composed at
    // all.
    var tempDate: String? = null
    var sustainmentDate: String? = null

    // Points and period counters are read only when the current level was found in the
    // configuration. An unmatched level therefore shows "-" and no period rows, even when loyalty
    // data exists.
    if (currentIndex != -1) {
        model.getLoyalty()?.let { loyalty ->
            loyalty.vipPointsInPeriod?.let { value ->
                currentAmount = value
                // The point total is formatted with the view model's currency, a false flag and
                // the pattern "###,##0". The same call is used for the points-needed text.
                currentAmountText = Utils.formatMoney(currentAmount, model.getCurrency(), false, "###,##0")
            }

            // daysUntil is reached through with(Utils), so it is an extension declared inside
            // Utils. Its result is converted to a string for the qualification row.
            loyalty.currentVipLevelQualificationDate?.let { isoDate ->
                tempDate = with(Utils) { isoDate.daysUntil() }.toString()
            }

            // The sustainment date gets the same day-count conversion. A null date leaves the
            // sustainment row out.
            loyalty.currentVipLevelSustainmentDate?.let { isoDate ->
                sustainmentDate = with(Utils) { isoDate.daysUntil() }.toString()
            }
        }
    }

    // The points target is read only when the next level exists in the configuration. Otherwise
    // nextAmount stays 0.0 and its text stays null.
    if (nextIndex != -1) {
        model.getLoyalty()?.pointsNeededForNextVipLevel?.let { value ->
            nextAmount = value
            nextAmountText = Utils.formatMoney(nextAmount, model.getCurrency(), false, "###,##0")
        }
    }

    // The outer column stacks the progress panel and, for two specific level names, an info banner
    // below it.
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
            // The 12dp top padding spaces the title from the panel's top edge. The layout below
            // adds its own fixed height.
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

                // The height is fixed at 87dp, so children anchored to the parent's bottom always
                // sit at that edge, whatever else is shown.
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(87.dp)
                ) {
                    // Seven references are created up front. References whose composables are
                    // skipped in this pass simply stay unused.
                    val (currentBadge, nextBadge, lockImage, progressLine, pointsInfo, qualificationInfo, sustainmentInfo) = createRefs()

                    // get(currentIndex) is only reached with an index found in the same list, so
                    // it stays within range.
                    if (currentIndex >= 0) {
                        VipBadgeItem(
                            modifier = Modifier
                                .constrainAs(currentBadge) {
                                    top.linkTo(parent.top)
                                    start.linkTo(parent.start)
                                },
                            label = stringResource(R.string.my_vip_current_level),
                            value =  data.vipLevels?.get(currentIndex)?.name ?: "",
                            colorCode =  data.vipLevels?.get(currentIndex)?.color,
                            iconPath =  data.vipLevels?.get(currentIndex)?.myVipBadgeImage ?: "",
                        )
                    } else {
                        // This is the fallback badge when the level is unknown: a dash, no colour
                        // and no icon. It uses the vip_account_current_level label rather than the
                        // matched case's my_vip_current_level.
                        VipBadgeItem(
                            modifier = Modifier
                                .constrainAs(currentBadge) {
                                    top.linkTo(parent.top)
                                    start.linkTo(parent.start)
                                },
                            label = stringResource(R.string.vip_account_current_level),
                            value =  "-",
                            colorCode = null,
                            iconPath = null,
                        )
                    }

                    // At the top level no next-level badge is drawn, which leaves the top-right
                    // corner empty.
                    if (!isTopLevel) {
                        if (nextIndex >= 0) {
                            VipBadgeItem(
                                modifier = Modifier
                                    .constrainAs(nextBadge) {
                                        top.linkTo(parent.top)
                                        end.linkTo(parent.end)
                                    },
                                label = stringResource(R.string.my_vip_next_level),
                                value =  data.vipLevels?.get(nextIndex)?.name ?: "",
                                colorCode =  data.vipLevels?.get(nextIndex)?.color,
                                iconPath =  data.vipLevels?.get(nextIndex)?.myVipBadgeImage ?: "",
                            )
                        } else {
                            // A placeholder next badge appears when the player is not at the top
                            // level but the next level is not in the configuration.
                            VipBadgeItem(
                                modifier = Modifier
                                    .constrainAs(nextBadge) {
                                        top.linkTo(parent.top)
                                        end.linkTo(parent.end)
                                    },
                                label = stringResource(R.string.my_vip_next_level),
                                value =  "-",
                                colorCode = null,
                                iconPath = null,
                            )
                        }
                    }

                    // The totals row shows current points and points needed as two values. It is
                    // anchored to the top at the top level and to the bottom otherwise, and that
                    // choice also decides where the progress line goes.
                    VipInfoItem(
                        modifier = Modifier
                            .constrainAs(pointsInfo) {
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                if (isTopLevel) {
                                    top.linkTo(parent.top)
                                } else {
                                    bottom.linkTo(parent.bottom)
                                }
                            },
                        label = stringResource(R.string.vip_account_total_points),
                        value = currentAmountText ?: "-",
                        nextLevelValue = nextAmountText ?: "-",
                    )

                    // The qualification row is composed only when a qualification date produced a
                    // day count. It hangs below the totals row at the left edge.
                    tempDate?.let { date ->
                        VipInfoItemToolTipQualification(
                            modifier = Modifier
                                .constrainAs(qualificationInfo) {
                                    top.linkTo(pointsInfo.bottom)
                                    start.linkTo(parent.start)
                                },
                            label = stringResource(R.string.qualification_period),
                            value = date
                        )
                    }

                    // The sustainment row is chained below the qualification row's reference.
                    sustainmentDate?.let { date ->
                        VipInfoItemToolTipSustainment(
                            modifier = Modifier
                                .constrainAs(sustainmentInfo) {
                                    top.linkTo(qualificationInfo.bottom)
                                    start.linkTo(parent.start)
                                },
                            label = stringResource(R.string.sustainment_period),
                            value = date
                        )
                    }

                    // The line sits under the totals row at the top level and under the current
                    // badge otherwise. Its colour comes from the current level, or is null when
                    // currentIndex is -1, because getOrNull is used.
                    VipProgressLine(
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
                        current = if (isTopLevel) {
                            // Worked values: at the top level the bar gets 1.0 of 1.0, and with a
                            // locked next level 0.0 of 0.0. Otherwise the raw amounts pass
                            // through; for example, 300 points in the period against 1,000 needed
                            // gives current 300.0 and total 1000.0.
                            1.0
                        } else {
                            if (isNextLevelLocked) {
                                0.0
                            } else {
                                currentAmount
                            }
                        },
                        total = if (isTopLevel) {
                            1.0
                        } else {
                            if (isNextLevelLocked) {
                                0.0
                            } else {
                                nextAmount
                            }
                        },
                        colorHex = data.vipLevels?.getOrNull(currentIndex)?.color
                    )

                    // isNextLevelLocked can only be true when nextIndex is valid. The 20dp lock
                    // icon is centred vertically on the line and pinned to its right end.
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

        // The banner appears only when the loyalty level string equals one of these two literal
        // values exactly. Any other spelling or casing skips it.
        if (model.getLoyalty()?.vipLevel == "Platinum - V40" || model.getLoyalty()?.vipLevel == "VIP - Platinum - V40") {
            // A 2dp gap separates the banner from the panel above.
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
                    // The banner text fills the rest of the row after the 12dp icon and the 8dp
                    // spacing, wrapping to whatever height it needs.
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

// VIP progress section filled with placeholder values.
@Composable
fun VipProgressSectionDefault(
    showProgress: Boolean
) {
    // The placeholder uses the same background, title and 87dp constraint area as
    // VipProgressSection, so switching between them keeps the panel's proportions.
    Column(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(ColorPalette.color14),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 12.dp)
            ) {
                Text(
                    stringResource(id = R.string.my_vip_progress),
                    Modifier.padding(horizontal = 12.dp),
                    style = AppTypography.latoBold14,
                    textAlign = TextAlign.Start
                )

                ConstraintLayout(
                    Modifier
                        .fillMaxWidth()
                        .height(87.dp)
                ) {
                    // Six references are created here. progressRef is only attached when
                    // showProgress is true.
                    val (
                        currentLevelRef,
                        nextLevelRef,
                        progressRef,
                        divider,
                        totalScoreRef,
                        qualificationPeriodRef
                    ) = createRefs()

                    // 1. 当前等级
                    VipBadgeItem(
                        modifier = Modifier
                            .constrainAs(currentLevelRef) {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                            },
                        label = stringResource(id = R.string.vip_account_current_level),
                        labelColor = ColorPalette.color08,
                        value = "-",
                        colorCode = "#7F7F7F",
                        iconPath = null
                    )

                    // 2. 下一等级
                    VipBadgeItem(
                        modifier = Modifier
                            .constrainAs(nextLevelRef) {
                                top.linkTo(parent.top)
                                end.linkTo(parent.end)
                            },
                        label = stringResource(id = R.string.my_vip_next_level),
                        labelColor = ColorPalette.color08,
                        value = "-",
                        colorCode = "#7F7F7F",
                        iconPath = null
                    )

                    // 5. 总积分
                    VipInfoItem(
                        Modifier
                            .constrainAs(totalScoreRef) {
                                // The totals row is pinned to the bottom-left, whereas the real
                                // panel stretches it between both parent edges.
                                bottom.linkTo(parent.bottom)
                                start.linkTo(parent.start)
                            },
                        stringResource(id = R.string.vip_account_total_points),
                        ColorPalette.color08,
                        "-",
                        ColorPalette.color06,
                        "-"
                    )

                    // The qualification placeholder row is centred vertically on the totals row
                    // and pushed to the right edge.
                    Row(
                        Modifier
                            .constrainAs(qualificationPeriodRef) {
                                top.linkTo(totalScoreRef.top)
                                bottom.linkTo(totalScoreRef.bottom)
                                end.linkTo(parent.end)
                            },
                        Arrangement.Start,
                        Alignment.CenterVertically
                    ) {

                        // maxLines = 1 on the label and the dash keeps the row to a single line,
                        // so it stays aligned with the totals row.
                        Text(
                            stringResource(R.string.qualification_period),
                            color = ColorPalette.color08,
                            style = AppTypography.latoRegular10,
                            textAlign = TextAlign.Start,
                            maxLines = 1
                        )

                        Spacer(Modifier.width(4.dp))
                        Text(
                            "-",
                            color = ColorPalette.color06,
                            style = AppTypography.montserratBold12,
                            textAlign = TextAlign.Start,
                            maxLines = 1
                        )
                        Spacer(Modifier.width(4.dp))
                        // The info icon is drawn at 12dp with no content description, after a 4dp
                        // spacer.
                        Image(
                            painter = painterResource(id = R.drawable.ic_vip_info),
                            contentDescription = null,
                            Modifier.size(12.dp)
                        )
                    }


                    // 3. 进度条
                    VipProgressLine(
                        Modifier
                            .height(4.dp)
                            .constrainAs(divider) {
                                // The bar is stretched across the full width by fillToConstraints
                                // and sits between the badge row and the totals row. It is drawn
                                // with 0.0 of 1.0 and no colour.
                                bottom.linkTo(totalScoreRef.top)
                                top.linkTo(currentLevelRef.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                width = Dimension.fillToConstraints
                            },
                        0.0,
                        1.0,
                        null
                    )
                    // The spinner is composed only in the loading case.
                    if (showProgress) {
                        CircularProgressIndicator(
                            color = ColorPalette.color01,
                            backgroundColor = ColorPalette.color10,
                            modifier = Modifier
                                .requiredSize(12.dp)
                                .constrainAs(progressRef) {
                                    // Both vertical links point at the bar, so the 12dp spinner is
                                    // centred on it vertically, offset by the two margins. It has
                                    // no start or end link.
                                    top.linkTo(divider.top, margin = (-4).dp)
                                    bottom.linkTo(divider.bottom, margin = 4.dp)
                                },
                            strokeWidth = 2.dp
                        )
                    }
                }
            }
        }
    }
}

// Turns the VIP config state into the VIP card, the progress section, the rebates list and
// the exclusive privileges grid, or into the placeholder section while loading or on error.
@Composable
fun HandleVipConfigState(
    model: VipViewModel = hiltViewModel(),
    vipConfig: UiState<VipConfig>?,
    onNavigateToAboutTab: () -> Unit
) {
    // These six remembered holders survive recomposition. They are overwritten every time the
    // Success branch composes, so they always mirror the latest configuration.
    val list = remember {
        mutableStateOf<List<VipLevel>>(emptyList())
    }
    val selectedVipLevel = remember {
        mutableStateOf<VipLevel?>(null)
    }
    val rebatesTitle = remember {
        mutableStateOf("")
    }
    val rebatesList = remember {
        mutableStateOf(emptyList<RebatesCashbackPrivileges>())
    }
    val exclusiveRewards = remember {
        mutableStateOf("")
    }
    val exclusiveList = remember {
        mutableStateOf(emptyList<ExclusivePrivileges>())
    }
    // A null state renders nothing. Any UiState subtype other than the three handled also falls
    // through to the empty else branch.
    if (vipConfig != null) {
        when (vipConfig) {
            is UiState.Loading -> VipConfigDefaultSection(true)
            is UiState.Success -> {
                // A null level list becomes empty, so the find below then returns null.
                list.value = vipConfig.data.vipLevels ?: emptyList()
                // find returns the first entry whose level equals the loyalty level. When the
                // loyalty data is null, it can match an entry whose vipLevel is null.
                selectedVipLevel.value = list.value.find {
                    it.vipLevel == model.getLoyalty()?.vipLevel
                }
                // Missing titles default to "", so the isNotBlank checks below hide them.
                rebatesTitle.value = vipConfig.data.rebatesCashbackPrivilegesTitle ?: ""
                // Rebates and privileges come only from the selected level. With no match, both
                // lists are empty and the card body stays blank.
                rebatesList.value =
                    selectedVipLevel.value?.rebatesCashbackPrivileges ?: emptyList()
                exclusiveRewards.value = vipConfig.data.exclusivePrivilegesRewards ?: ""
                exclusiveList.value =
                    selectedVipLevel.value?.exclusivePrivileges ?: emptyList()
                // The VIP card and its 8dp spacer are emitted only when a level matched.
                selectedVipLevel.value?.also {
                    MyVipCardItem(vipLevel = it, onNavigateToAboutTab = onNavigateToAboutTab)
                    Spacer(Modifier.height(8.dp))
                }
                // The progress section receives the same view model and configuration data and
                // repeats its own level lookup.
                VipProgressSection(model, vipConfig.data)
                Spacer(Modifier.height(16.dp))
                // The card is flat: square corners and zero elevation, with palette color14 as its
                // background.
                Card(
                    Modifier.fillMaxWidth().wrapContentHeight(),
                    shape = RoundedCornerShape(0.dp),
                    backgroundColor = ColorPalette.palette.color14,
                    elevation = 0.dp,
                ) {
                    Column(
                        Modifier.fillMaxWidth()
                            .wrapContentHeight()
                            .padding(top = 12.dp, bottom = 24.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        if (rebatesList.value.isNotEmpty()) {
                            if (rebatesTitle.value.isNotBlank()) {
                                // The third positional argument fills Text's color parameter. The
                                // title colour therefore comes from ApiUrls.getVipLevelId for the
                                // current loyalty level.
                                Text(
                                    rebatesTitle.value,
                                    Modifier.wrapContentSize().fillMaxWidth().padding(12.dp),
                                    ApiUrls.getVipLevelId(model.getLoyalty()?.vipLevel),
                                    textAlign = TextAlign.Start,
                                    style = AppTypography.latoRegular12
                                )
                            }
                            // The list height is fixed at 44dp per rebate entry, so 3 entries give
                            // 132dp. This gives the lazy list a bounded size tied to its item
                            // count.
                            LazyColumn(
                                Modifier.height((rebatesList.value.size * 44).dp).fillMaxWidth(),
                                contentPadding = PaddingValues(horizontal = 12.dp),
                            ) {
                                // RebatesCashbackLazyColumn is given the state holder itself, not
                                // its value. It returns a builder that is invoked with this
                                // LazyListScope to add the items.
                                RebatesCashbackLazyColumn(rebatesList).invoke(this)
                            }
                        }
                        // The 12dp spacer is added only when the grid exists, separating it from
                        // the rebates list above.
                        if (exclusiveList.value.isNotEmpty()) {
                            Spacer(Modifier.height(12.dp))
                            if (exclusiveRewards.value.isNotBlank()) {
                                Text(
                                    exclusiveRewards.value,
                                    Modifier.wrapContentSize().fillMaxWidth().padding(12.dp),
                                    ApiUrls.getVipLevelId(model.getLoyalty()?.vipLevel),
                                    textAlign = TextAlign.Start,
                                    style = AppTypography.latoRegular12
                                )
                            }
                            // Row count is (n + 2) / 3, which is n divided by 3 rounded up. Height
                            // is 80dp per row plus 4dp between rows, so n = 5 gives 2 rows and 2 ×
                            // 80 + 1 × 4 = 164dp, and n = 3 gives 80dp. The isNotEmpty guard keeps
                            // n at least 1, so the height stays positive.
                            LazyVerticalGrid(
                                GridCells.Fixed(3),
                                Modifier.height((((exclusiveList.value.size + 2) / 3) * 80 + ((exclusiveList.value.size + 2) / 3 - 1) * 4).dp).fillMaxWidth(),
                                rememberLazyGridState(),
                                PaddingValues(horizontal = 12.dp),
                                verticalArrangement = Arrangement.spacedBy(4.dp),
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                            ) {
                                // The grid uses the same builder pattern as the rebates list,
                                // applied to the grid scope with the privileges state holder.
                                ExclusivePrivilegesGridContent(exclusiveList).invoke(this)
                            }
                        }
                    }
                }
            }
            is UiState.Error -> VipConfigDefaultSection(false)
            else -> {}
        }
    }
}
