/*
 * Renders the e-sports page in Jetpack Compose. The screen observes the view model's page content
 * and shows one of three things: a shimmer placeholder while loading, an error layout on failure,
 * or, on success, a stack of sections built from the typed view items in the order they arrive.
 * Game and product sections lay their tiles out in fixed-height lazy grids so that they can sit
 * inside the page's vertical scroll. Tapping a game tile or an available product tile opens no new
 * route. It passes composable sheet content to onNavigateToBottomSheet, along with the dismiss
 * callback and the same opener. Images load through Coil from the view model's base URL joined
 * with each item's image path.
 */
package com.vellaria.cn.app.ui.esports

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.itemsIndexed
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.google.firebase.analytics.FirebaseAnalytics
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.response.ESportsGame
import com.vellaria.cn.app.data.models.response.ESportsProduct
import com.vellaria.cn.app.data.models.response.ViewTypeESportsGame
import com.vellaria.cn.app.data.models.response.ViewTypeESportsProduct
import com.vellaria.cn.app.data.models.response.ViewTypeESportsPromotions
import com.vellaria.cn.app.data.models.response.ViewTypeESportsRecentlyPlayedGames
import com.vellaria.cn.app.data.models.response.ViewTypeESportsSponsor
import com.vellaria.cn.app.ui.common.Header
import com.vellaria.cn.app.ui.common.MansionButton
import com.vellaria.cn.app.ui.common.PromotionSection
import com.vellaria.cn.app.ui.common.RecentlyPlayedGamesSection
import com.vellaria.cn.app.ui.common.ShimmerItem
import com.vellaria.cn.app.utils.Utils
import app.theme.AppColors
import app.theme.AppTypography
import app.analytics2.AnalyticsEvents
import app.analytics2.AppsFlyerTracker
import app.analytics2.UiState

/**
 * Draws one 70 by 70 dp game logo tile that opens a bottom sheet when tapped. The view model comes
 * from hiltViewModel() instead of being passed down, because ESportsGameSection never supplies
 * one. It is resolved against the nearest view model store owner and is only read for apiBaseUrl.
 */
@Composable
fun ESportsGameItem(
    viewModel: ESportsViewModel = hiltViewModel(),
    eSportsGameItem: ESportsGame,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit
) {
    Card(
        modifier = Modifier
            .height(70.dp)
            .width(70.dp)
            .clickable(onClick = {
                onNavigateToBottomSheet {
                    ESportsGameItemContent(
                        game = eSportsGameItem,
                        onClick = onDismissBottomSheet,
                        onSheetContent = onNavigateToBottomSheet
                    )()
                }
            }),
        shape = RoundedCornerShape(4.dp),
        elevation = 0.dp
    ) {
        AsyncImage(
            model = viewModel.apiBaseUrl + eSportsGameItem.gameLogo,
            contentDescription = null,
            modifier = Modifier
                .height(70.dp)
                .width(70.dp),
            error = painterResource(R.drawable.ic_invalid_table_list_item),
            contentScale = ContentScale.FillBounds
        )
    }
}

/**
 * A titled strip of game tiles that scrolls sideways. Despite its name, columns is passed as the
 * row count of the horizontal grid. Items fill each column top to bottom before moving right, so
 * with 2 rows, items 0 and 1 share the first column.
 */
