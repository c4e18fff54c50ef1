/*
 * Shows the promotions page: a horizontal strip of the player's own promotions, a row of category
 * chips and a grid of the chosen category's promotions, with pull-to-refresh and an error panel.
 * PromotionsScreen reads four LiveData streams from PromotionsViewModel and asks the model to load
 * categories and player promotions on first composition and again on each refresh. The state of
 * the player promotions decides which of these parts appear. The chosen category is held as screen
 * state and handed down to both the chips and the grid. PromotionItem turns a tapped promotion,
 * with its first three named categories, into URL-encoded JSON path segments for the details
 * route.
 */
package com.vellaria.cn.app.ui.promotions

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.response.CmsPromotionsCategory
import com.vellaria.cn.app.data.models.response.PlayerPromotions
import com.vellaria.cn.app.data.models.response.PromotionCategoryItem
import com.vellaria.cn.app.ui.common.MansionButton
import com.vellaria.cn.app.ui.common.Header
import com.vellaria.cn.app.ui.common.PageTitle
import app.theme.ColorPalette
import app.theme.AppTypography
import java.net.URLEncoder
import kotlinx.coroutines.launch
import app.analytics2.UiState
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Draws the player's promotions as one horizontally scrolling row on a flat, square-cornered card;
 * the row's items come from PromotionListContent, which is given the same list and NavController.
 */
