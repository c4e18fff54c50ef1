/*
 * Draws the live casino page in Jetpack Compose. LiveCasinoScreen observes the view model's
 * content state and logs analytics and starts a content load when it enters composition. It then
 * shows shimmer placeholders, an error page with a retry, or one section for each item in the
 * returned list. Table and provider tiles open bottom sheets by handing composable content to
 * onNavigateToBottomSheet, and onDismissBottomSheet is passed down so that content can close the
 * sheet. Composables that are not given a view model get one from hiltViewModel() for the current
 * owner.
 */
package com.vellaria.cn.app.ui.livecasino

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.firebase.analytics.FirebaseAnalytics
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.data.models.response.CasinoViewType
import com.vellaria.cn.app.data.models.response.LiveCasinoFilterSection
import com.vellaria.cn.app.data.models.response.LiveCasinoFilterWithTwoRowsSection
import com.vellaria.cn.app.data.models.response.LiveCasinoProductsList
import com.vellaria.cn.app.data.models.response.LiveCasinoPromotionsSection
import com.vellaria.cn.app.data.models.response.LiveCasinoProvidersSection as LiveCasinoProvidersViewType
import com.vellaria.cn.app.data.models.response.LiveCasinoRecentlyPlayedGamesSection
import com.vellaria.cn.app.data.models.response.LiveCasinoTableListItem
import com.vellaria.cn.app.data.models.response.LiveCasinoWeeklyWinnersItem
import com.vellaria.cn.app.data.models.response.LiveCasinoWeeklyWinnersSection as LiveCasinoWeeklyWinnersViewType
import com.vellaria.cn.app.ui.common.PageError
import com.vellaria.cn.app.ui.common.Header
import com.vellaria.cn.app.ui.common.PageTitle
import com.vellaria.cn.app.ui.common.PromotionLoading
import com.vellaria.cn.app.ui.common.PromotionSection
import com.vellaria.cn.app.ui.common.RecentlyPlayedGamesSection
import com.vellaria.cn.app.ui.common.ShimmerItem
import com.vellaria.cn.app.utils.Utils
import com.vellaria.cn.app.R
import app.analytics2.AnalyticsEvents
import app.analytics2.AppsFlyerTracker
import app.analytics2.UiState
import app.theme.AppTypography
import app.theme.ColorPalette

/**
 * Shimmer placeholder for one table-list section. It has a header bar, then ten 80 by 104 dp
 * placeholder tiles laid out in recordCount rows, matching the size of the real tiles in
 * LiveCasinoTableListSection.
 */
