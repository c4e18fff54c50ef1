/*
 * Renders a full-screen poker list: a header, a page title, a back row showing the given title, a
 * five-column grid of product tiles, and an error snackbar laid over the content.
 * ViewAllPokerGamesScreen owns two remembered states, shouldShowErrorSnackBar and clickedProduct,
 * and hands the same objects to every PokerViewAllGameItem tile. Tapping a tile passes a
 * composable to onNavigateToBottomSheet. Tiles named "kingmaker" open the casino details sheet,
 * looked up through CasinoViewModel. Any other tile writes itself into clickedProduct and opens
 * ProductDetailsBottomSheet with the snackbar flag. The snackbar's action reopens
 * ProductDetailsBottomSheet for whatever product clickedProduct last held.
 */
package com.vellaria.cn.app.ui.poker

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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import app.theme.AppTypography
import app.theme.ColorPalette
import coil.compose.AsyncImage
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.response.PokerProduct
import com.vellaria.cn.app.ui.casino.casinoDetailsBottomSheet
import com.vellaria.cn.app.ui.casino.CasinoViewModel
import com.vellaria.cn.app.ui.common.Header
import com.vellaria.cn.app.ui.common.PageTitle
import com.vellaria.cn.app.ui.common.PopUpSheetEvent
import com.vellaria.cn.app.ui.common.MansionSnackBarWithImagesOnTop
import com.vellaria.cn.app.ui.productdetails.ProductDetailsBottomSheet

/**
 * One 70dp image tile in the grid; its CasinoViewModel defaults to the Hilt-provided instance and
 * is used only for the "kingmaker" lookup and the image base URL.
 */
@Composable
fun PokerViewAllGameItem(
    model: CasinoViewModel = hiltViewModel(),
    game: PokerProduct,
    shouldShowErrorSnackBar: MutableState<Boolean>,
    clickedProduct: MutableState<PokerProduct>,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit,
) {
    Card(
        modifier = Modifier
            .fillMaxSize()
            .clickable {
                // The click only hands over a composable lambda; the code inside runs when the
                // host composes the sheet content, not at the moment of the click.
                onNavigateToBottomSheet {
                    // Only an exact name match of "kingmaker" takes this path; every other name,
                    // including null, falls through to the generic product sheet.
                    if (game.name == "kingmaker") {
                        // The lookup result is treated as nullable; when no game matches, the
                        // sheet gets empty strings, demo play restricted (true) and real play not
                        // restricted (false).
                        val casinoGame = model.getGameById(game.gameId)
                        casinoDetailsBottomSheet(
                            name = casinoGame?.name ?: "",
                            externalId = casinoGame?.externalId ?: "",
                            productName = casinoGame?.productName ?: "",
                            isDemoPlayRestricted = casinoGame?.isDemoPlayRestricted ?: true,
                            isRealPlayRestricted = casinoGame?.isRealPlayRestricted ?: false,
                            onDismiss = onDismissBottomSheet,
                        )
                    } else {
                        // Recording the tile here lets the snackbar's retry action reopen the same
                        // product; the "kingmaker" branch never sets it.
                        clickedProduct.value = game
                        // loginToPlayV2 receives the same MutableState the screen reads for the
                        // snackbar's visibility, so any write to it from the sheet shows or hides
                        // that snackbar.
                        ProductDetailsBottomSheet(
                            name = game.name ?: "",
                            launchType = game.launchType ?: "",
                            gameId = game.gameId,
                            loginToPlayV2 = shouldShowErrorSnackBar,
                            onDismissBottomSheet = onDismissBottomSheet,
                            onNavigateToBottomSheet = onNavigateToBottomSheet,
                        )
                    }
                }
            },
        shape = RoundedCornerShape(4.dp),
        elevation = 0.dp,
    ) {
        // The URL is plain string concatenation of apiBaseUrl and productImage; if the load fails,
        // ic_invalid_table_list_item is drawn instead.
        AsyncImage(
            model = (model.apiBaseUrl + game.productImage),
            contentDescription = null,
            error = painterResource(R.drawable.ic_invalid_table_list_item),
            modifier = Modifier
                .size(70.dp),
            contentScale = ContentScale.Crop,
        )
    }
}
/**
 * Screen entry point; pokerProducts drives the grid, and title appears only in the back row, not
 * in the page title.
 */
