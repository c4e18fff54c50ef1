/*
 * Shows casino games that match a sort type, categories and providers handed in by the caller, and
 * lets the user drop filters and page through the results. The three filter inputs are copied into
 * remembered state and rebuilt on every composition into a map that keys a LaunchedEffect. When a
 * chip removal changes that map, the first page is requested from CasinoFilteredResultsViewModel,
 * and reaching the bottom of the vertical scroll requests further pages with the same map. Results
 * arrive through the model's filteredGames LiveData and render either as a fixed-height
 * five-column grid or, when empty, as NoFilteredResultsFound. Back press and the clear icon share
 * one navigation path to the casino route.
 */
package com.vellaria.cn.app.ui.casino

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.SortType
import com.vellaria.cn.app.data.models.response.CasinoCategory
import com.vellaria.cn.app.data.models.response.Providers
import com.vellaria.cn.app.ui.common.MansionButton
import com.vellaria.cn.app.ui.common.Header
import com.vellaria.cn.app.ui.common.PageTitle
import com.vellaria.cn.app.ui.jackpot.JackpotBannerSection
import app.theme.AppTypography
import app.theme.ColorPalette
import androidx.compose.foundation.lazy.grid.items as gridItems

/**
 * The two navigation callbacks receive composable content to show in a bottom sheet or floating
 * page, and this screen only forwards them to its children.
 */
