/*
 * Renders the casino lobby as a Compose screen, built from a list of section descriptors that the
 * view model publishes through LiveData. CasinoScreen logs the login to two analytics services and
 * starts the page load. It then maps the loading, success and error states to shimmer
 * placeholders, real sections, or an error view with a retry. On success, each descriptor is
 * matched by type and passed to a section composable: a horizontal game strip, a fixed-height
 * vertical grid, a provider strip, promotions, or recently played games. Game and provider tiles
 * open a details sheet through the bottom-sheet callbacks passed down from the screen, or navigate
 * to filtered results with the filter encoded in the route. Retry clears the page content before
 * loading it again.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.theme.AppTypography
import app.theme.ColorPalette
import app.analytics2.AnalyticsEvents
import app.analytics2.AppsFlyerTracker
import app.analytics2.UiState
import coil.compose.AsyncImage
import com.google.firebase.analytics.FirebaseAnalytics
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.SortType
import com.vellaria.cn.app.data.models.response.CasinoCategory
import com.vellaria.cn.app.data.models.response.Game
import com.vellaria.cn.app.data.models.response.Providers
import com.vellaria.cn.app.data.models.response.ViewType2 as ViewType
import com.vellaria.cn.app.data.models.response.ViewTypeCasinoGameProviders
import com.vellaria.cn.app.data.models.response.ViewTypeCasinoPromotions
import com.vellaria.cn.app.data.models.response.ViewTypeCasinoRecentlyPlayedGames
import com.vellaria.cn.app.data.models.response.ViewTypeCasinoSectionGrid
import com.vellaria.cn.app.data.models.response.ViewTypeCasinoSectionWithThreeRows
import com.vellaria.cn.app.data.models.response.ViewTypeCasinoSectionWithTwoRows
import com.vellaria.cn.app.ui.common.Header
import com.vellaria.cn.app.ui.common.ShimmerItem
import com.vellaria.cn.app.ui.common.PageTitle
import com.vellaria.cn.app.ui.common.PromotionSection
import com.vellaria.cn.app.ui.common.RecentlyPlayedGamesSection
import com.vellaria.cn.app.ui.common.PageError
import app.analytics2.ApiUrls
import kotlinx.coroutines.delay
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.net.URLEncoder

/**
 * Entry composable of the lobby. The header stays fixed while everything below it scrolls as one
 * vertical column, so the grids nested in that column are given explicit heights instead of
 * filling the space.
 */
