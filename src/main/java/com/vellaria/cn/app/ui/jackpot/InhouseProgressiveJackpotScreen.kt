/*
 * Renders a jackpot sheet 95% of the given screen height tall. It has a header card with banner
 * image and texts, a row of three tab buttons, a three-page pager and a bottom bar with back and
 * play buttons, with a row of banner tags drawn over the top. On first composition the view model
 * is asked to load the jackpot page and the casino section. Two LiveData streams are then
 * observed, and each Success result is copied into remembered state holders. Those holders feed
 * the header texts and are handed as State objects to the pager content, so later results reach
 * the pages, and only the tab buttons change pages because swiping is disabled.
 */
package com.vellaria.cn.app.ui.jackpot

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.analytics2.UiState
import app.theme.AppTypography
import app.theme.ColorPalette
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.response.BannerTag
import com.vellaria.cn.app.data.models.response.Game
import com.vellaria.cn.app.data.models.response.JackpotPage
import com.vellaria.cn.app.ui.common.MansionTertiaryButton
import com.vellaria.cn.app.ui.common.MansionButton
import com.vellaria.cn.app.ui.jackpot.viewmodel.InhouseProgressiveJackpotViewModel
import com.vellaria.cn.app.utils.Utils
import kotlinx.coroutines.launch