@Composable
fun CasinoFilteredResultsScreen(
    model: CasinoFilteredResultsViewModel = hiltViewModel(),
    navController: NavController,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onNavigateToFloatingPage: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit,
    selectedSortType: SortType,
    selectedCategories: List<CasinoCategory>,
    selectedProviders: List<Providers>
) {
    // Holds the measured pixel height of the outer column, set from onSizeChanged below. The state
    // object itself, not its value, is handed to JackpotSectionSlot, so later updates stay
    // readable there.
    val headerHeightState = remember { mutableIntStateOf(0) }
    var headerHeight by headerHeightState

    // These are remembered without keys, so they are seeded from the arguments on first
    // composition only and afterwards change solely through the chip removals below.
    val sortTypeState = remember { mutableStateOf(selectedSortType) }
    val categoriesState = remember { mutableStateOf(selectedCategories) }
    val providersState = remember { mutableStateOf(selectedProviders) }

    // Rebuilt on each recomposition, but Map equality is structural, so the LaunchedEffect keyed
    // on it restarts only when the contents change. For example, removing category b from [a, b]
    // turns categoryname into [a] and triggers a refetch, while an unrelated recomposition does
    // not. Entries with a null name are dropped by mapNotNull.
    val selectedFilter = mapOf(
        "sort" to listOf(sortTypeState.value.value),
        "categoryname" to categoriesState.value.mapNotNull { category -> category.name }.toList(),
        "productname" to providersState.value.mapNotNull { provider -> provider.name }.toList(),
    )

    val scrollState = rememberScrollState()
    // Read from the previous back stack entry, so it names the screen beneath this one.
    val parentRoute = navController.previousBackStackEntry?.destination?.route

    // Navigates to the casino route and pops the screen beneath this one plus everything above it.
    // With no previous entry, the navigate simply pushes casino onto the stack.
    fun onBackPress() {
        navController.navigate("casino") {
            parentRoute?.let {
                popUpTo(it) {
                    inclusive = true
                }
            }
        }
    }

    // Routes system back through the same path as the clear icon instead of a plain pop.
    BackHandler(enabled = true) {
        onBackPress()
    }

    // onSizeChanged sits before verticalScroll, so it reports the scroll viewport's size, not the
    // full scrollable content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .onSizeChanged { headerHeight = it.height }
            .background(ColorPalette.color11)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        Header(
            model = model,
            navController = navController,
            onNavigateToBottomSheet = onNavigateToBottomSheet,
            onDismissBottomSheet = onDismissBottomSheet,
        )

        Spacer(modifier = Modifier.height(8.dp))

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                PageTitle(stringResource(R.string.casino_title))

                Spacer(modifier = Modifier.height(2.dp))

                CasinoSearchAndFilter(
                    navController = navController,
                    categories = categoriesState.value,
                    providers = providersState.value,
                    type = selectedSortType,
                    onNavigateToBottomSheet = onNavigateToBottomSheet,
                    onDismissBottomSheet = onDismissBottomSheet,
                )

                Spacer(modifier = Modifier.height(16.dp))

                Card(
                    shape = RoundedCornerShape(0.dp),
                    backgroundColor = ColorPalette.color14,
                    elevation = 0.dp,
                ) {
                    Column(
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth(),
                    ) {
                        // Set true by a chip removal before the filter state changes, and cleared
                        // by the filter effect once its fetch call returns. While it is true, the
                        // bottom-of-scroll effect does not request another page.
                        var isFiltering by remember { mutableStateOf(false) }

                        Spacer(modifier = Modifier.height(16.dp))

                        LazyRow(
                            modifier = Modifier
                                .wrapContentHeight()
                                .fillMaxWidth(),
                            state = rememberLazyListState(),
                            contentPadding = PaddingValues(horizontal = 12.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // Category chips come first, in selection order. Each chip removes its
                            // own entry with list minus element, which drops the first equal item,
                            // and the new list changes selectedFilter and so restarts the
                            // first-page fetch.
                            items(categoriesState.value) { category ->
                                SelectedFilterChip(
                                    headerCaption = category.displayName,
                                    imageUrl = "",
                                    onClick = {
                                        isFiltering = true
                                        categoriesState.value = categoriesState.value - category
                                    },
                                    withCloseButton = true,
                                )
                            }
                            // Provider chips follow the category chips in the same row and remove
                            // themselves the same way.
                            items(providersState.value) { provider ->
                                SelectedFilterChip(
                                    headerCaption = provider.name,
                                    imageUrl = "",
                                    onClick = {
                                        isFiltering = true
                                        providersState.value = providersState.value - provider
                                    },
                                    withCloseButton = true,
                                )
                            }
                        }

                        // The jackpot banner is shown only while the jackpot category is selected
                        if (categoriesState.value.any { it.displayName == "累积奖金" }) {
                            JackpotBannerSection(
                                modifier = Modifier
                                    .padding(horizontal = 12.dp)
                                    .padding(top = 8.dp),
                            ) {
                                // The floating page opens the jackpot page, sized from this
                                // screen's height.
                                JackpotSectionSlot(onNavigateToFloatingPage, headerHeightState, navController, onNavigateToBottomSheet, onDismissBottomSheet).invoke()
                            }
                        }

                        Spacer(modifier = Modifier.height(16.dp))

                        Row(
                            modifier = Modifier
                                .wrapContentSize()
                                .fillMaxWidth()
                                .padding(12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                text = stringResource(R.string.casino_filter_results),
                                style = AppTypography.latoBold14,
                            )
                            // The weighted spacer pushes the clear label and icon to the far end
                            // of the row.
                            Spacer(modifier = Modifier.weight(1f))
                            Text(
                                text = stringResource(R.string.casino_search_game_clear),
                                style = AppTypography.latoRegular12,
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            // Only the icon handles the click, not the label, and it leaves the
                            // screen through onBackPress.
                            Image(
                                painter = painterResource(id = R.drawable.ic_close_with_gray_bg),
                                contentDescription = "icon close with gray bg",
                                modifier = Modifier
                                    .size(10.dp)
                                    .clickable { onBackPress() },
                            )
                        }

                        Spacer(modifier = Modifier.height(20.dp))

                        var gridHeight by remember { mutableIntStateOf(0) }
                        // Page numbers start at 1. The filter effect resets the page to 1, and the
                        // scroll effect adds 1 each time it fires.
                        var currentPage by remember { mutableIntStateOf(1) }
                        // A read-only delegate, so every request uses a page size of 20.
                        val pageSize by remember { mutableIntStateOf(20) }
                        // Null until the LiveData first emits. The bottom-of-scroll effect treats
                        // null as no first page yet, and the result block below renders nothing.
                        val games by model.filteredGames.observeAsState()

                        // Runs on first composition and whenever the filter map's contents change.
                        // Every run restarts from page 1 with the current filter.
                        LaunchedEffect(selectedFilter) {
                            currentPage = 1
                            model.getFilteredGames(selectedFilter, pageSize, currentPage)
                            isFiltering = false
                        }

                        // Loads the next page once the screen is scrolled to the bottom
                        LaunchedEffect(scrollState.value == scrollState.maxValue) {
                            // currentPage is shared with the filter effect, which resets it to 1.
                            // Reaching the bottom, once the first page has arrived and no filter
                            // fetch is running, requests the next page with the current filter
                            // and the fixed pageSize.
                            if (scrollState.value != scrollState.maxValue || isFiltering || games == null) return@LaunchedEffect
                            // The effect is keyed on a Boolean, so it runs only when reaching or
                            // leaving the bottom flips that value. Staying at the bottom does not
                            // fire it again, so the next page is requested only after new content
                            // grows maxValue and the user scrolls to the end once more.
                            currentPage += 1
                            model.getFilteredGames(selectedFilter, pageSize, currentPage)
                        }

                        // Nothing below renders until the first result arrives.
                        games?.let { list ->
                            // Five games per row, 64dp high with 4dp spacing between rows
                            val rows = (list.size + 4) / 5
                            // The lazy grid sits inside a verticalScroll column, which measures
                            // children with unbounded height, so the grid needs this explicit
                            // height to lay out. An empty list gives -4, but that case shows
                            // NoFilteredResultsFound, which does not read gridHeight.
                            gridHeight = rows * 64 + (rows - 1) * 4
                            if (list.isEmpty()) {
                                // Its button pops one back stack entry, whereas back press and the
                                // clear icon go through onBackPress.
                                NoFilteredResultsFound(
                                    onActionButtonClick = { navController.popBackStack() },
                                )
                            } else {
                                // The five fixed columns and 4dp row gaps must match the numbers
                                // in the height formula above, so changing one means changing the
                                // other.
                                LazyVerticalGrid(
                                    columns = GridCells.Fixed(5),
                                    modifier = Modifier
                                        .height(gridHeight.dp)
                                        .fillMaxWidth(),
                                    state = rememberLazyGridState(),
                                    contentPadding = PaddingValues(horizontal = 12.dp),
                                    verticalArrangement = Arrangement.spacedBy(4.dp),
                                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                                ) {
                                    gridItems(list) { game ->
                                        CasinoGameItem(
                                            game = game,
                                            position = list.indexOf(game),
                                            onNavigateToBottomSheet = onNavigateToBottomSheet,
                                            onDismissBottomSheet = onDismissBottomSheet,
                                        )
                                    }
                                }
                                Spacer(modifier = Modifier.height(24.dp))
                            }
                        }
                    }
                }

                Spacer(modifier = Modifier.height(72.dp))
            }
        }
    }
}

