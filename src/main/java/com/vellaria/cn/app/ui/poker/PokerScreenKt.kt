/*
 * Renders the poker page. On first composition it asks the view model to load page content, then
 * observes the page state and, once that state is a Success, draws one section for each item in
 * the returned list, picking the section composable from the item's runtime type. Every section
 * hands its products to topPokerGamesItem, which opens a bottom sheet through the caller's
 * onNavigateToBottomSheet callback. Two state holders are created in pokerScreen and passed down
 * through every section. shouldShowErrorSnackBar drives the error snackbar overlaid at the bottom.
 * clickedProduct holds the last product tapped, and the snackbar's retry action uses it to reopen
 * that product's sheet. "See all" taps serialize the section's full product list into a navigation
 * route.
 */
package com.vellaria.cn.app.ui.poker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.response.PokerProduct
import com.vellaria.cn.app.data.models.response.GamesViewType as PokerViewType
import com.vellaria.cn.app.data.models.response.TopPokerGamesViewType
import com.vellaria.cn.app.data.models.response.ViewTypeKingmakerGames
import com.vellaria.cn.app.data.models.response.PokerGamesSection
import com.vellaria.cn.app.data.models.response.PokerRecentlyPlayedGamesSection
import com.vellaria.cn.app.ui.common.MansionSnackBarWithImagesOnTop
import com.vellaria.cn.app.ui.common.Header
import com.vellaria.cn.app.ui.common.PageTitle
import com.vellaria.cn.app.ui.common.PopUpSheetEvent
import com.vellaria.cn.app.ui.common.RecentlyPlayedGamesSection
import app.theme.AppTypography
import app.theme.ColorPalette
import app.analytics2.UiState
import java.net.URLEncoder
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Screen entry point. It passes its own model to Header and RecentlyPlayedGamesSection.
 * topPokerGamesItem and kingMakerGamesSection are not given this model and resolve one through
 * their own hiltViewModel() default.
 */