@Composable
fun ViewAllPokerGamesScreen(
    model: PokerViewModel = hiltViewModel(),
    navController: NavController,
    title: String,
    pokerProducts: List<PokerProduct>,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit,
) {
    // Shared between all tiles, their sheets and the snackbar below; starts hidden.
    val shouldShowErrorSnackBar = remember { mutableStateOf(false) }
    // Starts as a default PokerProduct(), so a retry before any tile has been tapped opens the
    // sheet with that default's fields.
    val clickedProduct = remember { mutableStateOf(PokerProduct()) }
    // Outer Box stacks the snackbar overlay on top of the scrolling content, because later
    // children draw above earlier ones.
    Box(
        modifier = Modifier
            .fillMaxSize()
        ,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ColorPalette.color19),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Header(
                model = model,
                navController = navController,
                onNavigateToBottomSheet = onNavigateToBottomSheet,
                onDismissBottomSheet = onDismissBottomSheet,
            )

            // The whole page scrolls here. A lazy grid inside a vertical scroll must get a bounded
            // height, which is why the grid below is given an explicit computed height.
            Box(
                modifier = Modifier
                    .background(ColorPalette.color19)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState(0))
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(8.dp))
                    // The page title always comes from a fixed string resource, whatever title was
                    // passed in.
                    PageTitle(title = stringResource(R.string.poker_title))

                    Spacer(modifier = Modifier.height(2.dp))

                    // Height in dp of the grid area. It stays 0 while the list is empty and is
                    // reassigned during composition below.
                    var contentHeight by remember { mutableIntStateOf(0) }

                    // The extra 84dp covers the 60dp back row plus the 24dp bottom spacer, so an
                    // empty list leaves an 84dp panel.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height((contentHeight + 84).dp)
                            .background(ColorPalette.color14),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            modifier = Modifier
                                .height(60.dp)
                                .fillMaxWidth()
                                .padding(horizontal = 12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // The tap target is the 20dp icon, and the end padding is applied
                            // after the clickable.
                            Image(
                                painter = painterResource(R.drawable.ic_poker_games_back),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(20.dp)
                                    .clickable {
                                        // Pops this screen off the back stack, returning to the
                                        // earlier entry rather than pushing a new one.
                                        navController.popBackStack()
                                    }
                                    .padding(end = 8.dp),
                                colorFilter = ColorFilter.tint(ColorPalette.color04)
                            )
                            // Long titles are cut to one line with an ellipsis.
                            Text(
                                text = title,
                                modifier = Modifier.wrapContentHeight(),
                                style = AppTypography.latoBold14,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )

                        }

                        // The grid and its height calculation are skipped entirely when there are
                        // no products.
                        if (pokerProducts.isNotEmpty()) {
                            // The formula below is a ceiling division of the item count by five.
                            // For example, 12 products give 12 / 5 = 2 with a remainder, so 3 rows
                            // and 64 + 68 × 3 = 268. Ten products give exactly 2 rows and 200.
                            val productsGridState = rememberLazyGridState()
                            // 68 per row of five items, plus 64
                            contentHeight = pokerProducts.size.let { size ->
                                64 + 68 *(if (size % 5 != 0) (size / 5) + 1 else size / 5)
                            }
                            // Five fixed columns, and the fixed height equals the computed
                            // contentHeight, so all rows are laid out inside the outer scroll
                            // rather than scrolling on their own.
                            LazyVerticalGrid(
                                columns = GridCells.Fixed(5),
                                modifier = Modifier
                                    .height(contentHeight.dp)
                                    .fillMaxWidth(),
                                state = productsGridState,
                                contentPadding = PaddingValues(top = 0.dp, bottom = 0.dp, start = 12.dp, end = 12.dp),
                                reverseLayout = false,
                                verticalArrangement = Arrangement.spacedBy(4.dp),
                                horizontalArrangement = Arrangement.spacedBy(4.dp)
                            ) {
                                // Every tile receives the same two state objects, so whichever
                                // tile opens the product sheet last decides what the retry
                                // reopens.
                                items(pokerProducts) { product ->
                                    PokerViewAllGameItem(
                                        game = product,
                                        shouldShowErrorSnackBar = shouldShowErrorSnackBar,
                                        clickedProduct = clickedProduct,
                                        onNavigateToBottomSheet = onNavigateToBottomSheet,
                                        onDismissBottomSheet = onDismissBottomSheet,
                                    )
                                }
                            }
                        }

                        // This spacer is the 24dp counted in the 84dp added to the column height.
                        Spacer(modifier = Modifier.height(24.dp))
                    }
                }
            }
        }

        // Full-size box anchored at the bottom centre, so the snackbar floats 4dp above the
        // screen's bottom edge over the content.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 4.dp),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Visibility follows the shared flag. Close and the secondary action clear it,
            // onTimeout leaves it unchanged, and the action does not clear it itself but passes
            // the flag on to the reopened sheet.
            MansionSnackBarWithImagesOnTop(
                visible = shouldShowErrorSnackBar.value,
                title = stringResource(id = R.string.poker_buy_in_transfer_error_title),
                subtitle = stringResource(id = R.string.poker_buy_in_transfer_error_message_processing_transfer),
                event = PopUpSheetEvent.Show,
                secondaryText = stringResource(id = R.string.poker_buy_in_transfer_error_try_again_later),
                actionText = stringResource(id = R.string.try_again),
                onTimeout = {},
                onCloseButtonClick = { shouldShowErrorSnackBar.value = false },
                onSecondaryClick = { shouldShowErrorSnackBar.value = false },
                onActionClick = {
                    onNavigateToBottomSheet {
                        // The retry reopens the generic product sheet using the fields stored in
                        // clickedProduct, with null name and launch type replaced by empty
                        // strings.
                        ProductDetailsBottomSheet(
                            name = clickedProduct.value.name ?: "",
                            launchType = clickedProduct.value.launchType ?: "",
                            gameId = clickedProduct.value.gameId,
                            loginToPlayV2 = shouldShowErrorSnackBar,
                            onDismissBottomSheet = onDismissBottomSheet,
                            onNavigateToBottomSheet = onNavigateToBottomSheet,
                        )
                    }
                }
            )
        }
    }
}
