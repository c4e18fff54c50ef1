package com.vellaria.cn.app.ui.vip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.analytics2.ApiUrls
import app.analytics2.UiState
import app.theme.AppTypography
import app.theme.ColorPalette
import com.vellaria.cn.app.data.models.ExclusivePrivileges
import com.vellaria.cn.app.data.models.RebatesCashbackPrivileges
import com.vellaria.cn.app.data.models.VipConfig
import com.vellaria.cn.app.data.models.VipLevel

// Turns the VIP config state into the VIP card, the progress section, the rebates list and
// the exclusive privileges grid, or into the placeholder section while loading or on error.
@Composable
fun HandleVipConfigState(
    model: VipViewModel = hiltViewModel(),
    vipConfig: UiState<VipConfig>?,
    onNavigateToAboutTab: () -> Unit
) {
    // These holders survive recomposition and are overwritten on every Success pass, so they
    // always reflect the latest config.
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
    // A null config, and any state other than Loading, Success or Error, renders nothing.
    if (vipConfig != null) {
        when (vipConfig) {
            is UiState.Loading -> VipConfigDefaultSection(true)
            is UiState.Success -> {
                // The levels must be stored first, because the selection below searches this list.
                setVipLevels(list, vipConfig.data.vipLevels)
                // Selects the level matching the loyalty level. With no match the selection stays
                // null, which hides the VIP card and leaves both privilege lists empty.
                setVipLevel(selectedVipLevel, getVipLevels3(list)?.find {
                    it.vipLevel == model.loyalty?.vipLevel
                })
                // A missing title becomes an empty string, so the title Text is skipped rather
                // than shown empty.
                setSubtitleValue(rebatesTitle, vipConfig.data.rebatesCashbackPrivilegesTitle ?: "")
                // Both privilege lists come from the selected level, so they must be set after it.
                setRebatesCashbackPrivileges(
                    rebatesList,
                    getVipLevel2(selectedVipLevel)?.rebatesCashbackPrivileges ?: emptyList()
                )
                setTextValue(exclusiveRewards, vipConfig.data.exclusivePrivilegesRewards ?: "")
                setExclusivePrivileges(
                    exclusiveList,
                    getVipLevel2(selectedVipLevel)?.exclusivePrivileges ?: emptyList()
                )
                getVipLevel2(selectedVipLevel)?.also {
                    renderVipCard(level = it, onNavigateToAboutTab = onNavigateToAboutTab)
                    Spacer(Modifier.height(8.dp))
                }
                VipProgressSection(model, vipConfig.data)
                Spacer(Modifier.height(16.dp))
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
                        // The whole rebates block, title included, is skipped when the list is
                        // empty.
                        if (getRebatesCashbackPrivileges(rebatesList).isNotEmpty()) {
                            if (getSecondaryStateText(rebatesTitle).isNotBlank()) {
                                Text(
                                    getSecondaryStateText(rebatesTitle),
                                    Modifier.wrapContentSize().fillMaxWidth().padding(12.dp),
                                    ApiUrls.getVipLevelId(model.loyalty?.vipLevel),
                                    textAlign = TextAlign.Start,
                                    style = AppTypography.latoRegular12
                                )
                            }
                            // Fixed height of 44dp per item so every row is laid out without inner
                            // scrolling, for example 5 items give 220dp.
                            LazyColumn(
                                Modifier.height((getRebatesCashbackPrivileges(rebatesList).size * 44).dp).fillMaxWidth(),
                                contentPadding = PaddingValues(horizontal = 12.dp),
                            ) {
                                rebatesCashbackItems(rebatesList)
                            }
                        }
                        // The spacer sits inside the check, so no gap is left when there are no
                        // exclusive privileges.
                        if (getExclusivePrivileges(exclusiveList).isNotEmpty()) {
                            Spacer(Modifier.height(12.dp))
                            if (getStateText(exclusiveRewards).isNotBlank()) {
                                Text(
                                    getStateText(exclusiveRewards),
                                    Modifier.wrapContentSize().fillMaxWidth().padding(12.dp),
                                    ApiUrls.getVipLevelId(model.loyalty?.vipLevel),
                                    textAlign = TextAlign.Start,
                                    style = AppTypography.latoRegular12
                                )
                            }
                            // Height fits every row of three: rows are (n + 2) / 3, rounded up,
                            // each 80dp plus 4dp between rows. For example 7 items give 3 rows, 3
                            // * 80 + 2 * 4 = 248dp.
                            LazyVerticalGrid(
                                GridCells.Fixed(3),
                                Modifier.height((((getExclusivePrivileges(exclusiveList).size + 2) / 3) * 80 + ((getExclusivePrivileges(
                                    exclusiveList
                                ).size + 2) / 3 - 1) * 4).dp).fillMaxWidth(),
                                rememberLazyGridState(),
                                PaddingValues(horizontal = 12.dp),
                                verticalArrangement = Arrangement.spacedBy(4.dp),
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                            ) {
                                exclusivePrivilegeItems(exclusiveList)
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
