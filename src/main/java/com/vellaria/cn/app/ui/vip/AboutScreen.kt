/*
 * Builds a VIP information screen in Jetpack Compose: AboutScreen starts three loads on the
 * VipViewModel on first composition, observes the resulting LiveData as UiState values and stacks
 * a title, the level section, an about card, an earning card and general terms in one column. The
 * level section turns the VipConfig levels into a tab row. Its chosen index, pageIndex, decides
 * which VipLevel fills the requirements row and the two privilege lists, and which accent color
 * they use. The about and earning cards both render from the same HowToEarnContent state. The
 * config, about and earning sections draw content only on Success, and only the earning section
 * draws anything (an empty card) while loading.
 */
package com.vellaria.cn.app.ui.vip

import android.annotation.SuppressLint
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.ExclusivePrivileges
import com.vellaria.cn.app.data.models.HowToEarnContent
import com.vellaria.cn.app.data.models.RebatesCashbackPrivileges
import com.vellaria.cn.app.data.models.VipConfig
import com.vellaria.cn.app.data.models.VipLevel
import com.vellaria.cn.app.ui.common.PageTitle
import com.vellaria.cn.app.ui.common.HtmlText
import com.vellaria.cn.app.utils.Utils
import kotlinx.coroutines.launch
import app.analytics2.UiState
import app.theme.AppTypography
import app.theme.ColorPalette

/**
 * Reads three LiveData streams as Compose state, so each new UiState recomposes the screen. The
 * state flag is only forwarded to HandleVipConfigState, where true makes the level tabs open on
 * the user's own level.
 */
@Composable
fun AboutScreen(
    model: VipViewModel = hiltViewModel(),
    state: MutableState<Boolean> = mutableStateOf(false)
) {
    val config by model.vipConfigState.observeAsState()
    val howToEarn by model.getHowToEarnContent().observeAsState()
    val generalTerms by model.getVipGeneralTerms().observeAsState()
    // Keyed on Unit, so the three requests run when the screen enters composition and not on each
    // recomposition. Their results reach the UI only through the observed states above.
    LaunchedEffect(Unit) {
        model.getVipConfig()
        model.fetchHowToEarnContent()
        model.fetchVipGeneralTerms()
    }
    // Sections are stacked in a fixed order on the color11 background, and the 80dp spacer at the
    // end leaves empty room below the last section.
    Column(
        Modifier
            .fillMaxSize()
            .background(ColorPalette.color11)
        , Arrangement.Top
        , Alignment.Start
    ) {
        Spacer(Modifier.height(12.dp))
        PageTitle(title = stringResource(id = R.string.prestige_levels))
        HandleVipConfigState(config = config, state = state)
        Spacer(Modifier.height(16.dp))
        // This section and the next read the same howToEarn state: the first uses its about
        // fields, the second its earning fields.
        HandleAboutVipClubState(howToEarn)
        Spacer(Modifier.height(16.dp))
        HandleHowToEarnPointsState(d = howToEarn)
        HandleGeneralTermsState(generalTerms)
        Spacer(Modifier.height(80.dp))
    }
}

/**
 * Renders the earning list from a HowToEarnContent state. The view model is used only for its
 * apiBaseUrl, which is prefixed to each item's icon path.
 */