@Composable
fun pokerScreen(
    model: PokerViewModel = hiltViewModel(),
    navController: NavController,
    onNavigateToBottomSheet: (contents: @Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit,
) {
    // Handed to the product-details sheets and cleared only by the snackbar's close and secondary
    // buttons. remember keeps it across recompositions while the screen stays in composition.
    val shouldShowErrorSnackBar = remember {
        mutableStateOf(false)
    }
    // Starts as an empty PokerProduct() so it is never null. Only taps on items not named
    // "kingmaker" overwrite it, and the snackbar's retry action reads it to rebuild the details
    // sheet.
    val clickedProduct = remember { mutableStateOf(PokerProduct()) }
    // The Unit key runs the load once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        model.getPokerPageContent()
    }
    // observeAsState yields null until the LiveData emits, so no sections are drawn until a
    // Success arrives. Loading and error states show only the header, the title and the spacers.
    val pokerPageState = model.getPageState.observeAsState().value
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = ColorPalette.color11)
        ) {
            Header(
                model = model,
                navController = navController,
                onNavigateToBottomSheet = onNavigateToBottomSheet,
                onDismissBottomSheet = onDismissBottomSheet
            )
            // The vertical scroll gives its content unbounded height, so each horizontal grid
            // below is given a fixed height (88, 184 or 164 dp) to lay out its rows.
            Box(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    // Starts true and is passed to RecentlyPlayedGamesSection as
                    // shouldShowSection. That section can set it false, which hides it and changes
                    // the spacer above.
                    val showAllRecentlyPlayed =
                        remember { mutableStateOf(true) }
                    Spacer(modifier = Modifier.height(8.dp))
                    PageTitle(title = stringResource(id = R.string.poker_title))
                    val isExpandedRecentlyPlayedGamesSection = showAllRecentlyPlayed.value
                    val pageItems: List<PokerViewType>

                    // The gap below the title is 2 dp while the recently played section is shown
                    // and 16 dp once it is hidden.
                    Spacer(modifier = Modifier.height(if (isExpandedRecentlyPlayedGamesSection) 2.dp else 16.dp))

                    // The smart cast to Success exposes data. Sections appear in the same order as
                    // the items in that list.
                    if (pokerPageState is UiState.Success) {
                        pageItems = pokerPageState.data
                        // Items of any type not matched below are skipped without drawing
                        // anything. The recently played item carries no data that is used here,
                        // because that section reads from the view model.
                        for (item in pageItems) {
                            if (item is PokerRecentlyPlayedGamesSection) {
                                if (showAllRecentlyPlayed.value) {
                                    RecentlyPlayedGamesSection(
                                        viewModel = model,
                                        shouldShowSection = showAllRecentlyPlayed,
                                        onNavigateToBottomSheet = onNavigateToBottomSheet,
                                        onDismissBottomSheet = onDismissBottomSheet,
                                    )
                                    Spacer(modifier = Modifier.height(16.dp))
                                }
                            } else if (item is TopPokerGamesViewType) {
                                // The whole product list is passed with no cap and drawn in a
                                // single-row grid.
                                topPokerGamesSection(
                                    title = item.title,
                                    products = item.pokerProducts,
                                    shouldShowErrorSnackBar = shouldShowErrorSnackBar,
                                    clickedProduct = clickedProduct,
                                    onNavigateToBottomSheet = onNavigateToBottomSheet,
                                    onDismissBottomSheet = onDismissBottomSheet,
                                )
                            }
                            else if (item is ViewTypeKingmakerGames) {
                                // take(24) limits the grid to 24 products (12 columns of 2 rows),
                                // while See all sends the full list. For example, 30 products show
                                // 24 here and send 30 to the view-all route. A null list stays
                                // null and the section treats it as empty.
                                kingMakerGamesSection(
                                    title = item.title,
                                    backgroundImage = item.backgroundImage,
                                    seeAll = item.seeAll,
                                    list = item.pokerProducts?.take(24),
                                    shouldShowErrorSnackBar = shouldShowErrorSnackBar,
                                    clickedProduct = clickedProduct,
                                    onNavigateToBottomSheet = onNavigateToBottomSheet,
                                    onDismissBottomSheet = onDismissBottomSheet,
                                    onSeeAllClick = {
                                        navigateToViewAll(
                                            item.seeAllTitlePage ?: "",
                                            item.pokerProducts ?: emptyList(),
                                            navController
                                        )

                                    })

                            }
                            else if (item is PokerGamesSection) {
                                // The item's seeAll text is shown as the subtitle next to the
                                // arrow. The grid uses the same 24-item cap as the kingmaker
                                // section.
                                pokerGamesSection(
                                    title = item.title,
                                    subtitle = item.seeAll,
                                    list = item.pokerProducts?.take(24),
                                    shouldShowErrorSnackBar = shouldShowErrorSnackBar,
                                    clickedProduct = clickedProduct,
                                    onNavigateToBottomSheet = onNavigateToBottomSheet,
                                    onDismissBottomSheet = onDismissBottomSheet,
                                    onSeeAllClick = {
                                        navigateToViewAll(
                                            item.seeAllTitlePage ?: "",
                                            item.pokerProducts ?: emptyList(),
                                            navController
                                        )
                                    })

                            }
                        }
                    }
                    // Bottom padding so the last section is not flush with the end of the scroll.
                    Spacer(modifier = Modifier.height(32.dp))
                }
            }
        }
        // Declared after the content column inside the same Box, so the snackbar is drawn on top
        // of the page, 64 dp above the bottom edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 64.dp),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Visibility is bound to shouldShowErrorSnackBar. onTimeout does nothing, so the
            // snackbar stays until its close or secondary button clears the flag.
            MansionSnackBarWithImagesOnTop(
                visible = shouldShowErrorSnackBar.value,
                title =
                stringResource(id = R.string.poker_buy_in_transfer_error_title),
                subtitle =
                stringResource(id = R.string.poker_buy_in_transfer_error_message_processing_transfer),
                event = PopUpSheetEvent.Show,
                secondaryText =
                stringResource(id = R.string.poker_buy_in_transfer_error_try_again_later),
                actionText = stringResource(R.string.try_again),
                onTimeout = {},
                onCloseButtonClick = {
                    shouldShowErrorSnackBar.value = false
                },
                onSecondaryClick = {
                    shouldShowErrorSnackBar.value = false
                },
                onActionClick = {
                    onNavigateToBottomSheet {
                        // Retry reopens the details sheet for the product stored in
                        // clickedProduct. The state objects themselves are passed, not their
                        // values, so the sheet can read and change them. The result of the call is
                        // invoked immediately as the sheet content.
                        PokerScreenProductDetailsContent(
                            clickedProduct,
                            shouldShowErrorSnackBar,
                            onDismissBottomSheet,
                            onNavigateToBottomSheet
                        )()
                    }
                },
            )
        }
    }
}