/**
 * A click invokes onClick only when withCloseButton is true. With the default of false, the chip
 * ignores taps even if a callback is given.
 */
@Composable
fun SelectedFilterChip(
    model: CasinoFilteredResultsViewModel = hiltViewModel(),
    headerCaption: String? = null,
    imageUrl: String,
    onClick: (() -> Unit)? = null,
    withCloseButton: Boolean = false,
) {
    Card(
        modifier = Modifier.wrapContentSize(),
        shape = RoundedCornerShape(4.dp),
        backgroundColor = ColorPalette.color12,
        elevation = 0.dp,
    ) {
        // Passed to clickable together with a null indication, so taps show no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        ConstraintLayout(
            modifier =
                Modifier
                    .wrapContentSize()
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .clickable(interactionSource, null) {
                        if (withCloseButton) onClick?.invoke()
                    },
        ) {
            // A null caption renders as empty text.
            Text(text = headerCaption ?: "")
        }
    }
}

/**
 * A static empty-state block whose only interactive part is the button, which calls
 * onActionButtonClick.
 */
@Composable
fun NoFilteredResultsFound(
    onActionButtonClick: () -> Unit,
) {
    Box(
        modifier =
            Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .background(ColorPalette.color14),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier =
                Modifier
                    .wrapContentHeight()
                    .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(24.dp))

            Image(
                painter = painterResource(id = R.drawable.ic_no_results_found),
                contentDescription = "image no results found",
                modifier =
                    Modifier
                        .height(120.dp)
                        .width(128.dp),
            )

            Spacer(modifier = Modifier.height(20.dp))

            Text(
                text = "抱歉, 没有找到结果",
                modifier = Modifier.wrapContentSize().fillMaxWidth(),
                style = AppTypography.latoBold16,
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(4.dp))

            Text(
                text = "请尝试选择其他过滤器",
                modifier = Modifier.wrapContentSize().fillMaxWidth(),
                style = AppTypography.latoRegular12,
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(20.dp))

            // Fixed as enabled and not loading, so each tap reaches the callback.
            MansionButton(
                modifier = Modifier.wrapContentHeight().width(120.dp),
                onActionButtonClick = onActionButtonClick,
                enabled = true,
                showLoading = false,
                buttonText = "返回",
            )

            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
