/*
 * Builds the sports tab in Jetpack Compose from a list of view-type objects that SportsViewModel
 * publishes as a UiState through LiveData. SportsScreen requests the content once, observes it,
 * and draws each entry in list order as its own section: recently played games, promotions, a
 * timed event banner, a two-column product grid and a snapping row of match cards. SportsLoading
 * is drawn while the state is Loading. The whole page scrolls as one column, so each lazy grid or
 * row inside gets a fixed or computed height. Match cards, available products and the banner open
 * bottom sheets through onNavigateToBottomSheet.
 */
package com.vellaria.cn.app.ui.sports

import android.os.CountDownTimer
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.google.firebase.analytics.FirebaseAnalytics
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.response.MFeedMatch
import com.vellaria.cn.app.data.models.response.MFeeds
import com.vellaria.cn.app.data.models.response.SportsProduct
import com.vellaria.cn.app.data.models.response.WorldCupBanner
import com.vellaria.cn.app.data.models.response.SportsEventBannerViewType
import com.vellaria.cn.app.data.models.response.SportsFeedsViewType
import com.vellaria.cn.app.data.models.response.SportsProductsViewType
import com.vellaria.cn.app.data.models.response.SportsPromotionsViewType
import com.vellaria.cn.app.data.models.response.RecentlyPlayedGamesViewType
import com.vellaria.cn.app.ui.common.Header
import com.vellaria.cn.app.ui.common.PageTitle
import com.vellaria.cn.app.ui.common.PromotionLoading
import com.vellaria.cn.app.ui.common.PromotionSection
import com.vellaria.cn.app.ui.common.RecentlyPlayedGamesSection
import com.vellaria.cn.app.ui.common.ShimmerItem
import com.vellaria.cn.app.utils.Utils
import app.analytics2.AnalyticsEvents
import app.analytics2.AppsFlyerTracker
import app.analytics2.ApiUrls
import app.analytics2.UiState
import app.theme.AppTypography
import app.theme.ColorPalette
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit

/**
 * Sports tab: the header and page title, then either the loading placeholder or the sections from
 * model.content. Sports analytics events are logged once each time the screen enters composition.
 */