@Composable
fun LiveCasinoFilterLoading(recordCount: Int = 1)
{
    Card(
        shape = RoundedCornerShape(0.dp),
        backgroundColor = ColorPalette.color14,
        elevation = 0.dp)
    {
        Column(
            modifier = Modifier.wrapContentHeight().fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start)
        {
            Spacer(modifier = Modifier.height(24.dp))

            ShimmerItem(
                height = R.dimen.size_22dp,
                padding = R.dimen.size_12dp,
                cornerRadius = R.dimen.size_4dp)

            Spacer(modifier = Modifier.height(20.dp))

            // The grid fills its rows first, so the ten placeholder tiles make ten columns in one
            // row, or five columns with recordCount 2.
            LazyHorizontalGrid(
                rows = GridCells.Fixed(recordCount),
                modifier = Modifier.height((recordCount * 80 + 8).dp).fillMaxWidth(),
                state = rememberLazyGridState(),
                contentPadding = PaddingValues(horizontal = 12.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp))
            {
                items(10)
                {
                    Card(
                        modifier =
                            Modifier
                                .height(80.dp)
                                .width(104.dp),
                        shape = RoundedCornerShape(4.dp),
                        elevation = 0.dp,
                        backgroundColor = Color.Unspecified)
                    {
                        ShimmerItem(cornerRadius = R.dimen.size_4dp)
                    }
                }
            }

            Spacer(modifier = Modifier.height(24.dp))
        }
    }

    // This spacer sits outside the card, so the 16 dp gap below each section shows the parent
    // background rather than the card colour.
    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * A provider tile, 56 by 148 dp. Tapping it opens a bottom sheet built by
 * LiveCasinoProviderItemSheet, unless the product is under maintenance.
 */
@Composable
fun LiveCasinoProviderItem(
    model: LiveCasinoViewModel = hiltViewModel(),
    item: LiveCasinoProductsList,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit)
{
    // Remembered per tile and passed to the layout as isChained, so the same state survives
    // recompositions of this tile.
    val isLoading = remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }

    Card(
        modifier =
            Modifier
                .height(56.dp)
                .width(148.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null)
                {
                    // While isMaintenance is true the tap does nothing at all, so no sheet opens
                    // for that provider.
                    if (!item.isMaintenance)
                    {
                        onNavigateToBottomSheet {
                            // The sheet content gets both callbacks, so it can close itself or
                            // push further sheets.
                            LiveCasinoProviderItemSheet(item, onDismissBottomSheet, onNavigateToBottomSheet)
                        }
                    }
                },
        shape = RoundedCornerShape(4.dp),
        elevation = 0.dp,
        backgroundColor = Utils.colorFromString(item.backgroundColor, "#3F3F3F"))
    {
        ConstraintLayout(modifier = Modifier.wrapContentHeight().fillMaxWidth())
        {
            // The scope is passed in so LiveCasinoProviderItemLayout can place its children with
            // ConstraintLayout references inside this card.
            LiveCasinoProviderItemLayout(
                scope = this,
                isChained = isLoading,
                viewModel = model,
                product = item)
        }
    }
}

/**
 * Placeholder for the providers section: a header bar and three shimmer cards the size of a real
 * provider tile. Unlike the other placeholders it is not wrapped in a coloured card.
 */