@Composable
fun CasinoScreen(
    model: CasinoViewModel = hiltViewModel(),
    navController: NavController,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit,
) {

    val context = LocalContext.current
    // The analytics instance is fetched on every recomposition, but it is only used inside the
    // first LaunchedEffect below.
    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    // Null until the LiveData emits its first value. The when below draws nothing for that case,
    // so only the header, title and spacing show.
    val casinoState by model.pageContentLiveData.observeAsState()

    // These logging calls run once each time the screen enters composition, not on every
    // recomposition. The cast throws if the screen is hosted by any activity other
    // than MainActivity.
    LaunchedEffect(Unit) {
        AppsFlyerTracker.logLogin(
            context as MainActivity,
            model.getAccountProfile(),
            model.getLoyalty()
        )

        // Sends the same profile and loyalty data to Firebase Analytics that the call above sends
        // to the AppsFlyer tracker.
        AnalyticsEvents.logLogin(
            firebaseAnalytics,
            model.getAccountProfile(),
            model.getLoyalty()
        )
    }

    // Keyed on Unit, so the load starts once per entry into composition. Later reloads come only
    // from the retry callbacks below, which clear the content first.
    LaunchedEffect(Unit) {
        model.loadCasinoPage()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.color11),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Placed above the scrolling Box, so the header does not scroll with the sections.
        Header(
            model = model,
            navController = navController,
            onNavigateToBottomSheet = onNavigateToBottomSheet,
            onDismissBottomSheet = onDismissBottomSheet
        )

        Box(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
            ) {

                Spacer(modifier = Modifier.height(8.dp))

                Box(
                    modifier = Modifier
                        .fillMaxSize()
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .fillMaxWidth()
                    ) {

                        // Remembered across recompositions and passed to the recently played
                        // section as shouldShowSection, so that section works on the same value.
                        // Once it is false, the branch below skips the section and its spacer
                        // until the screen leaves composition and the state is created again.
                        val isRecentlyPlayedExpanded = remember { mutableStateOf(true) }

                        PageTitle(
                            title = stringResource(R.string.casino_title)
                        )

                        Spacer(modifier = Modifier.height(2.dp))

                        when (casinoState) {
                            null -> {}

                            is UiState.Loading -> {
                                // Three placeholders stand in for the real layout while loading: a
                                // three-row strip, a two-row strip and an empty card.
                                CasinoHorizontalSectionLoading(3)
                                CasinoHorizontalSectionLoading(2)
                                CasinoVerticalSectionLoading()
                            }

                            is UiState.Success -> {
                                // The cast assumes the success payload is a list of section
                                // descriptors. The type argument is not checked at runtime.
                                val casinoSuccessState = casinoState as UiState.Success<List<ViewType>>
                                val casinoViewTypeList = casinoSuccessState.data

                                // An empty section list is treated like a failure. It gets the
                                // same error view and retry as the final branch, and the search
                                // bar is not drawn.
                                if (casinoViewTypeList.isEmpty()) {
                                    PageError(
                                        onRefresh = {
                                            model.clearPageContent()
                                            model.loadCasinoPage()
                                        }
                                    )
                                } else {
                                    CasinoSearchAndFilter(
                                        navController = navController,
                                        onNavigateToBottomSheet = onNavigateToBottomSheet,
                                        onDismissBottomSheet = onDismissBottomSheet
                                    )

                                    Spacer(modifier = Modifier.height(16.dp))

                                    // Sections are drawn in the order the list gives them.
                                    // Descriptor types not matched below add nothing, not even
                                    // spacing.
                                    casinoViewTypeList.forEach { item ->
                                        when (item) {
                                            is ViewTypeCasinoRecentlyPlayedGames -> {
                                                // The section is drawn only while the shared flag is
                                                // true, and the flag starts true for each new
                                                // composition of the screen.
                                                if (isRecentlyPlayedExpanded.value) {
                                                    RecentlyPlayedGamesSection(
                                                        viewModel = model,
                                                        shouldShowSection = isRecentlyPlayedExpanded,
                                                        onNavigateToBottomSheet = onNavigateToBottomSheet,
                                                        onDismissBottomSheet = onDismissBottomSheet
                                                    )

                                                    Spacer(modifier = Modifier.height(16.dp))
                                                }
                                            }

                                            is ViewTypeCasinoPromotions -> {
                                                val promotions = item.promotions
                                                // Null or empty promotions skip the section and its
                                                // spacer. On null, isEmpty() yields null, which does
                                                // not equal false.
                                                if (promotions?.isEmpty() == false) {
                                                    PromotionSection(
                                                        navController = navController,
                                                        title = item.title,
                                                        promotions = promotions,
                                                        onNavigateToBottomSheet = onNavigateToBottomSheet,
                                                        onDismissBottomSheet = onDismissBottomSheet
                                                    )

                                                    Spacer(modifier = Modifier.height(16.dp))
                                                }
                                            }

                                            is ViewTypeCasinoSectionWithTwoRows -> {
                                                // At most 20 games go into the two-row strip, and a
                                                // shorter list is passed whole. CasinoSection adds
                                                // its own 16 dp bottom gap, so no spacer follows
                                                // here.
                                                val gameListSection = (item.gameList)?.take(20)
                                                if (!gameListSection.isNullOrEmpty()) {
                                                    CasinoSection(
                                                        navController = navController,
                                                        title = item.title,
                                                        subtitle = item.category,
                                                        seeAll = item.seeAll,
                                                        gameList = gameListSection,
                                                        columns = 2,
                                                        onNavigateToBottomSheet = onNavigateToBottomSheet,
                                                        onDismissBottomSheet = onDismissBottomSheet
                                                    )
                                                }
                                            }

                                            is ViewTypeCasinoSectionWithThreeRows -> {
                                                // Same as the two-row case, but capped at 30 games
                                                // and drawn with three rows.
                                                val gameListSection = (item.gameList)?.take(30)
                                                if (!gameListSection.isNullOrEmpty()) {
                                                    CasinoSection(
                                                        navController = navController,
                                                        title = item.title,
                                                        subtitle = item.category,
                                                        seeAll = item.seeAll,
                                                        gameList = gameListSection,
                                                        columns = 3,
                                                        onNavigateToBottomSheet = onNavigateToBottomSheet,
                                                        onDismissBottomSheet = onDismissBottomSheet
                                                    )
                                                }
                                            }

                                            is ViewTypeCasinoGameProviders -> {
                                                val casinoProvidersList = (item.providers)
                                                // A null or empty provider list draws nothing for
                                                // this descriptor.
                                                if (!casinoProvidersList.isNullOrEmpty()) {
                                                    GameProvidersSection(
                                                        navController = navController,
                                                        title = item.title,
                                                        seeAll = item.seeAll,
                                                        providers = casinoProvidersList,
                                                        onNavigateToBottomSheet = onNavigateToBottomSheet,
                                                        onDismissBottomSheet = onDismissBottomSheet
                                                    )
                                                }
                                            }

                                            is ViewTypeCasinoSectionGrid -> {
                                                // The height is recomputed and written into this
                                                // state on every composition of the branch. The
                                                // remembered value only carries that height into
                                                // CasinoGridSection.
                                                val gridHeight = remember { mutableIntStateOf(0) }
                                                // Capped at 50 games, and this count is what the
                                                // height is computed from. The same first 50 games
                                                // are passed to the grid below.
                                                val gameListSection = (item.gameList)?.take(50)
                                                val numberOfItems = (gameListSection?.size ?: 0) + 4 // rounds up to whole rows of five
                                                val columns = 5
                                                // The raw Float value of a 64 dp tile row. The
                                                // padding value is likewise the 4 dp spacing between
                                                // rows.
                                                val rowHeight = 64.dp.value
                                                val padding = 4.dp.value

                                                // Worked example: for 12 games, (12 + 4) / 5 = 3
                                                // rows, and 3 * 64 + 2 * 4 = 200 dp. With no games
                                                // the height comes out as -4, but CasinoGridSection
                                                // then draws nothing, so the value is not used.
                                                val totalRows = numberOfItems / columns
                                                gridHeight.intValue = (totalRows * rowHeight + (totalRows - 1) * padding).toInt()

                                                // extra = 100 covers what the card adds around the
                                                // grid: the 24, 20 and 24 dp spacers, which leave 32
                                                // dp for the one-line title. With a 200 dp grid the
                                                // card is 300 dp tall.
                                                CasinoGridSection(
                                                    title = item.title,
                                                    category = item.category,
                                                    gameList = item.gameList?.take(50),
                                                    gridHeight = gridHeight,
                                                    extra = 100,
                                                    columns = columns,
                                                    onNavigateToBottomSheet = onNavigateToBottomSheet,
                                                    onDismissBottomSheet = onDismissBottomSheet
                                                )
                                            }

                                            else -> {
                                                // Do nothing
                                            }
                                        }
                                    }

                                }
                            }

                            else -> {
                               // Any state other than null, Loading and Success ends up here. As
                               // in the empty-list case, retry clears the content and reloads.
                               PageError(
                                    onRefresh = {
                                        model.clearPageContent()
                                        model.loadCasinoPage()
                                    },
                                )
                            }
                        }
                    }
                }

                // Extends the scrollable content 56 dp past the last section.
                Spacer(modifier = Modifier.height(56.dp))

            }

        }

    }
}