@Composable
fun SportsScreen(
    model: SportsViewModel = hiltViewModel(),
    navController: NavController,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit
) {
    val context = LocalContext.current
    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    // This runs once each time SportsScreen enters composition, not on every recomposition. The
    // cast requires the screen to be hosted in MainActivity; any other host throws ClassCastException.
    LaunchedEffect(Unit) {
        AppsFlyerTracker.logSports(context as MainActivity, model.getAccountProfile(), model.getLoyalty())
        AnalyticsEvents.logSports(firebaseAnalytics, model.getAccountProfile(), model.getLoyalty())
    }

    // This is kept apart from the analytics effect. The page request is issued once each time the
    // screen enters composition, and its result arrives through model.content rather than as a
    // return value.
    LaunchedEffect(Unit) {
        model.getSportsPageContent()
    }

    // This is null until the LiveData first emits. Null, and any state other than Loading or
    // Success, falls into the empty branch, so only the header and page title are drawn.
    val uiState by model.content.observeAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.color11),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Header(model, navController = navController, onNavigateToBottomSheet = onNavigateToBottomSheet, onDismissBottomSheet = onDismissBottomSheet)
        // One vertical scroll holds every section. Any lazy list or grid nested inside must
        // therefore have a bounded height in that direction, which is why the sections below set
        // explicit heights.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // This is handed to RecentlyPlayedGamesSection as state it can change. Once it is
                // false, later recompositions skip that block and its spacer. Because it is
                // remembered here, it resets only when this column leaves composition.
                val showRecentlyPlayed = remember { mutableStateOf(true) }
                Spacer(modifier = Modifier.height(8.dp))
                PageTitle(stringResource(R.string.sports_title))
                when (uiState) {
                    is UiState.Loading -> SportsLoading()
                    is UiState.Success -> {
                        // Sections appear in the order of this list. An entry of an unlisted type
                        // falls to the empty else branch and draws nothing.
                        val list = (uiState as UiState.Success).data
                        for (viewType in list) {
                            when (viewType) {
                                is RecentlyPlayedGamesViewType -> {
                                    if (showRecentlyPlayed.value) {
                                        Spacer(modifier = Modifier.height(2.dp))
                                        RecentlyPlayedGamesSection(model, showRecentlyPlayed, onNavigateToBottomSheet, onDismissBottomSheet)
                                    }
                                }
                                is SportsPromotionsViewType -> {
                                    val promotionTitle = viewType.title
                                    val promotions = viewType.promotions
                                    // A null or empty promotion list draws nothing, not even the
                                    // spacer, so a missing section leaves no gap.
                                    if (promotions != null && promotions.isNotEmpty()) {
                                        Spacer(modifier = Modifier.height(16.dp))
                                        PromotionSection(navController = navController, title = promotionTitle, promotions = promotions, onNavigateToBottomSheet = onNavigateToBottomSheet, onDismissBottomSheet = onDismissBottomSheet)
                                    }
                                }
                                is SportsEventBannerViewType -> {
                                    // This stays 0 when there is no usable countdown time. A
                                    // banner without a valid time is then shown only if it has a
                                    // replacement image.
                                    var countdownMillis = 0L
                                    val eventBanner = viewType.eventBanner
                                    if (eventBanner != null) {
                                        try {
                                            val currentDateTime = OffsetDateTime.now()
                                            // Both times keep their offsets, so the difference
                                            // holds whatever the device's time zone. A string
                                            // without an offset, or otherwise malformed, throws
                                            // and leaves countdownMillis at 0.
                                            val countdownDateTime = OffsetDateTime.parse(eventBanner.countdownDatetime)
                                            // The result is negative when the target time has
                                            // passed. For example, a target exactly two days ahead
                                            // gives 172,800,000 ms.
                                            countdownMillis = ChronoUnit.MILLIS.between(currentDateTime, countdownDateTime)
                                        } catch (_: Exception) {
                                        }

                                        val replacementBanner = eventBanner.replacementBanner
                                        // The banner is shown when a countdown is still running or
                                        // a replacement image exists. A past countdown with no
                                        // replacement hides the whole section.
                                        if (countdownMillis > 0 || !replacementBanner.isNullOrEmpty()) {
                                            Spacer(modifier = Modifier.height(16.dp))
                                            // Math.random() gives a new value on each
                                            // recomposition of this branch.
                                            // SportsEventBannerSection uses that value as its
                                            // DisposableEffect key, so every such pass cancels the
                                            // running timer and starts the one built in that
                                            // composition.
                                            SportsEventBannerSection(model.getBaseUrl(), eventBanner, countdownMillis, Math.random(), onNavigateToBottomSheet, onDismissBottomSheet)
                                        }
                                    }
                                }
                                is SportsProductsViewType -> {
                                    val productTitle = viewType.title
                                    val sportsProducts = viewType.sportsProducts
                                    if (sportsProducts != null && sportsProducts.isNotEmpty()) {
                                        Spacer(modifier = Modifier.height(16.dp))
                                        SportsProductSection(model, productTitle, sportsProducts, onNavigateToBottomSheet, onDismissBottomSheet)
                                    }
                                }
                                is SportsFeedsViewType -> {
                                    val mFeeds = viewType.mFeeds
                                    val mFeedsMatches = viewType.mFeedsMatches
                                    // Both lists must be non-null and the match list non-empty.
                                    // Otherwise the feed section is skipped with no spacer.
                                    if (mFeeds != null && mFeedsMatches != null) {
                                        val matches = mFeedsMatches.toMutableList()
                                        if (matches.isNotEmpty()) {
                                            Spacer(modifier = Modifier.height(16.dp))
                                            // The page value prefixes the semantics content
                                            // descriptions set on the section and on each card.
                                            SportsMFeedsSection(mFeeds, matches, page = "sports", onNavigateToBottomSheet = onNavigateToBottomSheet, onDismissBottomSheet = onDismissBottomSheet)
                                        }
                                    }
                                }
                                else -> {
                                }
                            }
                        }
                    }
                    else -> {}
                }
                Spacer(modifier = Modifier.height(80.dp))
            }
        }
    }
}

/**
 * Shows a horizontally scrolling, snapping row of match cards pinned to the bottom of a
 * fixed-height band. When compact is false, a title and a details button sit above the row. Each
 * card's width is 49% of the band's measured width, so the card width depends on a size callback
 * before it is correct.
 */