@Composable
fun HandleHowToEarnPointsState(model: VipViewModel = hiltViewModel(), d: UiState<HowToEarnContent>?) {
    when (d) {
        is UiState.Loading -> {
            // While loading, an empty full-width card with the section background holds the place
            // of the list.
            Card(
                modifier = Modifier.fillMaxWidth()
                    .wrapContentHeight(),
                shape = RoundedCornerShape(0.dp),
                backgroundColor = ColorPalette.color14,
                elevation = 0.dp
            ) {

            }
        }

        is UiState.Success -> {
            Card(
                modifier = Modifier.fillMaxWidth()
                    .wrapContentHeight(),
                shape = RoundedCornerShape(0.dp),
                backgroundColor = ColorPalette.color14,
                elevation = 0.dp
            ) {
                Column(
                    Modifier.fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = 12.dp, bottom = 8.dp, start = 12.dp, end = 12.dp)
                    , Arrangement.Top
                    , Alignment.Start
                ) {
                    // A null title becomes an empty string, so the Text and its vertical padding
                    // are still laid out.
                    Text(
                        text = d.data.howToEarnTitle  ?: "",
                        modifier = Modifier.padding(top = 12.dp, bottom = 12.dp),
                        style = AppTypography.latoBold14
                    )
                    // A null list draws no rows. Each item gives an icon, a two-part label and,
                    // between items, a divider.
                    d.data.howToEarn?.forEachIndexed { index, item ->
                        Row(
                            modifier = Modifier.fillMaxWidth()
                                .wrapContentHeight()
                                .padding(vertical = 16.dp)
                            , Arrangement.Start
                            , Alignment.Top
                        ) {
                            // The image URL is plain string concatenation of apiBaseUrl and
                            // item.icon, and ic_invalid_default is shown when loading fails.
                            AsyncImage(
                                model = model.apiBaseUrl + item.icon,
                                error = painterResource(R.drawable.ic_invalid_default),
                                contentDescription = null,
                                modifier = Modifier.size(20.dp)
                            )
                            Spacer(Modifier.width(8.dp))
                            // Both families are rebuilt for each row on every recomposition;
                            // regularFont uses lato_bold and blueFont uses montserrat_bold.
                            val regularFont = FontFamily(Font(R.font.lato_bold, FontWeight.Bold))
                            val blueFont = FontFamily(Font(R.font.montserrat_bold, FontWeight.Bold))

                            // The label is one annotated string: item.title plus a trailing space
                            // in color12, then item.subtext in color13, both 12sp bold. They wrap
                            // together as a single paragraph, so a title "A" and subtext "B" read
                            // "A B" with two styles.
                            val annotatedString = buildAnnotatedString {
                                withStyle(
                                    style = SpanStyle(
                                        fontFamily = regularFont,
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Bold,
                                        color = ColorPalette.color12
                                    )
                                ) {
                                    append("${item.title} ")
                                }
                                withStyle(
                                    style = SpanStyle(
                                        fontFamily = blueFont,
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Bold,
                                        color = ColorPalette.color13
                                    )
                                ) {
                                    append(item.subtext)
                                }
                            }

                            // weight(1f) gives the text all row width left after the 20dp icon and
                            // the 8dp spacer, so long labels wrap inside the card.
                            Text(
                                text = annotatedString,
                                modifier = Modifier.weight(1f),
                                style = AppTypography.latoBold14
                            )
                        }
                        // Draws a divider only between items: with 3 items, dividers follow
                        // indexes 0 and 1 but not the last, index 2.
                        if (index < d.data.howToEarn.size - 1) {
                            Divider(
                                modifier = Modifier.wrapContentHeight()
                                    .fillMaxWidth(),
                                color = ColorPalette.color11,
                                thickness = 1.dp
                            )
                        }
                    }
                }
            }
        }

        is UiState.Error -> {
        }

        else -> {

        }
    }
}

/**
 * Shows the about title and HTML description from the shared content state. Unlike the earning
 * section, nothing at all is drawn while loading.
 */
@Composable
fun HandleAboutVipClubState(d: UiState<HowToEarnContent>?) {
    when (d) {
        is UiState.Loading -> {
        }

        is UiState.Success -> {
            Card(
                modifier = Modifier.fillMaxWidth()
                    .wrapContentHeight(),
                shape = RoundedCornerShape(0.dp),
                backgroundColor = ColorPalette.color14,
                elevation = 0.dp
            ) {
                Column(
                    Modifier.wrapContentHeight()
                        .fillMaxWidth()
                        .padding(top = 12.dp, bottom = 24.dp, start = 12.dp, end = 12.dp)
                    , Arrangement.Top
                    , Alignment.Start
                ) {
                    Text(
                        text = d.data.aboutTitle  ?: "",
                        modifier = Modifier.padding(vertical = 12.dp),
                        style = AppTypography.latoBold14
                    )
                    Spacer(Modifier.height(8.dp))
                    // aboutDescription is given to HtmlText as markup, and a null description
                    // becomes an empty string. Color, size and line spacing are passed as raw
                    // values rather than theme values.
                    HtmlText(
                        modifier = Modifier.wrapContentHeight()
                            .fillMaxWidth(),
                        html = d.data.aboutDescription ?: "",
                        color = "#7F7F7F",
                        textSize = 12f,
                        lineSpacing = 1.3f
                    )
                }
            }
        }

        is UiState.Error -> {
        }

        else -> {

        }
    }
}