@Composable
fun MyPromotions(navController: NavController, promotions: List<PlayerPromotions>) {
    Card(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        elevation = 0.dp,
        shape = RoundedCornerShape(0.dp),
        backgroundColor = ColorPalette.color14
    ) {
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
        ) {
            Spacer(modifier = Modifier.height(12.dp))

            // A fresh list state is remembered here, so the scroll position lasts only as long as
            // this row stays composed.
            LazyRow(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth(),
                state = rememberLazyListState(),
                contentPadding = PaddingValues(horizontal = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                content = PromotionListContent(promotions, navController)
            )

            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

/**
 * Centred "sorry, refresh" panel; the button only calls onRefresh, which defaults to doing
 * nothing, so a caller must pass it for the button to have any effect.
 */
@Composable
fun NoPromotionsError(
    onRefresh: () -> Unit = {},
) {
    Box(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(ColorPalette.color14)
    ) {
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(24.dp))

            Image(
                painter = painterResource(id = R.drawable.ic_error_large),
                contentDescription = "image no results found",
                modifier = Modifier
                    .height(120.dp)
                    .width(128.dp)
            )

            Spacer(modifier = Modifier.height(20.dp))

            Text(
                text = stringResource(id = R.string.we_are_sorry),
                modifier = Modifier
                    .wrapContentSize()
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = AppTypography.latoBold16,
            )

            Spacer(modifier = Modifier.height(4.dp))

            Text(
                text = stringResource(id = R.string.refresh_page_message),
                modifier = Modifier
                    .wrapContentSize()
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = AppTypography.latoRegular14,
            )

            Spacer(modifier = Modifier.height(20.dp))

            MansionButton(
                modifier = Modifier
                    .wrapContentHeight()
                    .width(120.dp),
                onActionButtonClick = onRefresh,
                true,
                false,
                buttonText = stringResource(id = R.string.refresh_page)
            )

            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * One category chip: selected picks the background and text colours, and a tap reports this
 * category to onItemSelected, which is the only way a chip can change the selection.
 */
@Composable
fun PromotionCategory(
    category: PromotionCategoryItem,
    selected: Boolean,
    onItemSelected: (PromotionCategoryItem) -> Unit
) {
    // Tapping shows no ripple because indication is null, so the colour change after the caller
    // updates selected is the only feedback.
    Card(
        modifier = Modifier
            .wrapContentSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onItemSelected(category) },
        shape = RoundedCornerShape(2.dp),
        backgroundColor = if (selected) ColorPalette.color27 else ColorPalette.color20,
        elevation = 0.dp
    ) {
        // A null displayName shows as an empty label rather than failing.
        Text(
            text = category.displayName ?: "",
            modifier = Modifier
                .wrapContentSize()
                .padding(horizontal = 12.dp, vertical = 8.dp),
            color = if (selected) ColorPalette.color29 else ColorPalette.color06,
            style = AppTypography.latoBold12
        )
    }
}

/**
 * One promotion card that opens its details on tap; a width given in dp fixes the card's width,
 * and null makes it fill the parent's width.
 */
@Composable
fun PromotionItem(
    model: PromotionsViewModel = hiltViewModel(),
    navController: NavController,
    promotion: PlayerPromotions,
    width: Int? = null
) {
    val context = LocalContext.current

    // Extract and filter categories
    val categories = mutableListOf<CmsPromotionsCategory>()
    // Categories with a null or empty displayName are dropped before the limit of three is
    // applied, so for five categories whose first two are unnamed, the third, fourth and fifth are
    // kept. A null categoriesItemList leaves the list empty. The list is rebuilt on each
    // recomposition rather than remembered.
    categories.addAll(
        promotion.categoriesItemList
            ?.filter { !it.displayName.isNullOrEmpty() }
            ?.take(3)
            ?: emptyList()
    )

    Card(
        modifier = Modifier
            .wrapContentSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // The promotion is serialized at tap time, so the details route receives its
                // fields as they are at that moment.
                val serializedPromotion = Json.encodeToString(promotion)
                // URLEncoder uses form encoding: spaces become "+" and characters such as "/"
                // become percent escapes, which keeps the JSON from splitting the route into extra
                // path segments.
                val item = URLEncoder.encode(serializedPromotion, "UTF-8")
                // Escape the percent signs once more so the navigation argument survives decoding
                val safeItem = item.replace("%", "%25")
                // Unlike the promotion, the category list is encoded once only; for example "{"
                // becomes "%7B" in this segment but "%257B" in the promotion segment, where one
                // decode leaves "%7B". The two segments therefore arrive with different levels of
                // escaping.
                val list = URLEncoder.encode(Json.encodeToString(categories as List<CmsPromotionsCategory>), "UTF-8")

                // The promotion segment comes first and the categories second, matching the order
                // the two values are built above.
                navController.navigate("promotiondetails/${safeItem}/${list}")
            },
        shape = RoundedCornerShape(4.dp),
        elevation = 0.dp
    ) {
        // width.dp turns the Int into a dp size, so a value of 160 gives a card 160 dp wide.
        ConstraintLayout(
            modifier = if (width == null) Modifier
                .wrapContentHeight()
                .fillMaxWidth()
            else Modifier
                .wrapContentHeight()
                .width(width = width.dp)
        ) {
            // Shows at most three category lines, the limit applied when the list was built above.
            PromotionItemConstraints(promotion, context, model, categories) {}
        }
    }
}

/**
 * Lays the page out from the player-promotions state: Success shows the content or the error
 * panel, Loading shows two empty placeholder cards, Error shows the panel, and a null state before
 * the first value shows nothing.
 */
@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PromotionsScreen(
    model: PromotionsViewModel = hiltViewModel(),
    navController: NavController,
    categoryName: String?,
    menuContent: (@Composable () -> Unit) -> Unit = {},
    onBack: () -> Unit = {},
) {
    // allocation drives the order of the top strip and allocationData is passed to the grid; both
    // are null until their LiveData first emits.
    val allocation by model.playerPromotionIds.observeAsState()
    val allocationData by model.cmsPromotionIds.observeAsState()

    val promotionsList by model.playerPromotionsState.observeAsState()

    // The categories arrive wrapped in a UiState, and only a Success value is read further down.
    val cmsPromotionList by model.getCategoriesLiveData().observeAsState()

    // Destructured into the current value and its setter, and the setter is passed unchanged to
    // the chips and to the preselect effect. Until that effect runs, the selection is a
    // default-built item.
    val (selectedCategory, onCategorySelected) = remember { mutableStateOf(PromotionCategoryItem()) }
    val scope = rememberCoroutineScope()

    // pull to refresh logic
    var isRefreshing by remember { mutableStateOf(false) }
    // Turns the indicator on, reruns both loads in order and turns it off once the second call
    // returns; each call to refresh starts a new coroutine on the screen's scope.
    fun refresh(
    ) = scope.launch {
        isRefreshing = true
        model.loadPromotionCategories()
        model.getPlayerPromotionsList()
        isRefreshing = false
    }
    // The lambda calls refresh only for its side effect and drops the Job it returns.
    val state = rememberPullRefreshState(isRefreshing, { refresh() })

    // get promotions from server
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this first load runs once each time the screen enters composition, not
        // on every recomposition; any later loads come only from refresh.
        model.loadPromotionCategories()
        model.getPlayerPromotionsList()
    }

    val scrollState = rememberScrollState()

    Box(modifier = Modifier.fillMaxSize()) {
        // The Scaffold's content padding is not applied, which is why the lint warning is
        // suppressed. Pull-to-refresh is enabled only while the scroll state cannot scroll
        // backward, that is at the top, so a downward drag anywhere lower scrolls the content
        // instead.
        Scaffold(
            topBar = { Header(model = model, navController = navController, onNavigateToBottomSheet = menuContent, onDismissBottomSheet = onBack ) },
        ) {
            // Regular Content ---------------------------------

            Box(modifier = Modifier
                .fillMaxSize()
                .background(ColorPalette.color46)
                .nestedScroll(rememberNestedScrollInteropConnection())
                .pullRefresh(state, enabled = !scrollState.canScrollBackward)
                .verticalScroll(
                    state = scrollState,
                )
            ) {

            // The fixed 56 dp top and 80 dp bottom padding are the only spacing around the page
            // content, since the Scaffold's padding is not used.
            Column (
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 56.dp, bottom = 80.dp),
            ) {

                Spacer(modifier = Modifier.height(8.dp))

                PageTitle(
                    title = stringResource(id = R.string.dashboard_more_promotions)
                )

                Spacer(modifier = Modifier.height(2.dp))

                when (promotionsList) {
                    is UiState.Success -> {
                        // The ordered list is worked out again from allocation on every
                        // recomposition of this branch.
                        val promotions = model.orderPromotions(allocation)
                        if (promotions.isNotEmpty()) {
                            for (promotion in promotions){
                                // Each promotion's categoriesItemList is overwritten in place
                                // during composition, before the list reaches MyPromotions, so
                                // those items carry converted categories; the same objects are
                                // changed again on each recomposition.
                                promotion.categoriesItemList = model.toCmsCategories(promotion.categories)
                            }

                            MyPromotions(navController, promotions)
                        }

                        Spacer(modifier = Modifier.height(2.dp))

                        // The categories were kept against the stored promotions when they loaded,
                        // which may have been before this list was stored: they are asked again.
                        LaunchedEffect(Unit) { model.loadPromotionCategories() }

                        // Keeps only the categories that still have at least one promotion after
                        // filterByStatus, and a null category is looked up by the empty name. A
                        // Loading or Error category state gives null here, so no chip row is
                        // shown.
                        val categoryList = (cmsPromotionList as? UiState.Success)?.data?.filter { category ->
                            val promos = model.getPromotionsByCategory(category?.name ?: "")
                            !model.filterByStatus(promos).isNullOrEmpty()
                        }

                        if (categoryList?.isNotEmpty() == true) {
                            // Keyed on Unit, so it runs once while this branch stays composed. The
                            // name is applied once and later taps by the user are not overwritten.
                            // If no category matches categoryName, the first one is selected.
                            LaunchedEffect(Unit){

                                // Preselect the category passed in by name
                                selectPromotionItem(categoryList, categoryName, onCategorySelected)
                            }


                            // The chip row appears only when at least one category survived the
                            // filter above.
                            Card(
                                modifier = Modifier
                                    .wrapContentHeight()
                                    .fillMaxWidth(),
                                elevation = 0.dp,
                                shape = RoundedCornerShape(0.dp),
                                backgroundColor = ColorPalette.color14
                            ) {
                                LazyRow {
                                    // Null entries are dropped here; a chip counts as selected
                                    // when it equals the current selection.
                                    items(categoryList.filterNotNull()) { category ->
                                        PromotionCategory(
                                            category = category,
                                            selected = category == selectedCategory,
                                            onItemSelected = onCategorySelected
                                        )
                                    }
                                }
                            }
                        }

                        // Called with no category, this decides between the grid and the error
                        // panel, so the panel also shows when the load succeeded but returned no
                        // promotions.
                        val allPromotions = model.getPromotionsByCategory()
                        if (!allPromotions.isNullOrEmpty()) {
                            Spacer(modifier = Modifier.height(16.dp))

                            // Remembered inside this if branch, so the count goes back to 0
                            // whenever the branch leaves composition, for example while
                            // allPromotions is empty.
                            val promotionsGridResetCount = remember { mutableIntStateOf(0) }

                            Card(
                                modifier = Modifier
                                    .wrapContentHeight()
                                    .fillMaxWidth(),
                                elevation = 0.dp,
                                shape = RoundedCornerShape(0.dp),
                                backgroundColor = ColorPalette.color14
                            ) {
                                // The selected category's promotions, two to a row.
                                PromotionsGridContent(model, selectedCategory, allocationData, promotionsGridResetCount, navController)()
                            }

                        } else {
                            // Runs the same refresh as the pull gesture, so the indicator shows
                            // while it works.
                            NoPromotionsError(onRefresh = {
                                refresh()
                            })
                        }
                    }

                    is UiState.Loading -> {
                        // Two empty cards in the page's card colour hold the layout in place while
                        // the promotions load.
                        Card(
                            modifier = Modifier
                                .wrapContentHeight()
                                .fillMaxWidth(),
                            elevation = 0.dp,
                            shape = RoundedCornerShape(0.dp),
                            backgroundColor = ColorPalette.color14
                        ) { }

                        Spacer(modifier = Modifier.height(16.dp))

                        Card(
                            modifier = Modifier
                                .wrapContentHeight()
                                .fillMaxWidth(),
                            elevation = 0.dp,
                            shape = RoundedCornerShape(0.dp),
                            backgroundColor = ColorPalette.color14
                        ) { }
                    }

                    is UiState.Error -> NoPromotionsError(
                        onRefresh = {
                            refresh()
                        }
                    )

                    else -> { }
                }

                }

                // Driven by isRefreshing and the pull state; it is drawn after the column so it
                // sits on top, centred at the top of the scrolling Box.
                PullRefreshIndicator(isRefreshing, state, Modifier.align(Alignment.TopCenter))



            }
        }
    }
}