@Composable
fun SportsMFeedsSection(mFeeds: MFeeds, mFeedsMatches: List<MFeedMatch>, compact: Boolean = false, page: String, onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit, onDismissBottomSheet: () -> Unit) {
    val localDensity = LocalDensity.current
    // This holds the band's width in pixels and starts at 0. Cards are therefore zero-wide on the
    // first pass until onSizeChanged writes the measured width and triggers a recomposition.
    val parentWidth = remember { mutableIntStateOf(0) }
    // For example, a 1080 px band gives 529.2 px. Utils.toDp converts this with the current
    // density before it becomes the card width.
    val cardSize = Utils.toDp(localDensity, parentWidth.intValue * 0.49f)
    // The cards are 160 dp tall. The 244 dp band leaves room above them for the title and button
    // row. The 180 dp compact band has neither.
    val sectionHeight = if (compact) 180 else 244

    val rootModifier = Modifier
        .semantics { contentDescription = "${page}_SportsEvent_Section" }
        .fillMaxWidth()
        .onSizeChanged { size ->
            parentWidth.intValue = size.width
        }
        .height(sectionHeight.dp)
        .background(ColorPalette.color14)

    // ConstraintLayout places the title and the button relative to the list's top edge, so the
    // list must be constrained first to the parent's bottom.
    ConstraintLayout(modifier = rootModifier) {
        val (titleRef, buttonRef, listRef) = createRefs()
        val listState = rememberLazyListState()

        val listModifier = Modifier
            .semantics {
                contentDescription = "_${page}_SportsScrollList"
            }
            .constrainAs(listRef) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            }

        val contentPadding = PaddingValues(horizontal = 12.dp)

        LazyRow(
            modifier = listModifier,
            state = listState,
            contentPadding = contentPadding,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            flingBehavior = rememberSnapFlingBehavior(lazyListState = listState),
            content = {
                itemsIndexed(mFeedsMatches) { index, match ->
                    SportsMFeedsItem(cardSize.dp, mFeeds, match, page, index, onNavigateToBottomSheet, onDismissBottomSheet)
                }
            }
        )

        // In compact mode, buttonRef and titleRef are created but never constrained or drawn.
        if (!compact) {
            val buttonModifier = Modifier
                .height(24.dp)
                .width(76.dp)
                .clip(RoundedCornerShape(2.dp))
                .constrainAs(buttonRef) {
                    // The button sits 8 dp above the list, 12 dp from the right edge. The title's
                    // end is linked to the button's start, so the title is laid out only in the
                    // space left of the button.
                    bottom.linkTo(listRef.top, margin = 8.dp)
                    end.linkTo(parent.end, margin = 12.dp)
                }
                .background(ColorPalette.color36)
                .padding(horizontal = 8.dp)
            // With indication set to null, taps give no ripple. The remembered source keeps one
            // interaction source across recompositions.
            val buttonClickInteractionSource = remember { MutableInteractionSource() }
            Box(
                modifier = buttonModifier
                    .clickable(
                        interactionSource = buttonClickInteractionSource,
                        indication = null,
                        onClick = {
                            SportsMFeedsSectionDetails(mFeeds, onNavigateToBottomSheet, onDismissBottomSheet)()
                        }
                    ),
                contentAlignment = Alignment.Center) {
                // A null button text or title shows as empty text rather than hiding the element.
                Text(text = mFeeds.buttonText ?: "", maxLines = 1, style = AppTypography.latoBold10)
            }

            val titleTextModifier = Modifier.constrainAs(titleRef) {
                start.linkTo(parent.start, margin = 12.dp)
                end.linkTo(buttonRef.start, margin = 8.dp)
                bottom.linkTo(listRef.top, margin = 8.dp)
            }
            Text(modifier = titleTextModifier, text = mFeeds.title ?: "", maxLines = 1, style = AppTypography.latoBold14, textAlign = TextAlign.Start)
        }
    }
}

/**
 * Draws one 160 dp match card. Team icons sit in the top corners, with a tournament row under the
 * home icon. Below that, a column holds two handicap and odds rows, and team names with optional
 * scores are placed against that column. The market and liveTime fields decide whether a status
 * text and the scores are visible. Tapping the card opens a details sheet.
 */