/**
 * Draws the level tabs and the details of one selected level. Level data is copied into a list of
 * triples (name, badge image, color) that feeds both the tab row and the pager's page count.
 * pageIndex decides the selected level and the accent color used across the section. The text and
 * lists derived from that level are rewritten into state on every Success composition.
 */
@OptIn(ExperimentalFoundationApi::class)
@SuppressLint("MutableCollectionMutableState")
@Composable
fun HandleVipConfigState(model: VipViewModel = hiltViewModel(), config: UiState<VipConfig>?, state: MutableState<Boolean> = mutableStateOf(false)) {
    val coroutineScope = rememberCoroutineScope()
    // The list object is kept across recompositions and refilled in place, so its identity stays
    // the same; the pager's pageCount lambda reads its current size.
    val data = remember { mutableStateOf(arrayListOf<Triple<String?, String?, String?>>()) }
    // selectedTabIndex follows this pager's currentPage, while the Tab selection and all detail
    // content follow pageIndex; tab clicks update both.
    val pagerState = rememberPagerState(initialPage = 0, pageCount = { data.value.size })
    // Index chosen by a tab click or by the loyalty match below. It picks the VipLevel from
    // vipLevels and the color from data.
    var pageIndex by remember { mutableIntStateOf(0) }
    var vipLevels by remember { mutableStateOf<List<VipLevel>?>(listOf()) }
    var selectedVipLevel by remember { mutableStateOf<VipLevel?>(null) }
    // Guards the loyalty-based selection so it runs at most once while this state is remembered;
    // later compositions use pageIndex.
    var userLevelApplied by remember { mutableStateOf(false) }
    var summaryText by remember { mutableStateOf("") }
    // Kept as a holder so the holder itself, not just its value, can be passed to
    // RebatesCashbackLazyColumn; the delegated var below writes through to it, and the exclusive
    // privileges pair works the same way.
    val rebatesCashbackPrivilegesState = remember { mutableStateOf(listOf<RebatesCashbackPrivileges>()) }
    var rebatesCashbackPrivileges by rebatesCashbackPrivilegesState
    var descriptionText by remember { mutableStateOf("") }
    val exclusivePrivilegesState = remember { mutableStateOf(listOf<ExclusivePrivileges>()) }
    var exclusivePrivileges by exclusivePrivilegesState
    when (config) {
        is UiState.Loading -> {

        }

        is UiState.Success -> {
            // The triples are rebuilt from vipLevels in the same order on each Success
            // composition, so tab index i matches vipLevels[i]. A null vipLevels leaves the list
            // empty.
            vipLevels = config.data.vipLevels
            data.value.clear()
            vipLevels?.forEach {
                data.value.add(Triple(it.name, it.myVipBadgeImage, it.color))
            }
            // The indicator is drawn only while pageIndex is within tabPositions, and it takes the
            // selected level's color.
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                modifier = Modifier.fillMaxWidth(),
                backgroundColor = ColorPalette.color14,
                indicator = { tabPositions ->
                    if (pageIndex < tabPositions.size) {
                        TabRowDefaults.Indicator(
                            modifier = Modifier.tabIndicatorOffset(tabPositions[pageIndex]), // 确保索引有效
                            color = Utils.colorFromString(
                                data.value[pageIndex].third,
                                "#7F7F7F"
                            )
                        )
                    }
                }
            ) {
                // Each tab's selected and unselected colors both come from the level at pageIndex,
                // so every tab shows the chosen level's color rather than its own.
                data.value.forEachIndexed { index, item ->
                    Tab(
                        selected = pageIndex == index,
                        onClick = {
                            coroutineScope.launch {
                                // pageIndex is set before the suspend scroll, so the new level's
                                // details recompose without waiting for the pager to reach the
                                // page.
                                pageIndex = index
                                pagerState.scrollToPage(index)
                            }
                        },
                        modifier = Modifier.height(65.dp),  // 设置Tab的高度
                        unselectedContentColor = Utils.colorFromString(
                            data.value[pageIndex].third,
                            "#7F7F7F"
                        ),
                        selectedContentColor = Utils.colorFromString(
                            data.value[pageIndex].third,
                            "#7F7F7F"
                        )
                    ) {
                        Column(
                            modifier = Modifier.fillMaxWidth()
                                .wrapContentHeight(),
                            verticalArrangement = Arrangement.spacedBy(0.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Spacer(modifier = Modifier.height(16.dp).fillMaxWidth())
                            // The badge image is skipped when its URL is null or blank, leaving
                            // only the spacer and the name.
                            if (!item.second.isNullOrBlank()) {
                                AsyncImage(
                                    model = item.second,
                                    contentDescription = null,
                                    modifier = Modifier.size(23.dp)
                                )
                            }
                            Text(
                                text = item.first ?: ""
                            )
                        }
                    }
                }
            }
            // When state is true, this selects once the level whose vipLevel matches the user's
            // loyalty level and animates the pager there. Otherwise the tab the user picked through
            // pageIndex decides the level.
            if (state.value && !userLevelApplied) {
                userLevelApplied = true
                // If no level's vipLevel equals the one from getLoyalty(), the first level is
                // used. With an empty or null list the result is null.
                selectedVipLevel = vipLevels?.find { it.vipLevel == model.getLoyalty()?.vipLevel } ?: vipLevels?.firstOrNull()
                // indexOf yields -1 for a null or unmatched level, and takeIf turns that into 0.
                // For example, a match on the third level gives pageIndex 2, and an empty list
                // gives 0.
                pageIndex = vipLevels?.indexOf(selectedVipLevel)?.takeIf { it >= 0 } ?: 0
                coroutineScope.launch { // 使用协程作用域启动挂起函数
                    // animateScrollToPage is a suspend call, so it is launched in the remembered
                    // scope instead of being run directly during composition.
                    pagerState.animateScrollToPage(pageIndex)
                }
            } else {
                // Otherwise, the tab index picks the level directly from vipLevels.
                selectedVipLevel = vipLevels?.getOrNull(pageIndex)
            }

            // These state writes happen during composition on every Success pass, so the blocks
            // below follow selectedVipLevel. Null titles become empty strings, which hide their
            // headers.
            summaryText = config.data.rebatesCashbackPrivilegesTitle ?: ""
            rebatesCashbackPrivileges = selectedVipLevel?.rebatesCashbackPrivileges  ?: listOf()
            descriptionText = config.data.exclusivePrivilegesRewards ?: ""
            exclusivePrivileges = selectedVipLevel?.exclusivePrivileges ?: listOf()
            Card(
                modifier = Modifier.fillMaxWidth()
                    .wrapContentHeight(),
                shape = RoundedCornerShape(0.dp),
                backgroundColor = ColorPalette.color14,
                elevation = 0.dp
            ) {
                Column(
                    Modifier.fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = 12.dp, bottom = 24.dp)
                    , Arrangement.Top
                    , Alignment.Start
                ) {
                    // getOrNull keeps this color lookup in range even when data is empty.
                    Text(
                        text = stringResource(id = R.string.points_requirements_label),
                        modifier = Modifier.wrapContentSize()
                            .fillMaxWidth()
                            .padding(12.dp),
                        color = Utils.colorFromString(
                            data.value.getOrNull(pageIndex)?.third,
                            "#7F7F7F"
                        ),
                        style = AppTypography.latoRegular12,
                        textAlign = TextAlign.Start
                    )
                    Spacer(Modifier.height(4.dp))
                    Row(
                        modifier = Modifier.wrapContentHeight()
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp)
                        , Arrangement.spacedBy(4.dp)
                        , Alignment.CenterVertically
                    ) {
                        // Each requirement shows its value only if it is non-blank. A null or
                        // blank tierPointsRequired shows "0", and the two periods show "0 天" in
                        // that case. The three items split the row equally through weight(1f).
                        VipLevelRequirementItem(modifier = Modifier.weight(1f), title = stringResource(id = R.string.tier_points_required_label), amount = selectedVipLevel?.tierPointsRequired?.takeIf { it.isNotBlank() }
                            ?: "0")
                        VipLevelRequirementItem(modifier = Modifier.weight(1f), title = stringResource(id = R.string.qualification_period_label), amount = selectedVipLevel?.qualificationPeriod?.takeIf { it.isNotBlank() }
                            ?: "0 天")
                        VipLevelRequirementItem(modifier = Modifier.weight(1f), title = stringResource(id = R.string.sustainment_period), amount = selectedVipLevel?.sustainmentPeriod?.takeIf { it.isNotBlank() }
                            ?: "0 天")
                    }
                    Spacer(Modifier.height(20.dp))
                    // The rebates block, with its title, appears only when the selected level has
                    // rebate entries; a blank summaryText hides just the title.
                    if (rebatesCashbackPrivileges.isNotEmpty()) {
                        if (summaryText.isNotBlank()) {
                            Text(
                                text = summaryText,
                                modifier = Modifier.wrapContentSize()
                                    .fillMaxWidth()
                                    .padding(12.dp),
                                color = Utils.colorFromString(
                                    data.value[pageIndex].third,
                                    "#7F7F7F"
                                ),
                                style = AppTypography.latoRegular12,
                                textAlign = TextAlign.Start
                            )
                        }
                        // The height is fixed at 44dp per entry and user scrolling is off, so the
                        // block is sized to its entries and does not scroll on its own. For
                        // example, 3 entries give 132dp.
                        LazyColumn(
                            modifier = Modifier
                                .height((rebatesCashbackPrivileges.size * 44).dp)
                                .fillMaxWidth(),
                            contentPadding = PaddingValues(horizontal = 12.dp),
                            userScrollEnabled = false,
                            content = RebatesCashbackLazyColumn(rebatesCashbackPrivilegesState),
                        )
                    }
                    if (exclusivePrivileges.isNotEmpty()) {
                        Spacer(Modifier.height(12.dp))
                        if (descriptionText.isNotBlank()) {
                            Text(
                                text = descriptionText,
                                modifier = Modifier.wrapContentSize()
                                    .fillMaxWidth()
                                    .padding(12.dp),
                                color = Utils.colorFromString(
                                    data.value[pageIndex].third,
                                    "#7F7F7F"
                                ),
                                style = AppTypography.latoRegular12,
                                textAlign = TextAlign.Start
                            )
                        }
                        // Integer ceiling of size / 3: 7 privileges give (7 + 2) / 3 = 3 rows, and
                        // 6 give 2.
                        val rows = (exclusivePrivileges.size + 2) / 3 // 每行三个，计算总行数（向上取整）
                        // The height is 80dp per row plus one 4dp gap between rows, matching the
                        // vertical spacedBy(4.dp); 3 rows give 3 * 80 + 2 * 4 = 248dp. rows is at
                        // least 1 here because the list is non-empty.
                        LazyVerticalGrid(
                            modifier = Modifier.height((rows * 80 + (rows - 1) * 4).dp)
                                .fillMaxWidth(),
                            columns = GridCells.Fixed(3),
                            state = rememberLazyGridState(),
                            contentPadding = PaddingValues(horizontal = 12.dp),
                            verticalArrangement = Arrangement.spacedBy(4.dp),
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            content = ExclusivePrivilegesGridContent(exclusivePrivilegesState)
                        )
                    }
                }
            }
        }

        is UiState.Error -> {
        }

        else -> {

        }
    }
}

/**
 * Draws one requirement tile of fixed 62dp height. The caller's modifier comes first, so its
 * weight sets the width. VipLevelRequirementLayoutContent places the title and amount inside a
 * ConstraintLayout that fills the card.
 */
@Composable
fun VipLevelRequirementItem(modifier: Modifier, title: String, amount: String) {
    Card(
        modifier = modifier.height(62.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(4.dp),
        backgroundColor = ColorPalette.color21,
        elevation = 0.dp
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            VipLevelRequirementLayoutContent(title, amount)
        }
    }
}