/**
 * Draws a titled card holding a vertical grid of game tiles. When the list is null or empty it
 * draws nothing at all, including its trailing spacer. gridHeight is supplied by the caller in dp
 * and is only read here.
 */
@Composable
fun CasinoGridSection(
    title: String?,
    category: String?,
    gameList: List<Game>?,
    gridHeight: MutableIntState,
    extra: Int,
    columns: Int,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit
) {

    // The scroll state survives recompositions. It is created even when the list is empty and
    // nothing is drawn.
    val gridState = rememberLazyGridState()

    if (!gameList.isNullOrEmpty()) {
        Card(
            shape = RoundedCornerShape(0.dp),
            backgroundColor = ColorPalette.color14,
            elevation = 0.dp
        ) {

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height((gridHeight.intValue + extra).dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Spacer(modifier = Modifier.height(24.dp))

                Text(
                    modifier = Modifier
                        .padding(start = 12.dp, end = 12.dp),
                    text = title ?: "",
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTypography.latoBold16
                )

                Spacer(modifier = Modifier.height(20.dp))

                // The grid sits inside the screen's vertically scrolling column, where a lazy
                // vertical grid needs a bounded height, so it gets exactly gridHeight dp. If that
                // height were smaller than the rows, the remaining tiles could only be reached by
                // scrolling inside the grid.
                LazyVerticalGrid(
                    modifier = Modifier
                        .height(gridHeight.intValue.dp)
                        .fillMaxWidth(),
                    columns = GridCells.Fixed(columns),
                    contentPadding = PaddingValues(horizontal = 12.dp),
                    state = gridState,
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {

                    // Each tile is tagged with the section's category, or "casino" when it has
                    // none, plus its index within the grid.
                    itemsIndexed(gameList) { index, game ->
                        CasinoGameItem(
                            page = category ?: "casino",
                            game = game,
                            position = index,
                            onNavigateToBottomSheet = onNavigateToBottomSheet,
                            onDismissBottomSheet = onDismissBottomSheet
                        )
                    }
                }

                Spacer(modifier = Modifier.height(24.dp))

            }

        }

        Spacer(modifier = Modifier.height(16.dp))

    }
}

/**
 * Shimmer placeholder for a horizontal game strip with the given number of rows. It uses the same
 * card colour, paddings and spacers as CasinoSection.
 */
@Composable
fun CasinoHorizontalSectionLoading(number: Int) {
    Card(
        shape = RoundedCornerShape(0.dp),
        backgroundColor = ColorPalette.color14,
        elevation = 0.dp
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()

        ) {

            Spacer(modifier = Modifier.height(24.dp))

            // Placeholder for the section title, sized from dimension resources rather than dp
            // literals.
            ShimmerItem(
                width = R.dimen.size_22dp,
                height = R.dimen.size_12dp,
                cornerRadius = R.dimen.size_4dp
            )

            Spacer(modifier = Modifier.height(20.dp))

            // The grid holds ten placeholders per row and is number * 64 + 8 high. For 3 that gives
            // 200 dp, which is three 64 dp rows and two 4 dp gaps.
            LazyHorizontalGrid(
                modifier = Modifier
                    .fillMaxWidth()
                    .height((number * 64 + (8)).dp),
                rows = GridCells.Fixed(number),
                contentPadding = PaddingValues(horizontal = 12.dp),
                state = rememberLazyGridState(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                content = CasinoHorizontalSectionLoadingContent(number)
            )

            Spacer(modifier = Modifier.height(24.dp))

        }

    }

    // Drawn outside the card, matching the 16 dp gap each real section leaves after itself.
    Spacer(modifier = Modifier.height(16.dp))

}

/**
 * Draws a card with no content followed by a 16 dp gap. It takes the place of the vertical grid
 * section while loading.
 */
@Composable
fun CasinoVerticalSectionLoading() {
    Card(
        shape = RoundedCornerShape(0.dp),
        backgroundColor = ColorPalette.color14,
        elevation = 0.dp
    ) {}

    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * Search bar with a filter button. The categories, providers and type are passed unchanged to the
 * filter icon. The screen uses the defaults, so the filter starts with empty lists and the
 * popularity sort. The default SortType pairs the localized label with the fixed key "Popularity",
 * and it can call stringResource because defaults are evaluated in composable context.
 */
@Composable
fun CasinoSearchAndFilter(
    navController: NavController,
    categories: List<CasinoCategory> = emptyList(),
    providers: List<Providers> = emptyList(),
    type: SortType = SortType(
        stringResource(R.string.casino_filter_sort_by_popularity),
        "Popularity"
    ),
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit
) {

    // Used only by the Done keyboard action.
    val kc = LocalSoftwareKeyboardController.current
    // The field is disabled below, so it accepts no typing and this value stays empty. The field
    // acts as a button into the search route.
    var searchText by remember { mutableStateOf("") }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(ColorPalette.color14)
            .padding(12.dp)
    ) {

        // Two references, so the text field can stretch up to the filter button.
        val (searchField, filterButton) = createRefs()

        TextField(
            value = searchText,
            onValueChange = {
                searchText = it
            },
            modifier = Modifier
                .constrainAs(searchField) {
                    // Anchored between the parent's start and the button's start with
                    // fillToConstraints, the field takes all the width the 32 dp button leaves.
                    start.linkTo(parent.start)
                    end.linkTo(filterButton.start)
                    width = Dimension.fillToConstraints
                }
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // Tapping the disabled field navigates to the search screen instead of
                    // focusing it. The null indication means no ripple is drawn.
                    navController.navigate("casinosearchgame")
                }
            ,
            enabled = false,
            leadingIcon = {
                Icon(
                    imageVector = Icons.Filled.Search,
                    contentDescription = null
                )
            },
            colors = TextFieldDefaults.textFieldColors(
                textColor = ColorPalette.textPrimary,
                disabledTextColor = ColorPalette.textSecondary,
                backgroundColor = ColorPalette.color12,
                cursorColor = ColorPalette.textPrimary,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                focusedLabelColor = ColorPalette.textSecondary,
                unfocusedLabelColor = ColorPalette.color06
            ),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(
                onDone = {
                    kc?.hide()
                }
            ),
            maxLines = 1,
            shape = MaterialTheme.shapes.small,
        )

        Card(
            modifier = Modifier
                .size(32.dp)
                .constrainAs(filterButton) {
                    // Linked to both top and bottom, the 32 dp button is centred vertically beside
                    // the field.
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
            shape = RoundedCornerShape(4.dp),
            backgroundColor = ColorPalette.color04,
            elevation = 0.dp
        ) {
            // The icon opens the filters sheet with this bar's selection and sort.
            Box(contentAlignment = Alignment.Center) {
                // The call returns a function, which is invoked right away in this composable
                // scope.
                FilterIcon(onNavigateToBottomSheet, navController, categories, providers, type, onDismissBottomSheet)()
            }
        }
    }
}

/**
 * Titled horizontal strip of game tiles that scrolls sideways. Despite its name, columns sets the
 * number of rows of the horizontal grid. isPromotionsPage changes the accessibility tag prefix,
 * trims the top spacer to 12 dp and removes the bottom one.
 */
@Composable
fun CasinoSection(
    navController: NavController,
    title: String?,
    subtitle: String?,
    seeAll: String?,
    gameList: List<Game>?,
    columns: Int = 2,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit,
    isPromotionsPage: Boolean = false,
) {

    val context = LocalContext.current

    Card(
        shape = RoundedCornerShape(0.dp),
        backgroundColor = ColorPalette.color14,
        elevation = 0.dp
    ) {

        Column(
            modifier = Modifier
                .semantics {
                    // A null title appears as the text "null" in the tag, giving for example
                    // "casino_null".
                    contentDescription = if (isPromotionsPage) "promotions_$title" else "casino_$title"
                }
                .fillMaxWidth()
                .wrapContentHeight()

        ) {

            Spacer(modifier = Modifier.height(if (isPromotionsPage) 12.dp else 24.dp))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {

                Text(
                    modifier = Modifier
                        .weight(1f),
                    text = title ?: "",
                    style = AppTypography.latoBold16
                )

                Spacer(modifier = Modifier.width(4.dp))

                // This row is drawn even when seeAll is null, showing an empty label and the
                // arrow. GameProvidersSection hides its equivalent in that case.
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // The section's category (subtitle) and title open its filtered results.
                            NavigateToFilteredResults(context, subtitle ?: "", title ?: "", navController)()
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Text(
                        text = seeAll ?: "",
                        style = AppTypography.latoRegular12
                    )

                    Spacer(modifier = Modifier.width(2.dp))

                    Image(
                        painter = painterResource(id = R.drawable.ic_arrow_right_dark),
                        contentDescription = null,
                        modifier = Modifier.size(10.dp)
                    )
                }

            }

            Spacer(modifier = Modifier.height(20.dp))

            // The height fits the rows exactly. With 2 rows it is 2 * 64 + 1 * 4 = 132 dp; with 3
            // rows it is 3 * 64 + 2 * 4 = 200 dp, matching the 64 dp tiles and 4 dp spacing.
            LazyHorizontalGrid(
                modifier = Modifier
                    .fillMaxWidth()
                    .height((columns * 64 + (columns - 1) * 4).dp),
                rows = GridCells.Fixed(columns),
                contentPadding = PaddingValues(horizontal = 12.dp),
                state = rememberLazyGridState(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {

                // A null list gives an empty grid, while the header and spacing are still drawn.
                itemsIndexed(gameList.orEmpty()) { index, game ->
                    CasinoGameItem(
                        page = subtitle ?: "casino",
                        game = game,
                        position = index,
                        onNavigateToBottomSheet = onNavigateToBottomSheet,
                        onDismissBottomSheet = onDismissBottomSheet
                    )
                }
            }

            Spacer(modifier = Modifier.height(if (isPromotionsPage) 0.dp else 24.dp))

        }
    }

    Spacer(modifier = Modifier.height(16.dp))

}

/**
 * Titled strip of provider tiles in two rows. When both gridState and itemCount are given, the
 * section writes its measured height into gridState at that index, so a caller can track the
 * heights of the sections it lays out.
 */
@Composable
public fun GameProvidersSection(
    navController: NavController,
    title: String? = null,
    seeAll: String? = null,
    providers: List<Providers>,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit,
    gridState: SnapshotStateList<Int>? = null,
    itemCount: Int? = null
) {


    Card(
        shape = RoundedCornerShape(0.dp),
        backgroundColor = ColorPalette.color14,
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .onSizeChanged { size ->
                    if (gridState != null && itemCount != null) {
                        // size.height is in pixels, not dp. The list must already hold an element
                        // at itemCount: assigning by index does not grow the list, and an
                        // out-of-range index throws.
                        gridState[itemCount] = size.height
                    }
                }

        ) {

            Spacer(modifier = Modifier.height(24.dp))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {

                Text(
                    modifier = Modifier
                        .weight(1f),
                    text = title ?: "",
                    style = AppTypography.latoBold16
                )

                // The see-all link is shown only when seeAll has text.
                if (!seeAll.isNullOrEmpty()) {

                    Spacer(modifier = Modifier.width(4.dp))

                    Row(
                        modifier = Modifier
                            .wrapContentSize()
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // Every provider is listed in the filters sheet, which opens with
                                // nothing selected.
                                FiltersSheetHost(onNavigateToBottomSheet, navController, onDismissBottomSheet).invoke()
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        Text(
                            text = seeAll,
                            style = AppTypography.latoRegular12
                        )

                        Spacer(modifier = Modifier.width(2.dp))

                        Image(
                            painter = painterResource(id = R.drawable.ic_arrow_right_dark),
                            contentDescription = null,
                            modifier = Modifier.size(10.dp)
                        )
                    }

                }

            }

            Spacer(modifier = Modifier.height(20.dp))

            // 100 dp fits two 48 dp provider tiles and one 4 dp gap: 2 * 48 + 4 = 100.
            LazyHorizontalGrid(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp),
                rows = GridCells.Fixed(2),
                contentPadding = PaddingValues(horizontal = 12.dp),
                state = rememberLazyGridState(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {

                // The empty page string makes each tile's tag begin with "_CasinoProviders_".
                itemsIndexed(providers) { index, provider ->
                    ProviderItem(
                        navController = navController,
                        provider = provider,
                        page = "",
                        position = index
                    )
                }
            }

            Spacer(modifier = Modifier.height(24.dp))

        }
    }

    Spacer(modifier = Modifier.height(16.dp))

}

/**
 * One 64 dp game tile. It shows the game image and, for jackpot games, a counter that grows every
 * second; a tap opens the game's details sheet through onNavigateToBottomSheet.
 */
@Composable
fun CasinoGameItem(
    model: CasinoViewModel = hiltViewModel(),
    game: Game,
    page: String = "casino",
    provider: String? = null,
    position: Int,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit
) {

    val initialJackpotAmount = game.highestProgressiveJackpotValue
    // The increase per second arrives as text. A value that does not parse as a Double leaves the
    // jackpot static.
    val rateOfIncrease = game.increasePerSecond?.toDoubleOrNull()
    // The initial amount is read only on the tile's first composition. remember has no key, so a
    // later change of the game's jackpot value is not picked up. A missing jackpot starts at 0.0
    // but is never displayed.
    var dynamicJackpotAmount by remember { mutableDoubleStateOf(initialJackpotAmount ?: 0.0) }

    // Restarted whenever the parsed rate changes. It is cancelled when the tile leaves
    // composition, which ends the endless loop at its next delay.
    LaunchedEffect(
        rateOfIncrease
    ) {

        delay(1000)

        // Adds the rate once per second after an initial one-second wait. For example, 1000.0 with
        // a rate of "0.5" shows 1000.50 after one second and 1001.50 after three. With a null rate
        // the loop still wakes every second but changes nothing.
        while (true) {

            if (rateOfIncrease != null) {
                val newJackpotAmount = dynamicJackpotAmount + rateOfIncrease
                dynamicJackpotAmount = newJackpotAmount
            }

            delay(1000)

        }
    }

    Card(
        modifier = Modifier
            .size(64.dp)
            .semantics {
                // A null provider appears as "null" in the tag, so tiles built without one get
                // tags starting with "casino_null_" followed by the game id and index.
                this.contentDescription =
                    "${page}_${provider}_${game.externalId}_${position}"
            }
            .clickable {

                // The game's details sheet, which offers real and demo play.
                onNavigateToBottomSheet { CasinoGameItemDetailsContent(game, onDismissBottomSheet)() }

            },
        shape = RoundedCornerShape(4.dp),
        backgroundColor = ColorPalette.color12,
        elevation = 0.dp
    ) {

        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
        ) {

            val (image, jackpot) = createRefs()

            // The image URL is the view model's API base URL followed by the image path built from
            // the game's external id.
            AsyncImage(
                model = model.apiBaseUrl + ApiUrls.getCasinoGameImagePath(game.externalId),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(image) {
                        centerTo(parent)
                    }
                    .fillMaxSize()
            )

            // The counter is shown only for games that carry a jackpot value, pinned to the bottom
            // centre over the image.
            if (initialJackpotAmount != null) {
                // "%.2f".format uses the device's default locale, so the decimal separator can be
                // a comma.
                Text(
                    text = "%.2f".format(dynamicJackpotAmount),
                    modifier = Modifier
                        .constrainAs(jackpot) {
                            bottom.linkTo(parent.bottom)
                            centerHorizontallyTo(parent)
                        }
                )
            }

        }

    }

}

/**
 * 48 dp provider logo tile. Tapping it opens filtered results for that single provider.
 */
@Composable
fun ProviderItem(
    model: CasinoViewModel = hiltViewModel(),
    navController: NavController,
    provider: Providers,
    page: String,
    position: Int
) {

    val context = LocalContext.current

    Card(
        modifier = Modifier
            .size(48.dp)
            .semantics {
                this.contentDescription =
                    "${page}_CasinoProviders_${provider.name}_list_${position}"
            }
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {

                // Same default sort as the search bar: the localized popularity label with the key
                // "Popularity".
                val defaultSortType = SortType(
                    context.getString(R.string.casino_filter_sort_by_popularity),
                    "Popularity"
                )
                val defaultCategories: List<CasinoCategory> = emptyList()

                // Each argument is JSON, URL-encoded so that characters such as "/" or "{" do not
                // break the route's path segments. URLEncoder also turns spaces into "+". For
                // example, the empty category list encodes as %5B%5D.
                val encodedDefaultSortType = URLEncoder.encode(Json.encodeToString(defaultSortType), "UTF-8")
                val encodedDefaultCategories = URLEncoder.encode(Json.encodeToString(defaultCategories), "UTF-8")
                val encodedDefaultProviders = URLEncoder.encode(Json.encodeToString(listOf(provider)), "UTF-8")

                // The three segments are in the order sort, categories, providers, and the
                // receiving route must read them in that order.
                navController.navigate("casinofilteredresults/$encodedDefaultSortType/$encodedDefaultCategories/$encodedDefaultProviders")
            },
        shape = RoundedCornerShape(4.dp),
        backgroundColor = ColorPalette.color12,
        elevation = 0.dp
    ) {
        // The icon URL is the base URL joined directly with provider.icon, and a failed load shows
        // the ic_invalid_default drawable. The 12 dp padding leaves a 24 dp logo inside the 48 dp
        // tile.
        AsyncImage(
            model = "${model.apiBaseUrl}${provider.icon}",
            modifier = Modifier
                .size(48.dp)
                .padding(12.dp),
            contentDescription = null,
            error = painterResource(R.drawable.ic_invalid_default)
        )
    }
}