@Composable
fun SportsMFeedsItem(cardWidth: Dp, mFeeds: MFeeds, match: MFeedMatch, page: String, index: Int, onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit, onDismissBottomSheet: () -> Unit) {
    // These three states are assigned further down, during this same composition, after the
    // tournament row has already read showStatus. A change therefore appears on the recomposition
    // the write schedules, not on the first pass.
    val showStatus = remember { mutableStateOf(false) }
    val showScores = remember { mutableStateOf(false) }
    val statusText = remember { mutableStateOf("") }

    val cardModifier = Modifier
        .semantics {
            contentDescription = "${page}_SportsEvents_Card_$index"
        }
        .shadow(elevation = 6.dp, shape = RoundedCornerShape(4.dp), spotColor = ColorPalette.color07)
        .background(ColorPalette.color14)
        .height(160.dp)
        .width(cardWidth)
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = {
                // the match can only be opened when it has a sport and a match id
                val sportId = match.sportId
                val canOpenMatch = sportId != null && sportId > 0 && !match.matchId.isNullOrEmpty()
                onNavigateToBottomSheet {
                    MFeedDetailsSheetContent(match, mFeeds, canOpenMatch, onDismissBottomSheet, onNavigateToBottomSheet)()
                }
            }
        )

    ConstraintLayout(modifier = cardModifier) {
        val (homeTeamIconRef, awayTeamIconRef, tournamentRef, homeTeamRef, awayTeamRef, statusRef) = createRefs()

        // A missing icon name becomes an empty string. The URL is still built, and a failed load
        // falls back to the error drawable inside SportsMFeedsTeamIconItem.
        val awayIconUrl = ApiUrls.getTeamIconUrl(match.awayTeamIcon ?: "")
        SportsMFeedsTeamIconItem(modifier = Modifier.constrainAs(awayTeamIconRef) {
            top.linkTo(parent.top, margin = 12.dp)
            end.linkTo(parent.end, margin = 12.dp)
        }, url = awayIconUrl)

        val homeIconUrl = ApiUrls.getTeamIconUrl(match.homeTeamIcon ?: "")
        SportsMFeedsTeamIconItem(modifier = Modifier.constrainAs(homeTeamIconRef) {
            top.linkTo(parent.top, margin = 12.dp)
            start.linkTo(parent.start, margin = 12.dp)
        }, url = homeIconUrl)

        // The row spans the card's full width under the home icon. Its children share that width,
        // so long content is squeezed rather than pushed out.
        Row(modifier = Modifier
            .height(16.dp)
            .constrainAs(tournamentRef) {
                top.linkTo(homeTeamIconRef.bottom)
                linkTo(start = parent.start, end = parent.end)
                width = Dimension.fillToConstraints
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {
            val tIconDark = match.tIconDark
            // A non-empty tIconDark is shown as a league icon image. Otherwise the tournament name
            // is shown as text.
            if (!tIconDark.isNullOrEmpty()) {
                val iconUrl = ApiUrls.getLeagueIconUrl(tIconDark)
                // A weight without fill lets the icon or name take only what it needs, yet shrink
                // first. The status text and the live badge after it keep their space.
                AsyncImage(modifier = Modifier.weight(weight = 1f, fill = false), model = iconUrl, contentScale = ContentScale.Fit, contentDescription = null)
            } else {
                val tournamentText = match.tournament ?: match.tIconDark ?: ""
                Text(modifier = Modifier.weight(weight = 1f, fill = false), text = tournamentText, maxLines = 1, style = AppTypography.latoBold10, color = ColorPalette.color06, overflow = TextOverflow.Ellipsis)
            }
            if (showStatus.value) {
                Spacer(modifier = Modifier.width(4.dp))
                Text(text = statusText.value, maxLines = 1, style = AppTypography.montserratBold10, color = ColorPalette.color06)
            }
            // Only the exact market code "L" draws the live badge. Any other value, including
            // null, leaves it out.
            if (match.market == "L") {
                Spacer(modifier = Modifier.width(4.dp))
                Box(modifier = Modifier
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(2.dp))
                    .background(ColorPalette.color28)
                    .padding(horizontal = 4.dp), contentAlignment = Alignment.Center) {
                    Text(text = stringResource(R.string.mfeeds_live_red), maxLines = 1, style = AppTypography.montserratBold8, color = ColorPalette.color14)
                }
            }
        }

        // Max intrinsic width makes both odds rows as wide as the wider one. Linking both
        // horizontal ends centres the column in the card.
        Column(modifier = Modifier
            .width(IntrinsicSize.Max)
            .constrainAs(statusRef) {
                top.linkTo(tournamentRef.bottom)
                linkTo(start = parent.start, end = parent.end)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            // For the FTHDP odds type, the handicap gets the localized label as a prefix. For any
            // other type, the raw value is shown as it is, the same on both rows.
            val homeHandicap = if (match.oddsType == "FTHDP") {
                "${stringResource(R.string.fthdp_hdp)} ${match.handicap}"
            } else {
                "${match.handicap}"
            }
            SportsMFeedsTeamOddsItem(modifier = Modifier.fillMaxWidth(), handicap = homeHandicap, odds = "${match.homeOdds}")
            Spacer(modifier = Modifier.height(4.dp))
            // The away side shows the handicap negated. For example, 0.5 shows as -0.5. Zero is
            // kept unchanged, because multiplying 0.0 by -1 gives -0.0, which would print as
            // "-0.0".
            val awayHandicap = if (match.oddsType == "FTHDP") {
                "${stringResource(R.string.fthdp_hdp)} ${match.handicap?.let { if (it != 0.0) { it * -1 } else { it } }}"
            } else {
                "${match.handicap}"
            }
            SportsMFeedsTeamOddsItem(modifier = Modifier.fillMaxWidth(), handicap = awayHandicap, odds = "${match.awayOdds}")
        }

        // For markets "E" and "T", the status shows the match date and the scores are hidden. For
        // every other market, the scores are shown and the status carries liveTime.
        if (match.market in listOf("E", "T")) {
            showStatus.value = true
            showScores.value = false
            val date = match.date
            val convertedLocalDate = if (date != null) {
                // The date is parsed with the second pattern and formatted with the first, with
                // "GMT+8" passed as the zone. A null result from the conversion becomes an empty
                // status.
                with(Utils) { date.convertUtcDate("MM/dd HH:mm", "yyyy-MM-dd'T'HH:mm:ss", timeZone = "GMT+8") } ?: ""
            } else {
                ""
            }
            statusText.value = convertedLocalDate
        } else {
            // The status is hidden only when liveTime is exactly "LIVE". A null liveTime keeps the
            // status visible, but with empty text.
            showStatus.value = match.liveTime != "LIVE"
            showScores.value = true
            statusText.value = match.liveTime ?: ""
        }

        // Both team rows are anchored to the start of the odds column. The home row lines up with
        // its top edge and the away row with its bottom edge, so each name sits at the height of
        // its odds row.
        Row(modifier = Modifier.constrainAs(homeTeamRef) {
            start.linkTo(statusRef.start)
            top.linkTo(statusRef.top)
        },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically) {
            val homeTeam = match.homeTeam ?: ""
            Text(modifier = Modifier.weight(weight = 1f, fill = false), text = homeTeam, maxLines = 1, style = AppTypography.latoBold12, color = ColorPalette.color04, textAlign = TextAlign.Start, overflow = TextOverflow.Ellipsis)
            // The scores come from string templates, so a null score prints as the text "null".
            if (showScores.value) {
                Spacer(modifier = Modifier.width(6.dp))
                Text(text = "${match.homeScore}", maxLines = 1, style = AppTypography.montserratBold12, color = ColorPalette.color04)
            }
        }

        Row(modifier = Modifier.constrainAs(awayTeamRef) {
            start.linkTo(statusRef.start)
            bottom.linkTo(statusRef.bottom)
        },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically) {
            val awayTeam = match.awayTeam ?: ""
            Text(modifier = Modifier.weight(weight = 1f, fill = false), text = awayTeam, maxLines = 1, style = AppTypography.latoBold12, color = ColorPalette.color04, textAlign = TextAlign.Start, overflow = TextOverflow.Ellipsis)
            if (showScores.value) {
                Spacer(modifier = Modifier.width(6.dp))
                Text(text = "${match.awayScore}", maxLines = 1, style = AppTypography.montserratBold12, color = ColorPalette.color04)
            }
        }
    }
}

/**
 * Draws a 40 dp circular badge with a 26 dp team icon centred inside it. If the image fails to
 * load, it shows a fallback drawable.
 */
@Composable
fun SportsMFeedsTeamIconItem(modifier: Modifier, url: String) {
    // Shadow clips to its shape when the elevation is above zero, so the background that follows
    // is drawn as a circle.
    val rootModifier = modifier
        .shadow(elevation = 4.dp, shape = CircleShape, ambientColor = ColorPalette.color07)
        .background(ColorPalette.color14)
        .size(40.dp)
    Box(
        modifier = rootModifier,
        contentAlignment = Alignment.Center
    ) {
        AsyncImage(
            model = url,
            contentDescription = null,
            modifier = Modifier.size(26.dp),
            error = painterResource(id = R.drawable.ic_invalid_small_light),
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * Draws one row with the handicap text at the start and the odds at the end. The row is 26 dp tall
 * on a rounded background.
 */
@Composable
fun SportsMFeedsTeamOddsItem(modifier: Modifier = Modifier, handicap: String, odds: String) {
    val rootModifier = modifier
        .height(26.dp)
        .clip(RoundedCornerShape(2.dp))
        .background(ColorPalette.color12)
        .padding(horizontal = 8.dp)
    Row(
        modifier = rootModifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = handicap, maxLines = 1, style = AppTypography.latoBold10, color = ColorPalette.color06)
        Spacer(modifier = Modifier.width(4.dp))
        Text(text = odds, maxLines = 1, style = AppTypography.latoBold10, color = ColorPalette.color04)
    }
}

/**
 * Draws the placeholder shown while the page state is Loading. It has a two-column grid block, a
 * single-row horizontal block, and the shared promotion placeholder, separated by the same 16 dp
 * gaps the real sections use.
 */
@Composable
fun SportsLoading() {
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .background(ColorPalette.color14),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            // Inside the page's vertical scroll, a vertical grid must have a bounded height, so it
            // is fixed at 290 dp. LargeGridLoadingItems fills it through the grid scope passed as
            // this.
            LazyVerticalGrid(
                modifier = Modifier
                    .height(290.dp)
                    .fillMaxWidth(),
                columns = GridCells.Fixed(2),
                contentPadding = PaddingValues(horizontal = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                content = {
                    LargeGridLoadingItems(this)
                }
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        Spacer(modifier = Modifier.height(16.dp))
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .background(ColorPalette.color14),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(20.dp))
            // The sizes are given as dimension resource ids, not as Dp values.
            ShimmerItem(width = R.dimen.size_22dp, height = R.dimen.size_12dp, cornerRadius = R.dimen.size_4dp)
            Spacer(modifier = Modifier.height(16.dp))
            // The 160 dp height matches the match card height. GridCells.Fixed(1) lays the
            // placeholders out as a single horizontal row.
            LazyHorizontalGrid(
                modifier = Modifier
                    .height(160.dp)
                    .fillMaxWidth(),
                rows = GridCells.Fixed(1),
                state = rememberLazyGridState(),
                contentPadding = PaddingValues(horizontal = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                content = {
                    SmallGridLoadingItems(this)
                }
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
        Spacer(modifier = Modifier.height(16.dp))
        PromotionLoading()
        Spacer(modifier = Modifier.height(82.dp))
    }
}

/**
 * Shows an event banner that counts down to a target time, or a replacement image once that time
 * has passed. A CountDownTimer updates the day, hour and minute states once a second, and onFinish
 * switches to the replacement. Tapping the banner opens a banner sheet.
 */
@Composable
fun SportsEventBannerSection(baseUrl: String, banner: WorldCupBanner, countdown: Long, position: Double, onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit, onDismissBottomSheet: () -> Unit) {
    // These stay empty strings until the timer's first tick, so the digits are blank at first.
    val day = remember { mutableStateOf("") }
    val hour = remember { mutableStateOf("") }
    val minute = remember { mutableStateOf("") }
    val countdownEnd = remember { mutableStateOf(false) }
    lateinit var remainingTime: String
    // A new timer object is built on every composition. Only the one captured when the
    // DisposableEffect key changes is ever started.
    val timer = object : CountDownTimer(countdown, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            // Hours and minutes are wrapped into their unit, while days are not. For example,
            // 90,061,000 ms gives days 1, hours 25 % 24 = 1 and minutes 1501 % 60 = 1, so
            // "01:01:01". Seconds are dropped, and more than 99 days gives three day digits.
            remainingTime = "%02d:%02d:%02d".format(
                TimeUnit.MILLISECONDS.toDays(millisUntilFinished),
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished) % 24,
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
            )
            // The string is split back into its three fields. Each field is written to its own
            // state, which the three digit Text elements read.
            val parts = remainingTime.split(":")
            day.value = parts[0]
            hour.value = parts[1]
            minute.value = parts[2]
        }

        // This flips the layout to the replacement image on the next recomposition. It stays true
        // for as long as this composable remains in composition.
        override fun onFinish() {
            countdownEnd.value = true
        }
    }
    // The key is the position value. A new value disposes the old effect, which cancels its timer,
    // and then starts the timer built in this composition. The same value keeps the running timer.
    DisposableEffect(key1 = position) {
        timer.start()
        onDispose {
            timer.cancel()
        }
    }
    val rootModifier = Modifier
        .semantics {
            contentDescription = "Home_SportsEventsBanner_${banner.name}"
        }
        .fillMaxWidth()
    val bannerClickInteractionSource = remember { MutableInteractionSource() }
    ConstraintLayout(modifier = rootModifier
        .clickable(
            interactionSource = bannerClickInteractionSource,
            indication = null,
            onClick = {
                onNavigateToBottomSheet {
                    BannerBottomSheetContent(banner = banner, onDismiss = onDismissBottomSheet, sheetContent = onNavigateToBottomSheet)()
                }
            }
        )) {
        val (countdownImageRef, bgImageRef, countdownRef) = createRefs()

        // A countdown of 0 or less, or a finished timer, shows the replacement image. In that case
        // the countdown row is not drawn at all.
        if (countdown <= 0 || countdownEnd.value) {
            AsyncImage(modifier = Modifier.constrainAs(bgImageRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }, model = "${baseUrl}${banner.replacementBanner}", contentScale = ContentScale.FillWidth, contentDescription = null)
        } else {
            val countdownUrl = "${baseUrl}${banner.countdownBanner}"
            AsyncImage(modifier = Modifier
                .fillMaxWidth()
                .constrainAs(countdownImageRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }, model = countdownUrl, contentDescription = null, contentScale = ContentScale.FillWidth)
            Row(
                modifier = Modifier.constrainAs(countdownRef) {
                    // The countdown row has only horizontal links, centred between 12 dp margins.
                    // It has no vertical constraint.
                    linkTo(start = parent.start, end = parent.end, startMargin = 12.dp, endMargin = 12.dp)
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                Text(
                    text = day.value,
                    maxLines = 1,
                    style = AppTypography.montserratBold20,
                    color = ColorPalette.color14
                )
                Spacer(modifier = Modifier.width(2.dp))
                Text(
                    modifier = Modifier.padding(bottom = 3.dp),
                    text = stringResource(R.string.world_cup_banner_days),
                    maxLines = 1,
                    style = AppTypography.latoRegular10,
                    color = ColorPalette.color14
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = hour.value,
                    maxLines = 1,
                    style = AppTypography.montserratBold20,
                    color = ColorPalette.color14
                )
                Spacer(modifier = Modifier.width(2.dp))
                Text(
                    modifier = Modifier.padding(bottom = 3.dp),
                    text = stringResource(R.string.world_cup_banner_hours),
                    maxLines = 1,
                    style = AppTypography.latoRegular10,
                    color = ColorPalette.color14
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = minute.value,
                    maxLines = 1,
                    style = AppTypography.montserratBold20,
                    color = ColorPalette.color14
                )
                Spacer(modifier = Modifier.width(2.dp))
                Text(
                    modifier = Modifier.padding(bottom = 3.dp),
                    text = stringResource(R.string.world_cup_banner_minutes),
                    maxLines = 1,
                    style = AppTypography.latoRegular10,
                    color = ColorPalette.color14
                )
            }
        }
    }
}

/**
 * Draws a titled two-column grid of product tiles. Its total height is computed up front, because
 * the grid sits inside the page's vertical scroll and needs bounded height. The title's rendered
 * line count feeds back into that height through a remembered state.
 */
@Composable
fun SportsProductSection(viewModel: SportsViewModel, title: String?, sportsProducts: List<SportsProduct>, onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit, onDismissBottomSheet: () -> Unit) {
    val titleLineCount = remember { mutableIntStateOf(0) }
    // The height follows the title's line count: 0 lines gives 24 dp, 1 line gives 56 dp, and 2
    // lines gives 72 dp. The title is capped at 2 lines.
    val titleHeight = when (titleLineCount.intValue) {
        0 -> 24
        1 -> 56
        else -> 72
    }
    // Tile height is a fixed share of screen width. For example, a 360 dp wide screen gives about
    // 126.46 dp.
    val itemHeight = LocalConfiguration.current.screenWidthDp * 0.35128
    // This rounds up, so an odd product gets its own row. For example, 5 products give 3 rows.
    val rowCount = if (sportsProducts.size % 2 != 0) sportsProducts.size / 2 + 1 else sportsProducts.size / 2
    // This adds 4 dp of spacing per row and 20 dp at the bottom. For example, a one-line title, 5
    // products and a 360 dp screen give 56 + 130.46 × 3 + 20 ≈ 467.4 dp.
    val sectionHeight = titleHeight + (4 + itemHeight) * rowCount + 20

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(sectionHeight.toFloat().dp)
            .background(ColorPalette.color14),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (!title.isNullOrEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(titleHeight.dp)
                    .padding(horizontal = 12.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = title,
                    color = ColorPalette.color04,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    onTextLayout = { textLayoutResult ->
                        titleLineCount.intValue = textLayoutResult.lineCount
                    },
                    style = AppTypography.latoBold14
                )
            }
        } else {
            // This resets the count during composition. A section whose title became empty then
            // falls back to the 24 dp spacer height.
            titleLineCount.intValue = 0
            Spacer(modifier = Modifier.height(titleHeight.dp))
        }
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 12.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each tile's image URL is the base URL followed directly by the product's image path.
            items(sportsProducts) { product ->
                SportsProductItem("${viewModel.getBaseUrl()}${product.productImage}", product, itemHeight, onNavigateToBottomSheet, onDismissBottomSheet)
            }
        }
    }
}

/**
 * Draws one product tile with its image, an optional promotion tag in the top-left corner and, for
 * products under maintenance, a bottom bar with a maintenance notice. Taps open a product sheet
 * only when the product is not under maintenance.
 */
@Composable
fun SportsProductItem(url: String, product: SportsProduct, itemHeight: Double, onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit, onDismissBottomSheet: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(itemHeight.toFloat().dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    if (!product.isMaintenance) {
                        onNavigateToBottomSheet {
                            SportsProductItemSheetContent(product, onDismissBottomSheet, onNavigateToBottomSheet)()
                        }
                    }
                }
            )
    ) {
        // products under maintenance are shown in grayscale
        val colorFilter = if (product.isMaintenance) {
            val matrix = ColorMatrix()
            matrix.setToSaturation(0f)
            ColorFilter.colorMatrix(matrix)
        } else {
            null
        }
        // The 4 dp top padding sits inside the fixed tile height, so the visible image is 4 dp
        // shorter than itemHeight. FillBounds stretches the image to that box.
        AsyncImage(
            model = url,
            contentDescription = null,
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxSize()
                .clip(RoundedCornerShape(4.dp)),
            error = painterResource(id = R.drawable.ic_invalid_product_item_light),
            contentScale = ContentScale.FillBounds,
            colorFilter = colorFilter
        )
        val promotionTag = product.promotionTag
        if (promotionTag != null) {
            // A tag with null or empty text draws nothing, whatever its colours are.
            if (!promotionTag.text.isNullOrEmpty()) {
                Row(modifier = Modifier.align(Alignment.TopStart)) {
                    Spacer(modifier = Modifier.width(4.dp))
                    Box(
                        modifier = Modifier
                            .height(16.dp)
                            .clip(RoundedCornerShape(2.dp))
                            .background(Utils.colorFromString(promotionTag.bgColor, "#EF4343"))
                            .padding(horizontal = 4.dp),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Text(
                            text = promotionTag.text,
                            color = Utils.colorFromString(promotionTag.textColor),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppTypography.montserratBold8
                        )
                    }
                    Spacer(modifier = Modifier.width(4.dp))
                }
            }
        }
        // The bar covers the bottom 32 dp of the tile. Its lower corners are rounded to match the
        // image's clip.
        if (product.isMaintenance) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(32.dp)
                    .clip(RoundedCornerShape(bottomEnd = 4.dp, bottomStart = 4.dp))
                    .background(ColorPalette.color50)
                    .padding(start = 4.dp, end = 4.dp)
                    .align(Alignment.BottomStart),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(8.dp))
                Image(
                    painter = painterResource(id = R.drawable.ic_maintenance),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    contentScale = ContentScale.FillBounds
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = stringResource(R.string.product_is_under_maintenance),
                    color = ColorPalette.color14,
                    style = AppTypography.latoRegular10
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
        }
    }
}