@Composable
fun LiveCasinoProvidersLoading()
{
    Column(
        modifier = Modifier.wrapContentHeight().fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start)
    {
        Spacer(modifier = Modifier.height(24.dp))

        ShimmerItem(
            height = R.dimen.size_22dp,
            padding = R.dimen.size_12dp,
            cornerRadius = R.dimen.size_4dp)

        Spacer(modifier = Modifier.height(20.dp))

        LazyRow(
            modifier = Modifier.wrapContentHeight().fillMaxWidth(),
            state = rememberLazyListState(),
            contentPadding = PaddingValues(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp))
        {
            items(3)
            {
                Card(
                    modifier =
                        Modifier
                            .width(148.dp)
                            .height(56.dp),
                    shape = RoundedCornerShape(4.dp),
                    elevation = 0.dp,
                    backgroundColor = Color.Unspecified)
                {
                    ShimmerItem(cornerRadius = R.dimen.size_4dp)
                }
            }
        }

        Spacer(modifier = Modifier.height(24.dp))
    }

    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * A titled, horizontally scrolling row of provider tiles. A null title shows as empty text, and a
 * null provider list shows the header with an empty row.
 */
@Composable
fun LiveCasinoProvidersSection(
    title: String?,
    providers: List<LiveCasinoProductsList>?,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit)
{
    Column(
        modifier = Modifier.wrapContentHeight().fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start)
    {
        Spacer(modifier = Modifier.height(24.dp))

        Text(
            text = title ?: "",
            modifier = Modifier.wrapContentHeight().fillMaxWidth().padding(horizontal = 12.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTypography.latoBold14)

        Spacer(modifier = Modifier.height(20.dp))

        LazyRow(
            modifier = Modifier.wrapContentHeight().fillMaxWidth(),
            state = rememberLazyListState(),
            contentPadding = PaddingValues(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp))
        {
            // Each provider tile is created without a model argument, so it resolves its view
            // model through hiltViewModel().
            items(providers ?: emptyList())
            { provider ->
                LiveCasinoProviderItem(
                    item = provider,
                    onNavigateToBottomSheet = onNavigateToBottomSheet,
                    onDismissBottomSheet = onDismissBottomSheet)
            }
        }

        Spacer(modifier = Modifier.height(24.dp))
    }

    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * Entry composable for the page. It needs the nav controller for the header and promotions, and
 * the two bottom-sheet callbacks, which it passes down to every section that opens a sheet.
 */
@Composable
fun LiveCasinoScreen(
    model: LiveCasinoViewModel = hiltViewModel(),
    navController: NavController,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit)
{
    val context = LocalContext.current
    // FirebaseAnalytics.getInstance returns the shared instance for the app's context, so calling
    // it on recomposition creates no new tracker.
    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    // observeAsState with no initial value starts from the LiveData's current value, which may be
    // null before anything is posted. The null check further down handles that case.
    val uiStateValue by model.contentState.observeAsState()

    // These calls sit in an effect keyed on Unit, so they run once each time the screen enters
    // composition, not on every recomposition. The cast needs this screen to be hosted in
    // MainActivity, or it throws ClassCastException.
    LaunchedEffect(Unit)
    {
        AppsFlyerTracker.logLiveCasino(
            context as MainActivity,
            model.getAccountProfile(),
            model.getLoyalty())
        AnalyticsEvents.logLiveCasino(
            firebaseAnalytics,
            model.getAccountProfile(),
            model.getLoyalty())
    }

    // A separate effect keyed on Unit, so the content request runs once each time the screen
    // enters composition.
    LaunchedEffect(Unit)
    {
        model.getLiveCasinoContent()
    }

    // Padding is applied before background, so the bottom 56 dp is left unpainted. Scrolling is
    // applied last, so the whole column, header included, scrolls as one.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 56.dp)
            .background(ColorPalette.color11)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start)
    {
        Header(model = model, navController = navController, onNavigateToBottomSheet = onNavigateToBottomSheet, onDismissBottomSheet = onDismissBottomSheet)

        Spacer(modifier = Modifier.height(8.dp))

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart)
        {
            Column(
                modifier = Modifier.wrapContentHeight().fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start)
            {
                // Passed to RecentlyPlayedGamesSection as shouldShowSection. Once anything sets it
                // to false, the next recomposition drops that section and its spacer. Being
                // remembered here, it resets to true only when the screen leaves and re-enters
                // composition.
                val recentlyPlayedGames = remember { mutableStateOf(true) }

                PageTitle(title = stringResource(id = R.string.dashboard_menu_live_casino))

                Spacer(modifier = Modifier.height(2.dp))

                // While the state is still null, only the header, title and 2 dp spacer are drawn.
                // Even the 80 dp bottom spacer is left out.
                if (uiStateValue != null)
                {
                    when (uiStateValue) {
                        is UiState.Loading ->
                        {
                            // Show loading placeholders.
                            if ((uiStateValue as UiState.Loading).isLoading)
                            {
                                // Seven placeholders in all: one two-row table list, three one-row
                                // table lists, then providers, promotions and weekly winners.
                                LiveCasinoFilterLoading(recordCount = 2)
                                LiveCasinoFilterLoading()
                                LiveCasinoFilterLoading()
                                LiveCasinoFilterLoading()
                                LiveCasinoProvidersLoading()
                                PromotionLoading()
                                LiveCasinoWeeklyWinnersLoading()
                            }
                        }
                        is UiState.Success ->
                        {
                            // Type erasure means the cast checks only that the state is Success.
                            // The element types are only checked by the when branches below.
                            @Suppress("UNCHECKED_CAST")
                            val casinoViewTypes =
                                (uiStateValue as UiState.Success<List<CasinoViewType>>).data
                            // A successful but empty list is treated like an error, with the same
                            // retry action.
                            if (casinoViewTypes.isEmpty())
                            {
                                // Show a no data available screen.
                                PageError()
                                {
                                    // Retry clears the content first and then requests it again.
                                    // The else branch below uses the same two calls in the same
                                    // order, so keep the two in step when changing either.
                                    model.clearContent()
                                    model.getLiveCasinoContent()
                                }
                            }
                            else
                            {
                                // Show the content.
                                for (item in casinoViewTypes)
                                {
                                    // An item that matches none of these branches draws nothing.
                                    // The two-row filter check comes before the plain filter
                                    // check, and when takes the first match, so that order matters
                                    // if one type extends the other.
                                    when (item)
                                    {
                                        is LiveCasinoRecentlyPlayedGamesSection ->
                                        {
                                            // Read on each recomposition, so the section
                                            // disappears as soon as shouldShowSection is cleared.
                                            if (recentlyPlayedGames.value)
                                            {
                                                RecentlyPlayedGamesSection(viewModel = model, shouldShowSection = recentlyPlayedGames, onNavigateToBottomSheet = onNavigateToBottomSheet, onDismissBottomSheet= onDismissBottomSheet)

                                                Spacer(modifier = Modifier.height(16.dp))
                                            }
                                        }
                                        is LiveCasinoPromotionsSection ->
                                        {
                                            val title = item.title
                                            val promotions = item.promotions
                                            // A section with no promotions is skipped entirely,
                                            // spacer included. Its title may still be null when
                                            // passed on.
                                            if (!promotions.isNullOrEmpty())
                                            {
                                                PromotionSection(
                                                    navController = navController,
                                                    title = title,
                                                    promotions = promotions,
                                                    onNavigateToBottomSheet = onNavigateToBottomSheet,
                                                    onDismissBottomSheet= onDismissBottomSheet)

                                                Spacer(modifier = Modifier.height(16.dp))
                                            }
                                        }
                                        is LiveCasinoFilterWithTwoRowsSection ->
                                        {
                                            // Empty or null product lists skip the section.
                                            // Maintenance data alone never draws anything.
                                            if (!item.products.isNullOrEmpty())
                                            {
                                                // Two rows make the grid 2 × 80 + 8 = 168 dp tall.
                                                LiveCasinoTableListSection(
                                                    item.title,
                                                    item.products,
                                                    item.maintenanceProducts,
                                                    rows = 2,
                                                    onNavigateToBottomSheet = onNavigateToBottomSheet,
                                                    onDismissBottomSheet = onDismissBottomSheet)
                                            }
                                        }
                                        is LiveCasinoFilterSection ->
                                        {
                                            // Same as the two-row case, but uses the default of
                                            // one row, which gives an 88 dp tall grid.
                                            if (!item.products.isNullOrEmpty())
                                            {
                                                LiveCasinoTableListSection(
                                                    item.title,
                                                    item.products,
                                                    item.maintenanceProducts,
                                                    onNavigateToBottomSheet = onNavigateToBottomSheet,
                                                    onDismissBottomSheet = onDismissBottomSheet)
                                            }
                                        }
                                        is LiveCasinoProvidersViewType ->
                                        {
                                            // Providers are drawn only when the list has at least
                                            // one entry.
                                            if (!item.providers.isNullOrEmpty())
                                            {
                                                LiveCasinoProvidersSection(
                                                    item.title,
                                                    item.providers,
                                                    onNavigateToBottomSheet = onNavigateToBottomSheet,
                                                    onDismissBottomSheet = onDismissBottomSheet)
                                            }
                                        }
                                        is LiveCasinoWeeklyWinnersViewType ->
                                        {
                                            // The section itself shows at most five of these
                                            // winners.
                                            if (!item.weeklyWinners.isNullOrEmpty())
                                            {
                                                LiveCasinoWeeklyWinnersSection(
                                                    item.title,
                                                    item.weeklyWinners)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        else ->
                        {
                            // Show an error.
                            PageError()
                            {
                                model.clearContent()
                                model.getLiveCasinoContent()
                            }
                        }
                    }

                    // Added after every branch, including loading and error, so the page always
                    // ends with 80 dp of space once a state exists.
                    Spacer(modifier = Modifier.height(80.dp))
                }
            }
        }
   }
}

/**
 * One 80 by 104 dp table tile. isReserved chooses between the tile's normal fields and its
 * reserved fields, and a tap opens a bottom sheet with that table's details.
 */
@Composable
fun LiveCasinoTableListItem(
    model: LiveCasinoViewModel = hiltViewModel(),
    page: String,
    index: Int,
    tableListItem: LiveCasinoTableListItem,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit,
    isReserved: Boolean)
{
    // All three values switch together on isReserved, so the tile face and the sheet always show
    // the same variant.
    val itemName =
        if (isReserved) tableListItem.reservedName
        else tableListItem.name
    val productName =
        if (isReserved) tableListItem.reservedProductName
        else tableListItem.productName
    val banner =
        if (isReserved) tableListItem.reservedProductBanner
        else tableListItem.productBanner

    Card(
        modifier =
            Modifier
                .semantics { contentDescription = "${page}_LiveCasino_${productName}_$index" }
                .height(80.dp)
                .width(104.dp)
                .clickable()
                {
                    // The sheet shows itemName, while the tile face below shows productName.
                    // onNavigateToBottomSheet is passed as the image callback so the sheet can
                    // open another sheet.
                    onNavigateToBottomSheet {
                        TableListItemContent(
                            productName = itemName,
                            item = tableListItem,
                            reserved = isReserved,
                            onClose = onDismissBottomSheet,
                            onImageCallback = onNavigateToBottomSheet)
                    }
                },
        shape = RoundedCornerShape(4.dp),
        elevation = 0.dp)
    {
        ConstraintLayout(modifier = Modifier.height(80.dp).width(104.dp))
        {
            // A missing banner is passed as an empty path. The tile's text is the product name
            // picked above.
            TableListItemContent(
                scope = this,
                viewModel = model,
                imagePath = banner ?: "",
                text = productName).Content()
        }
    }
}

/**
 * A titled section holding a horizontally scrolling grid of tiles in a set number of rows. Callers
 * can pass their own tiles builder. The default is built from the items, maintenance map and
 * callbacks, which Kotlin allows because those parameters come before it.
 */
@Composable
fun LiveCasinoTableListSection(
    title: String?,
    items: List<LiveCasinoTableListItem>?,
    maintenance: Map<String, Boolean>?,
    rows: Int = 1,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit,
    // A tile takes its reserved fields only when its own product is under maintenance.
    tiles: (LazyGridScope) -> Unit =
        LiveCasinoTableListGridContent(items, maintenance, onNavigateToBottomSheet, onDismissBottomSheet))
{
    Card(
        shape = RoundedCornerShape(0.dp),
        backgroundColor = ColorPalette.color14,
        elevation = 0.dp)
    {
        Column(
            modifier = Modifier.wrapContentHeight().fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start)
        {
            Spacer(modifier = Modifier.height(24.dp))

            Text(
                text = title ?: "",
                modifier = Modifier.wrapContentHeight().fillMaxWidth().padding(horizontal = 12.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTypography.latoBold14)

            Spacer(modifier = Modifier.height(20.dp))

            LazyHorizontalGrid(
                rows = GridCells.Fixed(rows),
                modifier = Modifier.height((rows * 80 + 8).dp).fillMaxWidth(),
                state = rememberLazyGridState(),
                contentPadding = PaddingValues(horizontal = 12.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp))
            {
                // The builder adds its items directly to this grid's scope, so whatever it
                // declares becomes the grid's cells.
                tiles(this)
            }

            Spacer(modifier = Modifier.height(24.dp))
        }
    }

    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * One weekly winner row: a logo, the game name, the multiplier and the amount won. The remaining
 * width is split between the three texts by weight.
 */
@Composable
fun LiveCasinoWeeklyWinnersItem(
    model: LiveCasinoViewModel = hiltViewModel(),
    item: LiveCasinoWeeklyWinnersItem)
{
    val multiplier = item.multiplier
    // Builds a styled label. For multiplier "25" it reads "x 25", with the "x" in color07 and the
    // number in the span's default colour.
    val multiplierAnnotation = buildAnnotatedString {
        withStyle(style = AppTypography.montserratBoldSpan12.copy(color = ColorPalette.color07))
        {
            append("x")
        }

        append(" ")

        withStyle(style = AppTypography.montserratBoldSpan12)
        {
            append(multiplier)
        }
    }

    Card(
        modifier = Modifier.wrapContentHeight().fillMaxWidth(),
        backgroundColor = ColorPalette.color12,
        elevation = 0.dp)
    {
        Row(
            modifier = Modifier.wrapContentHeight().fillMaxWidth().padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start)
        {
            Card(
                modifier = Modifier.wrapContentSize(),
                shape = RoundedCornerShape(2.dp),
                elevation = 0.dp)
            {
                LiveCasinoWeeklyWinnerLogo(
                    viewModel = model,
                    item = item).Content()
            }

            Spacer(modifier = Modifier.width(8.dp))

            Text(
                text = item.gameName ?: "",
                modifier = Modifier.weight(2f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.latoRegular14)

            Spacer(modifier = Modifier.width(8.dp))

            Text(
                text = multiplierAnnotation,
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.End)

            Spacer(modifier = Modifier.width(8.dp))

            // Any leading yen sign and surrounding whitespace are removed, because the sign is
            // added back in its own style. "¥1,200" is shown as "¥ 1,200", and a null amount shows
            // as "¥ ".
            val amount = (item.amount ?: "").removePrefix("\u00a5").trim()
            // A null flag counts as false.
            val isAmountWonGreaterThanWageredAmount = item.isAmountWonGreaterThanWageredAmount == true
            val winnerAmount = buildAnnotatedString {
                // When the win beats the wager, both the sign and the amount use color282.
                // Otherwise the sign uses color07 and the amount uses color04.
                withStyle(style = AppTypography.montserratBoldSpan12.copy(color = if (isAmountWonGreaterThanWageredAmount) ColorPalette.color282 else ColorPalette.color07))
                {
                    append("\u00a5")
                }

                append(" ")

                withStyle(style = AppTypography.montserratBoldSpan12.copy(color = if (isAmountWonGreaterThanWageredAmount) ColorPalette.color282 else ColorPalette.color04))
                {
                    append(amount)
                }
            }

            Text(
                text = winnerAmount,
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.End)
        }
    }
}

/**
 * Placeholder for the weekly winners section: a header bar over a plain block in the row colour.
 */
@Composable
fun LiveCasinoWeeklyWinnersLoading()
{
    Card(
        shape = RoundedCornerShape(0.dp),
        backgroundColor = ColorPalette.color14,
        elevation = 0.dp)
    {
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start)
        {
            Spacer(modifier = Modifier.height(24.dp))

            ShimmerItem(
                height = R.dimen.size_22dp,
                padding = R.dimen.size_12dp,
                cornerRadius = R.dimen.size_4dp)

            Spacer(modifier = Modifier.height(20.dp))

            Card(
                modifier = Modifier.fillMaxSize().height(2.5.dp.times(56)),
                backgroundColor = ColorPalette.color12,
                elevation = 0.dp)
            {
            }
        }
    }

    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * A titled card listing weekly winners. Both arguments default to null, and a null list shows only
 * the title and spacing.
 */
@Composable
fun LiveCasinoWeeklyWinnersSection(
    title: String? = null,
    weeklyWinners: List<LiveCasinoWeeklyWinnersItem>? = null)
{
    Card(
        shape = RoundedCornerShape(0.dp),
        backgroundColor = ColorPalette.color14,
        elevation = 0.dp)
    {
        Column(
            modifier = Modifier.wrapContentHeight().fillMaxWidth().padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start)
        {
            Spacer(modifier = Modifier.height(24.dp))

            Text(
                text = title ?: "",
                modifier = Modifier.wrapContentHeight().fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTypography.latoBold14)

            Spacer(modifier = Modifier.height(20.dp))

            Column(
                modifier = Modifier.wrapContentHeight().fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start)
            {
                // Only the first five winners are shown, in list order. Shorter lists show every
                // entry.
                weeklyWinners?.take(5)?.forEach { item ->
                    LiveCasinoWeeklyWinnersItem(
                        item = item)
                }
            }

            Spacer(modifier = Modifier.height(24.dp))
        }
    }

    Spacer(modifier = Modifier.height(16.dp))
}