@Composable
fun InhouseProgressiveJackpotScreen(
    model: InhouseProgressiveJackpotViewModel = hiltViewModel(),
    screenHeight: Int,
    navController: NavController,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit
) {
    // Read here because composition locals are only available during composition; the play
    // button's click lambda runs outside it and uses this captured context.
    val ctx = LocalContext.current
    val baseUrl = model.apiBaseUrl

    // Kept as State objects, not only delegated vars, because jackpotState and casinoDataState
    // themselves are passed to InhouseHeaderBanner and JackpotPagerContent; both stay null until
    // the first Success arrives.
    val jackpotState = remember { mutableStateOf<JackpotPage?>(null) }
    var jackpot by jackpotState
    val casinoDataState = remember { mutableStateOf<List<Game>?>(null) }
    var casinoData by casinoDataState

    // Never reassigned, so the pager always starts at sections.indexOf(IdleState), which is 0.
    val section by remember { mutableStateOf<JackpotSectionState>(JackpotSectionState.IdleState) }
    val sections = listOf(JackpotSectionState.IdleState, JackpotSectionState.ActiveState, JackpotSectionState.FinishedState)
    // The page count is fixed at 3, matching the three entries in sections and the three tab
    // buttons; adding a section means changing all three together.
    val pagerState = rememberPagerState(initialPage = sections.indexOf(section), pageCount = { 3 })
    // Needed because scrollToPage is a suspend function and click handlers are not coroutines.
    val scope = rememberCoroutineScope()

    // Keyed on Unit, so both loads run once when the screen enters composition and are not
    // repeated on recomposition.
    LaunchedEffect(Unit) {
        model.getJackpotPage()
        model.getJackpotPageCasinoSection()
    }

    // observeAsState yields null until the LiveData emits, and null falls into the else branches
    // below.
    val jackpotResult = model.getJackpotPageData().observeAsState().value
    val casinoDataResult = model.getCasinoGames().observeAsState().value

    // Only Success overwrites the holder; loading or error states keep the last loaded page on
    // screen instead of clearing it.
    when (jackpotResult) {
        is UiState.Success -> {
            jackpot = jackpotResult.data
        }
        else -> {}
    }
    when (casinoDataResult) {
        is UiState.Success -> {
            casinoData = casinoDataResult.data
        }
        else -> {}
    }

    // For screenHeight 2000, 1900f is passed with the current density to Utils.toDp and the result
    // is used as the dp height.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(Utils.toDp(LocalDensity.current, screenHeight * 0.95f).dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The 4dp top padding offsets the rounded background from the Box top, while the tag row
        // drawn later in the Box starts at the very top.
        ConstraintLayout(
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxSize()
                .background(
                    color = ColorPalette.color14,
                    shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                )
        ) {
            val (bgCard, title, subtitle, sec, pager, divider, btnBack, btnPlay) = createRefs()

            Card(
                modifier = Modifier
                    .constrainAs(bgCard) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // Stretches the card between the parent's start and end so it spans the
                        // full sheet width.
                        width = Dimension.fillToConstraints
                    }
                    .height(164.dp),
                shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
                elevation = 0.dp
            ) {
                // The banner is composed only after the jackpot page has loaded.
                jackpot?.let { InhouseHeaderBanner(imageBaseUrl = baseUrl, jackpotPage = jackpotState) }
            }

            // Linking all four sides to bgCard centres this 144dp column inside the 164dp card
            // both ways; each text is capped at two lines so the column stays within the card.
            Column(
                modifier = Modifier
                    .width(144.dp)
                    .constrainAs(subtitle) {
                        top.linkTo(bgCard.top)
                        bottom.linkTo(bgCard.bottom)
                        start.linkTo(bgCard.start)
                        end.linkTo(bgCard.end)
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Falls back to an empty string while the page is loading or when it has no
                // banner.
                Text(
                    text = jackpot?.banner?.subtitle ?: "",
                    style = AppTypography.latoRegular14,
                    color = ColorPalette.color14,
                    maxLines = 2
                )
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = jackpot?.banner?.title ?: "",
                    style = AppTypography.latoBold24,
                    color = ColorPalette.color36,
                    maxLines = 2
                )
            }

            // A 2dp by 80dp coloured bar pinned to the card's top-end corner; despite the ref
            // name, it holds no text.
            Spacer(
                modifier = Modifier
                    .constrainAs(title) {
                        top.linkTo(bgCard.top)
                        end.linkTo(bgCard.end)
                    }
                    .height(2.dp)
                    .width(80.dp)
                    .background(color = ColorPalette.color10)
            )

            Row(
                modifier = Modifier
                    .constrainAs(sec) {
                        // Places the tabs 4dp below the card, aligned with its start edge.
                        top.linkTo(bgCard.bottom, margin = 4.dp)
                        start.linkTo(bgCard.start)
                    },
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Selection is derived from currentPage, so the highlight follows scrollToPage;
                // scrollToPage jumps without animating.
                JackpotTabButton(
                    selected = pagerState.currentPage == 0,
                    name = "",
                    onClick = { scope.launch {
                        pagerState.scrollToPage(0)
                    } }
                )
                JackpotTabButton(
                    selected = pagerState.currentPage == 1,
                    name = "",
                    onClick = { scope.launch {
                        pagerState.scrollToPage(1)
                    } }
                )
                JackpotTabButton(
                    selected = pagerState.currentPage == 2,
                    name = "",
                    onClick = { scope.launch {
                        pagerState.scrollToPage(2)
                    } }
                )
            }


            // Fills the height between the tab row and the divider, and the divider is anchored
            // above the play button, so the pager gets whatever space remains after the bottom
            // bar; user swiping is disabled.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.constrainAs(pager) {
                    top.linkTo(sec.bottom)
                    bottom.linkTo(divider.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.matchParent
                },
                verticalAlignment = Alignment.Top,
                userScrollEnabled = false
            ) { page ->
                // Each page reads the held jackpot page and games; only the how-to-play page
                // receives baseUrl.
                with(JackpotPagerContent(sections, baseUrl, jackpotState, casinoDataState, onNavigateToBottomSheet, onDismissBottomSheet)) {
                    // A new JackpotPagerContent is built for each page composition, and
                    // composePagerPage is resolved on it through with, receiving the page index 0,
                    // 1 or 2.
                    composePagerPage(page)
                }
            }

            //Bottom button bar
            Divider(
                modifier = Modifier
                    .constrainAs(divider) {
                        // Anchored directly on top of the play button and spanning the full width,
                        // it separates the bottom bar from the pager.
                        bottom.linkTo(btnPlay.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
                    .height(1.dp),
                color = ColorPalette.color11
            )

            MansionTertiaryButton(
                modifier = Modifier
                    .height(48.dp)
                    .width(76.dp)
                    .constrainAs(btnBack) {
                        // Sits immediately left of the play button with their bottoms aligned.
                        end.linkTo(btnPlay.start)
                        bottom.linkTo(btnPlay.bottom)
                    },
                enabled = true,
                isLoading = false,
                onActionButtonClick = { onDismissBottomSheet() },
                buttonText = stringResource(R.string.jackpot_back)
            )

            MansionButton(
                modifier = Modifier
                    .height(48.dp)
                    .width(104.dp)
                    .constrainAs(btnPlay) {
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    },
                enabled = true,
                showLoading = false,
                onActionButtonClick = {
                    OpenCasinoFilteredResults(onDismissBottomSheet, ctx, navController).invoke()
                },
                buttonText = stringResource(R.string.jackpot_play_now)
            )
        }

        // Drawn after the ConstraintLayout inside the TopStart-aligned Box, so it overlays the
        // header card; a missing page, banner or tag list draws nothing.
        jackpot?.banner?.headerBannerTags?.let {
            LazyRow(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                items(it) { headerBannerTag ->
                    JackpotHeaderBannerTag(headerBannerTag)
                }
            }
        }
    }
}