@Composable
fun ESportsGameSection(
    title: String?,
    eSportsGames: List<ESportsGame>,
    columns: Int = 2,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit
) {
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(AppColors.color14),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(22.dp))
        // A null title still composes an empty single-line Text, so the spacers above and below it
        // keep the strip's vertical rhythm.
        Text(
            modifier = Modifier.padding(horizontal = 12.dp),
            text = title ?: "",
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.latoBold14
        )
        Spacer(modifier = Modifier.height(20.dp))
        LazyHorizontalGrid(
            rows = GridCells.Fixed(columns),
            modifier = Modifier
                .height((columns * 70 + 8).dp)
                .fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Items are addressed by index into eSportsGames with no key, so tile identity follows
            // list position when the list changes.
            items(eSportsGames.size){index ->
                ESportsGameItem(
                    eSportsGameItem = eSportsGames[index],
                    onNavigateToBottomSheet = onNavigateToBottomSheet,
                    onDismissBottomSheet = onDismissBottomSheet
                )
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Placeholder shown while the page loads, with shimmer bars standing in for the title bar, a game
 * strip and a product grid. It emits several top-level children: a Column, a spacer, another
 * Column and a final spacer. These therefore stack inside whichever Column calls it, here the
 * screen's scroll column.
 */
@Composable
fun ESportsLoading(columns: Int = 2) {
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .background(AppColors.color14),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            ShimmerItem(
                height = R.dimen.size_22dp,
                padding = R.dimen.size_12dp,
                cornerRadius = R.dimen.size_4dp
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        Spacer(modifier = Modifier.height(2.dp))
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            ShimmerItem(
                height = R.dimen.size_22dp,
                padding = R.dimen.size_12dp,
                cornerRadius = R.dimen.size_4dp
            )
            Spacer(modifier = Modifier.height(20.dp))
            // Both grids in this placeholder have no items and only reserve space. With the
            // default columns = 2 this one is 2 * 80 + 8 = 168 dp tall, compared with 148 dp for
            // the real game strip.
            LazyHorizontalGrid(
                rows = GridCells.Fixed(columns),
                modifier = Modifier
                    .height((columns * 80 + 8).dp)
                    .fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {

            }
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
    Spacer(modifier = Modifier.height(16.dp))
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(AppColors.color14),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        ShimmerItem(
            height = R.dimen.size_22dp,
            padding = R.dimen.size_12dp,
            cornerRadius = R.dimen.size_4dp
        )
        Spacer(modifier = Modifier.height(16.dp))
        // This grid always has two columns; the parameter only scales its height, so columns = 2
        // gives 2 * 145 = 290 dp.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .height((columns * 145).dp)
                .fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {

        }
        Spacer(modifier = Modifier.height(8.dp))
    }
    // The screen adds its own 82 dp spacer after the state branch, so during loading the page ends
    // with 164 dp of empty space.
    Spacer(modifier = Modifier.height(82.dp))
}

/**
 * One product tile: the image, an optional promotion tag at the top left, and a maintenance banner
 * along the bottom when the product is under maintenance. The width parameter actually sets the
 * tile's height, defaulting to 141 dp, while the width comes from the grid cell. eSportsProduct
 * may be null; the tile then shows the image alone and ignores taps.
 */
@Composable
fun ESportsProductItem(
    url: String,
    width: Int? = null,
    shape: RoundedCornerShape = RoundedCornerShape(4.dp),
    eSportsProduct: ESportsProduct?,
    page: String,
    index: Int,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit
) {
    Box(
        modifier = Modifier
            .semantics {
                // The description joins page, product name and index. For example, page
                // "Featured", name "X" and index 0 give "Featured_esports_X_0". A null product or
                // name appears as the literal text null.
                contentDescription = page + "_esports_" + eSportsProduct?.name + "_" + index
            }
            .height((width ?: 141).dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    if (eSportsProduct != null && !eSportsProduct.isMaintenance) {
                        onNavigateToBottomSheet {
                            ESportsProductItemContent(
                                product = eSportsProduct,
                                onClick = onDismissBottomSheet,
                                onSheetContent = onNavigateToBottomSheet
                            )()
                        }
                    }
                }
            )
    ) {
        val eTag = eSportsProduct?.promotionTag
        val eTagText = eTag?.text
        // Maintained products are shown in grayscale
        val colorFilter: ColorFilter? = if (eSportsProduct?.isMaintenance == true) {
            // Saturation 0 strips all colour from the image and keeps its brightness. The filter
            // applies only to the image, not to the tag or banner drawn over it.
            ColorFilter.colorMatrix(ColorMatrix().apply {
                setToSaturation(0f)
            })
        } else {
            null
        }
        AsyncImage(
            model = url,
            contentDescription = null,
            modifier = Modifier
                .padding(start = 0.dp, top = if (!eTagText.isNullOrEmpty()) 4.dp else 0.dp)
                .fillMaxSize()
                .clip(shape),
            error = painterResource(R.drawable.ic_invalid_product_item_light),
            contentScale = ContentScale.FillBounds,
            colorFilter = colorFilter
        )
        // This uses the same non-empty text check as the image padding above, so the offset and
        // the tag always appear together. The extra null check on eTag lets its colour fields be
        // read without safe calls.
        if (eTag != null && !eTagText.isNullOrEmpty()) {
            Row(
                modifier = Modifier
                    .align(Alignment.TopStart),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Spacer(modifier = Modifier.width(4.dp))
                Box(
                    modifier = Modifier
                        .height(16.dp)
                        .clip(RoundedCornerShape(2.dp))
                        .background(
                            Utils.colorFromString(
                                eTag.bgColor,
                                "#EF4343"
                            )
                        )
                        .padding(horizontal = 4.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    Text(
                        text = eTagText,
                        color = Utils.colorFromString(eTag.textColor),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTypography.latoBold6
                    )
                }
                Spacer(modifier = Modifier.width(4.dp))
            }
        }
        if (eSportsProduct?.isMaintenance == true) {
            // A 32 dp bar aligned to the tile's bottom. Its 4 dp rounded bottom corners match the
            // default tile shape. Padding comes after background, so the colour runs edge to edge
            // while the icon and text are inset.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(32.dp)
                    .clip(RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 4.dp, bottomStart = 4.dp))
                    .background(AppColors.color50)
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
                    color = AppColors.color14,
                    style = AppTypography.latoRegular10
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
        }
    }
}

/**
 * Shows product tiles in a two-column grid under an optional title of up to two lines. The title
 * row is left out entirely when null or empty. The title is still passed to each tile as page, and
 * becomes an empty string when null.
 */
@Composable
fun ESportsProductSection(
    viewModel: ESportsViewModel,
    title: String?,
    eSportsProducts: List<ESportsProduct>,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit
) {
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(AppColors.color14),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        if (!title.isNullOrEmpty()) {
            Box(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(12.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = title,
                    color = AppColors.color11,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AppTypography.latoBold14
                )
            }
        }
        val size = eSportsProducts.size
        // Despite the name, columns here is the row count: size / 2 rounded up when there are more
        // than two products, otherwise one row. For example, 5 products give (5 + 1) / 2 = 3 rows,
        // and 2 products give a single row.
        val columns = if (size > 2) (size + 1) / 2 else 1
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .height((columns * 141 + (if (columns > 1) (columns - 1) * 4 else 0)).dp)
                .fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Here index is the product's position within this section, and it is used only in the
            // tile's content description.
            itemsIndexed(eSportsProducts) {index, it ->
                ESportsProductItem(
                    viewModel.apiBaseUrl + it.productImage,
                    eSportsProduct = it,
                    page = title ?: "",
                    index = index,
                    onNavigateToBottomSheet = onNavigateToBottomSheet,
                    onDismissBottomSheet = onDismissBottomSheet
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Entry point of the page: a fixed Header above a vertically scrolling column whose body depends
 * on the observed page state. The view model defaults to hiltViewModel(). It is handed on to the
 * header, the product sections and the recently played section, while game tiles resolve their
 * own.
 */
@Composable
fun ESportsScreen(
    viewModel: ESportsViewModel = hiltViewModel(),
    navController: NavController,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit
) {
    val context = LocalContext.current
    // FirebaseAnalytics.getInstance returns the app-wide instance, so looking it up on every
    // recomposition does not create new trackers.
    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    // Both trackers are called once when the screen enters composition, using the account profile and loyalty
    // values. The cast requires the screen to be hosted in MainActivity, and it throws otherwise.
    LaunchedEffect(Unit) {
        AppsFlyerTracker.logEsports(
            context as MainActivity,
            viewModel.getAccountProfile(),
            viewModel.getLoyalty()
        )
        AnalyticsEvents.logEsports(
            firebaseAnalytics,
            viewModel.getAccountProfile(),
            viewModel.getLoyalty()
        )
    }
    // Keyed on Unit, this effect starts the load once each time the screen enters composition, not
    // on recomposition. Coming back after the screen has left composition loads the page again.
    LaunchedEffect(Unit) { viewModel.loadSportsPage() }
    // observeAsState is null until the LiveData emits. Null matches none of the UiState cases, so
    // at first only the title bar and the bottom spacer show.
    val promotionApplied by viewModel.getPageContent.observeAsState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.color57),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Header sits outside the scrolling Box, so it stays in place while the content below
        // it scrolls.
        Header(model = viewModel, navController = navController, onNavigateToBottomSheet = onNavigateToBottomSheet, onDismissBottomSheet = onDismissBottomSheet)
        Box(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // games is passed as shouldShowSection to RecentlyPlayedGamesSection. The section
                // and its spacer are composed only while it is true. Nothing in this screen sets
                // it, so only holders of the state can hide the section.
                val games = remember { mutableStateOf(true) }
                Spacer(modifier = Modifier.height(8.dp))
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .background(AppColors.color14),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        modifier = Modifier.padding(horizontal = 12.dp),
                        text = stringResource(R.string.dashboard_menu_esports),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTypography.latoBold14
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }
                // Binding promotionApplied to a local val allows the smart cast that reaches
                // promotion.data in the Success branch, which a delegated property cannot get.
                when (val promotion = promotionApplied) {
                    is UiState.Error -> {
                        ConstraintLayout(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(AppColors.color14)
                        ) {
                            // The image has no constraints, so it sits at the top-left. Each text
                            // and the button link their top to the bottom of the element before,
                            // which makes a vertical stack.
                            val (errorImage, error, errorTryAgain, refreshButton) = createRefs()
                            Image(
                                modifier = Modifier
                                    .constrainAs(errorImage) {
                                    }
                                    .height(120.dp)
                                    .width(128.dp),
                                painter = painterResource(R.drawable.ic_error_large),
                                contentDescription = null
                            )
                            Text(
                                modifier = Modifier
                                    .constrainAs(error) {
                                        top.linkTo(errorImage.bottom)
                                    }
                                    .padding(horizontal = 12.dp),
                                text = stringResource(R.string.error_fetching_data_message),
                                textAlign = TextAlign.Center,
                                style = AppTypography.latoBold16
                            )
                            Text(
                                modifier = Modifier
                                    .constrainAs(errorTryAgain) {
                                        top.linkTo(error.bottom)
                                    }
                                    .padding(horizontal = 12.dp),
                                text = stringResource(R.string.error_fetching_data_try_again_message),
                                textAlign = TextAlign.Center,
                                style = AppTypography.latoRegular12
                            )
                            MansionButton(
                                modifier = Modifier
                                    .constrainAs(refreshButton) {
                                        top.linkTo(errorTryAgain.bottom)
                                    }
                                    .height(48.dp)
                                    .width(76.dp),
                                onActionButtonClick = { },
                                enabled = true,
                                showLoading = false,
                                buttonText = stringResource(R.string.refresh_page)
                            )
                        }
                    }
                    is UiState.Loading -> {
                        // Called with the default columns = 2, so its placeholder heights match
                        // the two-row sections.
                        ESportsLoading()
                    }
                    is UiState.Success -> {
                        // Sections render in the order the list gives, each preceded by its own
                        // spacer. Sponsor entries and unmatched view types render nothing.
                        promotion.data.forEach { sportsViewType ->
                            when (sportsViewType) {
                                is ViewTypeESportsSponsor -> {
                                }
                                is ViewTypeESportsPromotions -> {
                                    val playerPromotions = sportsViewType.promotions
                                    // Promotions, games and products are each skipped when their
                                    // list is null or empty, so no empty titled section or stray
                                    // spacer appears.
                                    if (!playerPromotions.isNullOrEmpty()) {
                                        Spacer(modifier = Modifier.height(16.dp))
                                        PromotionSection(
                                            navController = navController,
                                            title = sportsViewType.title,
                                            promotions = playerPromotions,
                                            onNavigateToBottomSheet = onNavigateToBottomSheet,
                                            onDismissBottomSheet = onDismissBottomSheet
                                        )
                                    }
                                }
                                is ViewTypeESportsGame -> {
                                    val eSportsGames = sportsViewType.eSportsGames
                                    if (!eSportsGames.isNullOrEmpty()) {
                                        Spacer(modifier = Modifier.height(16.dp))
                                        ESportsGameSection(
                                            title = sportsViewType.title,
                                            eSportsGames = eSportsGames,
                                            onNavigateToBottomSheet = onNavigateToBottomSheet,
                                            onDismissBottomSheet = onDismissBottomSheet
                                        )
                                    }
                                }
                                is ViewTypeESportsProduct -> {
                                    val eSportsProducts = sportsViewType.eSportsProducts
                                    if (!eSportsProducts.isNullOrEmpty()) {
                                        Spacer(modifier = Modifier.height(16.dp))
                                        ESportsProductSection(
                                            viewModel = viewModel,
                                            title = sportsViewType.title,
                                            eSportsProducts = eSportsProducts,
                                            onNavigateToBottomSheet = onNavigateToBottomSheet,
                                            onDismissBottomSheet = onDismissBottomSheet
                                        )
                                    }
                                }
                                is ViewTypeESportsRecentlyPlayedGames -> {
                                    if (games.value) {
                                        Spacer(modifier = Modifier.height(2.dp))
                                        RecentlyPlayedGamesSection(
                                            viewModel = viewModel,
                                            shouldShowSection = games,
                                            onNavigateToBottomSheet = onNavigateToBottomSheet,
                                            onDismissBottomSheet = onDismissBottomSheet
                                        )
                                    }
                                }
                                else -> {
                                }
                            }
                        }
                    }
                    else -> {
                    }
                }
                // This trailing space follows whichever state branch ran.
                Spacer(modifier = Modifier.height(82.dp))
            }
        }
    }
}