/**
 * Builds the route "pokerviewall/<title>/<list>". The list is encoded as JSON with kotlinx
 * serialization and then form-encoded with URLEncoder, which turns spaces into "+". The title is
 * inserted as given. For example, a title of "All" with an empty list becomes
 * "pokerviewall/All/%5B%5D".
 */
private fun navigateToViewAll(dataTitle: String, dataList: List<PokerProduct>, navController: NavController) =
    navController.navigate("pokerviewall/"
        .plus(dataTitle).plus("/").plus(URLEncoder.encode(Json.encodeToString(dataList), "UTF-8")))

/**
 * Draws one product tile. The branch depends on whether the product's name equals "kingmaker". A
 * kingmaker tile is 80 dp and opens the casino details sheet with the view model, without touching
 * clickedProduct or the error flag. Every other tile is 88 dp, records itself in clickedProduct
 * and opens the product details sheet. Both load their image from apiBaseUrl followed by
 * productImage.
 */
@Composable
fun topPokerGamesItem(
    model: PokerViewModel = hiltViewModel(),
    pokerGamesItem: PokerProduct,
    shouldShowErrorSnackBar: MutableState<Boolean>,
    clickedProduct: MutableState<PokerProduct>,
    onNavigateToBottomSheet: (contents: @Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit,
) {
    // An exact, case-sensitive comparison, so names such as "Kingmaker" fall into the else branch.
    if (pokerGamesItem.name == "kingmaker") {
        Card(
            modifier = Modifier
                .height(80.dp)
                .width(80.dp)
                .clickable {
                    onNavigateToBottomSheet {
                        TopPokerGameCasinoDetailsContent(
                            viewModel = model,
                            product = pokerGamesItem,
                            onDismiss = onDismissBottomSheet,
                        )()
                    }
                },
            shape = RoundedCornerShape(4.dp),
            elevation = 0.dp,
        ) {
            // The placeholder drawable shows while the image loads. Crop fills the square tile.
            AsyncImage(
                model = model.apiBaseUrl.plus(pokerGamesItem.productImage),
                contentDescription = null,
                modifier = Modifier.height(80.dp).width(80.dp),
                placeholder = painterResource(R.drawable.ic_invalid_table_list_item),
                contentScale = ContentScale.Crop,
            )
        }
    } else {
        // The click lambda is keyed on the five values it captures, so it is rebuilt only when one
        // of them changes. The model is not captured in this branch.
        val onClick = remember(
            clickedProduct,
            pokerGamesItem,
            onNavigateToBottomSheet,
            shouldShowErrorSnackBar,
            onDismissBottomSheet,
        ) {
            {
                // Stored before the sheet opens, so a later snackbar retry reopens this same
                // product.
                clickedProduct.value = pokerGamesItem
                onNavigateToBottomSheet {
                    // The error flag is passed as showDetails, so this sheet can raise the
                    // snackbar.
                    TopPokerGameProductDetailsContent(
                        product = pokerGamesItem,
                        showDetails = shouldShowErrorSnackBar,
                        onDismiss = onDismissBottomSheet,
                        setSheetContent = onNavigateToBottomSheet,
                    )()
                }
            }
        }
        // Two 88 dp tiles plus the 4 dp row gap take 180 dp, which fits inside the 184 dp two-row
        // grid. A single tile matches the 88 dp one-row grid.
        Card(
            modifier = Modifier
                .height(88.dp)
                .width(88.dp)
                .clickable(onClick = onClick),
            shape = RoundedCornerShape(4.dp),
            elevation = 0.dp,
        ) {
            AsyncImage(
                model = model.apiBaseUrl.plus(pokerGamesItem.productImage),
                contentDescription = null,
                modifier = Modifier.height(88.dp).width(88.dp),
                placeholder = painterResource(R.drawable.ic_invalid_table_list_item),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

/**
 * Draws a flat card with a one-line title above a single-row horizontal grid containing all the
 * given products. A null title shows as empty text, and a null product list yields no tiles.
 */
@Composable
fun topPokerGamesSection(
    title: String?,
    products: List<PokerProduct>?,
    shouldShowErrorSnackBar: MutableState<Boolean>,
    clickedProduct: MutableState<PokerProduct>,
    onNavigateToBottomSheet: (contents: @Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit,
) {
    Card(
        shape = RoundedCornerShape(0.dp),
        backgroundColor = ColorPalette.color14,
        elevation = 0.dp,
    ) {
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                text = title ?: "",
                style = AppTypography.latoBold14,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // With one fixed row, the grid height equals the 88 dp tile height.
            LazyHorizontalGrid(
                rows = GridCells.Fixed(1),
                modifier = Modifier
                    .height(88.dp)
                    .fillMaxWidth(),
                state = rememberLazyGridState(),
                contentPadding = PaddingValues(
                    horizontal = 12.dp,
                ),
                // Horizontal spacing between items
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                // Vertical spacing between items and rows
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                val list = products ?: emptyList()
                items(list) { product ->
                    topPokerGamesItem(
                        pokerGamesItem = product,
                        shouldShowErrorSnackBar = shouldShowErrorSnackBar,
                        clickedProduct = clickedProduct,
                        onNavigateToBottomSheet = onNavigateToBottomSheet,
                        onDismissBottomSheet = onDismissBottomSheet,
                    )
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
    // The 16 dp gap after the card separates it from the next section.
    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * Draws a card with a header row and a two-row horizontal grid. The header holds the title, the
 * subtitle text and a small arrow. Only the arrow calls onSeeAllClick; the title and subtitle text
 * are not clickable.
 */
@Composable
fun pokerGamesSection(
    title: String?,
    subtitle: String?,
    list: List<PokerProduct>?,
    shouldShowErrorSnackBar: MutableState<Boolean>,
    clickedProduct: MutableState<PokerProduct>,
    onNavigateToBottomSheet: (contents: @Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit,
    onSeeAllClick: () -> Unit
) {
    Card(
        shape = RoundedCornerShape(0.dp),
        backgroundColor = ColorPalette.color14,
        elevation = 0.dp,
    ) {
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This is the only weighted child in the row, so the title takes all the remaining
                // width and pushes the subtitle and arrow to the right end. Long titles are cut to
                // one line with an ellipsis.
                Text(
                    modifier = Modifier
                        .wrapContentHeight()
                        .weight(2f),
                    text = title ?: "",
                    style = AppTypography.latoBold14,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                Text(
                    text = subtitle ?: "",
                    style = AppTypography.latoBold10,
                )


                // The clickable area is only the 10 dp icon.
                Image(
                    modifier = Modifier
                        .size(10.dp)
                        .clickable { onSeeAllClick() },
                    painter = painterResource(R.drawable.ic_see_more_arrow),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(color = ColorPalette.color04),
                )
            }
            // A horizontal grid fills each column top to bottom before moving right, so items 0
            // and 1 form the first column.
            LazyHorizontalGrid(
                rows = GridCells.Fixed(2), // Two rows
                modifier = Modifier
                    .height(184.dp)
                    .fillMaxWidth(),
                state = rememberLazyGridState(),
                contentPadding = PaddingValues(
                    horizontal = 12.dp,
                ),
                // Horizontal spacing between items
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                // Vertical spacing between items and rows
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // A null list falls back to empty, so the grid then shows no tiles but keeps its
                // 184 dp height.
                val _list = list ?: emptyList()
                items(_list) { product ->
                    topPokerGamesItem(
                        pokerGamesItem = product,
                        shouldShowErrorSnackBar = shouldShowErrorSnackBar,
                        clickedProduct = clickedProduct,
                        onNavigateToBottomSheet = onNavigateToBottomSheet,
                        onDismissBottomSheet = onDismissBottomSheet,
                    )
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
    // Gives the same trailing gap as the other sections.
    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * Draws a section 246 dp tall. A background image fills the section, and the content column sits
 * over it. The title string is loaded as an image path appended to apiBaseUrl rather than shown as
 * text. The model is used only for apiBaseUrl.
 */
@Composable
fun kingMakerGamesSection(
    title: String?,
    backgroundImage: String?,
    seeAll: String?,
    list: List<PokerProduct>?,
    shouldShowErrorSnackBar: MutableState<Boolean>,
    clickedProduct: MutableState<PokerProduct>,
    onNavigateToBottomSheet: (contents: @Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit,
    onSeeAllClick: () -> Unit,
    model: PokerViewModel = hiltViewModel(),
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(246.dp),
        contentAlignment = Alignment.TopStart
    ) {

        // Drawn first so it sits beneath the column. FillBounds stretches the image to the box
        // without keeping its aspect ratio.
        AsyncImage(
            model = model.apiBaseUrl.plus(backgroundImage),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            placeholder = painterResource(R.drawable.bg_default),
            contentScale = ContentScale.FillBounds
        )

        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Scaled to a height of 14 dp. FillHeight keeps the aspect ratio, so the width
                // follows from the image.
                AsyncImage(
                    model = model.apiBaseUrl.plus(title),
                    contentDescription = null,
                    modifier = Modifier
                        .height(14.dp)
                        .padding(end = 8.dp),
                    contentScale = ContentScale.FillHeight,
                )
                // The weighted spacer takes the free width, so the see-all text and the arrow sit
                // at the right end.
                Spacer(modifier = Modifier.weight(2f))

                // The text is tinted with color14, matching the arrow.
                Text(
                    text = seeAll ?: "",
                    style = AppTypography.latoBold10.copy(color = ColorPalette.color14),
                )
                Image(
                    modifier = Modifier
                        .size(10.dp)
                        .clickable { onSeeAllClick() },
                    painter = painterResource(R.drawable.ic_see_more_arrow),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(color = ColorPalette.color14),
                )
            }

            Spacer(modifier = Modifier.height(12.dp))
            // Two 80 dp kingmaker tiles plus the 4 dp gap make exactly the 164 dp height.
            LazyHorizontalGrid(
                rows = GridCells.Fixed(2), // Two rows
                modifier = Modifier
                    .height(164.dp)
                    .fillMaxWidth(),
                state = rememberLazyGridState(),
                contentPadding = PaddingValues(
                    horizontal = 12.dp,
                ),
                // Horizontal spacing between items
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                // Vertical spacing between items and rows
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // A null list falls back to empty, so the grid then shows no tiles.
                val _list = list ?: emptyList()
                items(_list) { product ->
                    topPokerGamesItem(
                        pokerGamesItem = product,
                        shouldShowErrorSnackBar = shouldShowErrorSnackBar,
                        clickedProduct = clickedProduct,
                        onNavigateToBottomSheet = onNavigateToBottomSheet,
                        onDismissBottomSheet = onDismissBottomSheet,
                    )
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
    // The 16 dp gap sits outside the 246 dp box, so it does not reduce the space left for the
    // background image.
    Spacer(modifier = Modifier.height(16.dp))
}