/**
 * Shows a 12dp arrow at the top-end and a horizontally scrolling games row vertically centred on
 * that arrow; the row has no horizontal constraints of its own.
 */
@Composable
fun JackpotCasinoSection(
    gameList: List<Game>,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit
) {
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth()
    ) {
        val (arrow, casino) = createRefs()
        Image(
            painter = painterResource(R.drawable.ic_arrow_right_dark),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(arrow) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
                .size(12.dp),
            contentScale = ContentScale.Fit
        )
        LazyRow(
            modifier = Modifier
                .constrainAs(casino) {
                    top.linkTo(arrow.top)
                    bottom.linkTo(arrow.bottom)
                },
            contentPadding = PaddingValues(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // CasinoRowContent builds the row's item content, and invoke(this) runs it on this
            // LazyRow's list scope so its items are added here, with game content routed to the
            // bottom sheet and clicks to dismissal.
            CasinoRowContent(
                games = gameList,
                onGameContent = onNavigateToBottomSheet,
                onClick = onDismissBottomSheet
            ).invoke(this)
        }
    }
}

/**
 * A tag chip whose background and text colours come from the tag's colour strings, each passed to
 * Utils.colorFromString with a default colour string as the second argument; a null text shows as
 * empty.
 */
@Composable
fun JackpotHeaderBannerTag(headerBannerTag: BannerTag) {
    Card(
        modifier = Modifier.wrapContentSize(),
        shape = RoundedCornerShape(2.dp),
        elevation = 0.dp,
        backgroundColor = Utils.colorFromString(headerBannerTag.bgColor, "#EAEAEA")
    ) {
        Text(
            text = headerBannerTag.text?: "",
            modifier = Modifier
                .wrapContentSize()
                .padding(horizontal = 8.dp, vertical = 4.dp),
            color = Utils.colorFromString(headerBannerTag.textColor, "#555555"),
            style = AppTypography.montserratBold10,
        )
    }
}

/**
 * A fixed 44dp chip whose whole card is clickable; selection switches the background between
 * color27 and color12 and the text colour between color29 and color06.
 */
@Composable
fun JackpotTabButton(
    selected: Boolean,
    name: String,
    onClick: () -> Unit
) {
    val backColor = if (selected) ColorPalette.color27 else ColorPalette.color12
    Card(
        modifier = Modifier
            .width(44.dp)
            .clickable { onClick() },
        shape = RoundedCornerShape(2.dp),
        elevation = 0.dp,
        backgroundColor = backColor
    ) {
        Text(
            text = name,
            modifier = Modifier
                .wrapContentSize()
                .padding(horizontal = 12.dp, vertical = 8.dp),
            color = if (selected) ColorPalette.color29 else ColorPalette.color06,
            style = AppTypography.latoBold12,
        )
    }
}
