/*
 * Builds the keno and lotto page with Jetpack Compose. KenoLottoScreen reads seven LiveData states
 * from KenoLottoViewModel and requests promotions, jackpot games, the local lottery and the
 * winners when it enters composition. For each section it shows placeholders on UiState.Loading,
 * content on UiState.Success, and nothing in any other case. Every game card, whether jackpot,
 * keno, lotto or local lottery, is drawn by KenoLottoCard, which joins the view model's apiBaseUrl
 * to relative image paths and runs the draw countdown. Taps pass a composable sheet body to
 * onShowSheet, and onBack is handed down as the cards' secondary action.
 */
package com.vellaria.cn.app.ui.kenolotto

import functions.LazyItemContent
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.response.KenoLottoGame
import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.analytics2.UiState
import app.theme.AppTypography
import app.theme.ColorPalette
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.response.JackpotGames
import com.vellaria.cn.app.data.models.response.LatestResult
import com.vellaria.cn.app.data.models.response.LatestWinner
import com.vellaria.cn.app.data.models.response.TCGLocalLotteryGame
import com.vellaria.cn.app.ui.common.Header
import com.vellaria.cn.app.ui.common.ShimmerItem
import com.vellaria.cn.app.utils.Utils
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * Adapts one keno card for a LazyRow. The row calls it with its item scope and an index, and it
 * renders KenoLottoItem for games[index]. Every card gets the same title, callbacks and view
 * model.
 */
class KenoLottoSectionItemContent(
    private val games: List<KenoLottoGame>,
    private val title: String,
    private val onSelect: (Any?) -> Unit,
    private val onAction: () -> Unit,
    private val model: KenoLottoViewModel
) : LazyItemContent {
    /**
     * The scope is not used. The index must lie inside games; the calling LazyRow keeps it in
     * range because its count is games.size.
     */
    @Composable
    override operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) = KenoLottoItem(
        title = title,
        game = games[index],
        onSelect = onSelect,
        onAction = onAction,
        model = model
    )
}

/**
 * The keno and lotto page ("kenolotto" route): promotions, the jackpot games, the keno, lotto and
 * local lottery rows, the latest results and the latest winners. A tapped game opens its details
 * sheet through onShowSheet; onBack closes that sheet.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun KenoLottoScreen(
    model: KenoLottoViewModel = hiltViewModel(),
    navController: NavController,
    onShowSheet: (@Composable () -> Unit) -> Unit,
    onBack: () -> Unit,
) {
    // Each value is null until its LiveData first emits. A null state matches no Loading or
    // Success branch, so that section simply stays out of the page.
    val promotionsState = model.promotionsState.observeAsState().value
    val jackpotState = model.jackpotState.observeAsState().value
    val kenoState = model.kenoState.observeAsState().value
    val lottoState = model.lottoState.observeAsState().value
    val tcgLotteryState = model.tcgLotteryState.observeAsState().value
    val latestResultsState = model.latestResultsState.observeAsState().value
    val latestWinnersState = model.latestWinnersState.observeAsState().value

    // Loaded once each time the page enters composition; the winners are today's.
    LaunchedEffect(Unit) {
        model.getPromotions()
        model.getJackpotKenoLottoGames()
        model.getTCGLocalLottery()
        // LocalDate.toString gives the ISO year-month-day form, taken in the device's default time
        // zone.
        model.getLatestWinners(LocalDate.now().toString())
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.color11)
    ) {
        Header(model = model, navController = navController, onNavigateToBottomSheet = onShowSheet, onDismissBottomSheet = onBack)
        // This column scrolls vertically. Any vertical lazy list inside it must therefore get a
        // bounded height, which is why the grids and columns below compute fixed heights and turn
        // off their own scrolling.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // Promotions appear only when loaded and non-empty. Loading and failure show nothing
            // here, with no placeholder.
            if (promotionsState is UiState.Success && promotionsState.data.isNotEmpty()) {
                val promotions = promotionsState.data
                // The page-count lambda reads promotions.size, so the pager follows the current
                // list.
                val pagerState = rememberPagerState { promotions.size }
                // The image URL is apiBaseUrl joined directly to heroBannerImage with no separator
                // added, so any slash between them must come from one of the two values.
                HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth().height(140.dp)) { page ->
                    AsyncImage(
                        model = model.apiBaseUrl + promotions[page].heroBannerImage,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                // One dot item is created per promotion. Each one reads pagerState.currentPage, so
                // the dots recompose whenever the current page changes.
                LazyRow(modifier = Modifier.align(Alignment.CenterHorizontally)) {
                    items(promotions.size) { PagerDotsIndicatorItem(pagerState.currentPage, promotions.size)(this, it) }
                }
            }

            // Jackpot games, two to a row.
            when (jackpotState) {
                is UiState.Loading -> KenoLottoGrid(6) { JackpotLoadingPlaceholders(this) }
                is UiState.Success -> {
                    // A missing jackpotGames list gives an empty grid of zero height, but the
                    // section title is still shown. A missing title falls back to the string
                    // resource.
                    val games = jackpotState.data.jackpotGames.orEmpty()
                    val title = jackpotState.data.title ?: stringResource(R.string.jackpot)
                    KenoLottoSectionTitle(title)
                    // The grid gets the same count as its items so that its height fits. For
                    // example, 5 games make (5+1)/2 = 3 rows, or 264 dp. The loading branch passes
                    // 6, which is also 3 rows.
                    KenoLottoGrid(games.size) {
                        items(
                            count = games.size,
                            contentType = JackpotSectionItemContentType(JackpotSectionNoContentType.INSTANCE, games)
                        ) { JackpotSectionGridItem(games, title, onShowSheet, onBack, model)(this, it) }
                    }
                }
                else -> {}
            }

            // Keno games in a row.
            when (kenoState) {
                is UiState.Loading -> LazyRow(contentPadding = PaddingValues(12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    KenoLottoLoadingRow.INSTANCE(this)
                }
                is UiState.Success -> {
                    // A null games list gives an empty row under the title.
                    val games = kenoState.data.games.orEmpty()
                    val title = kenoState.data.title ?: stringResource(R.string.keno)
                    KenoLottoSectionTitle(title)
                    LazyRow(contentPadding = PaddingValues(12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        items(
                            count = games.size,
                            contentType = KenoLottoSectionItemContentType(KenoLottoSectionNoContentType.INSTANCE, games)
                        ) {
                            // onSelect receives the game as Any? and casts it back. KenoLottoItem
                            // only ever passes its own KenoLottoGame. onBack is passed as
                            // onAction, so tapping a keno card under maintenance calls onBack
                            // instead of opening a sheet.
                            KenoLottoSectionItemContent(games, title, { game ->
                                onShowSheet { KenoLottoItemBottomSheet(game as KenoLottoGame, onBack, onShowSheet).invoke() }
                            }, onBack, model)(this, it)
                        }
                    }
                }
                else -> {}
            }

            // Lotto games in a row.
            when (lottoState) {
                is UiState.Loading -> LazyRow(contentPadding = PaddingValues(12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    KenoLottoLoadingRow.INSTANCE(this)
                }
                is UiState.Success -> {
                    val games = lottoState.data.games.orEmpty()
                    val title = lottoState.data.title ?: stringResource(R.string.lotto)
                    KenoLottoSectionTitle(title)
                    LazyRow(contentPadding = PaddingValues(12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Unlike the keno row, the lotto items receive onShowSheet itself, along
                        // with onBack.
                        items(count = games.size, contentType = LottoSectionItemKey(LottoSectionNoKey, games)) {
                            LottoSectionItemContent(games, title, onShowSheet, onBack, model)(this, it)
                        }
                    }
                }
                else -> {}
            }

            // The local lottery games; one under maintenance is marked from the maintenance map.
            when (tcgLotteryState) {
                is UiState.Loading -> LazyRow(contentPadding = PaddingValues(12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    TCGLoadingItems(this)
                }
                is UiState.Success -> {
                    // Destructuring requires the Success data to provide component1 and
                    // component2. Here those are the lottery data and a map from game name to
                    // maintenance flag.
                    val (lottery, maintenance) = tcgLotteryState.data
                    val games = lottery?.games.orEmpty()
                    // This writes the flag onto each game object during every composition of this
                    // branch. A missing map, a name not found in it, or any value other than true
                    // sets the flag to false. For example, with the map {A: true}, game A is
                    // marked and game B is cleared.
                    games.forEach { game -> game.isMaintenance = maintenance?.get(game.gameName) == true }
                    // The title comes from title, then defaultTitle, then the string resource.
                    val title = lottery?.title ?: lottery?.defaultTitle ?: stringResource(R.string.tcg_lotto_cn)
                    KenoLottoSectionTitle(title)
                    LazyRow(contentPadding = PaddingValues(12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        items(count = games.size, contentType = TCGSectionKey(games)) {
                            TCGSectionItem(games, title, onShowSheet, onBack)(this, it)
                        }
                    }
                }
                else -> {}
            }

            if (latestResultsState is UiState.Success) {
                val results = latestResultsState.data
                KenoLottoSectionTitle("开奖结果")
                // Each result gets a base height of 104 dp plus 28 dp for each extra row of ten
                // numbers. For example, 20 numbers plus 1 additional number make (21+9)/10 = 3
                // rows, so 104 + 2·28 = 160 dp. An empty result gives max(0 − 1, 0) = 0 extra
                // rows, so 104 dp.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().height(results.sumOf { r -> 104 + 28 * maxOf((r.numbers.orEmpty().size + r.additionalNumbers.orEmpty().size + 9) / 10 - 1, 0) }.dp),
                    userScrollEnabled = false
                ) {
                    // The index is passed as both the position and the item index, so each row's
                    // semantics description ends with its own place in the list, starting at 0.
                    items(count = results.size, contentType = LatestResultsColumnIndexed(LatestResultsColumnKey, results)) {
                        LatestResultsColumnItemContent(results, "开奖结果", it)(this, it)
                    }
                }
            }

            // Winners are shown only when the list is non-empty. Each row is 48 dp, matching
            // LatestWinnersItem's fixed row height.
            if (latestWinnersState is UiState.Success) {
                val winners = latestWinnersState.data.latestWinners.orEmpty()
                if (winners.isNotEmpty()) {
                    KenoLottoSectionTitle("最新赢家")
                    LazyColumn(
                        modifier = Modifier.fillMaxWidth().height((winners.size * 48).dp),
                        userScrollEnabled = false
                    ) {
                        items(count = winners.size, contentType = LatestWinnersColumnIndexed(LatestWinnersColumnKey, winners)) {
                            // Places are shown starting from 1.
                            LatestWinnersColumnItemContent(winners, it + 1)(this, it)
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

@Composable
private fun KenoLottoSectionTitle(title: String) {
    // The 12 dp side padding lines the title up with the rows' 12 dp content padding below it.
    Text(
        text = title,
        modifier = Modifier.padding(start = 12.dp, end = 12.dp, top = 16.dp),
        color = ColorPalette.color04,
        maxLines = 1,
        style = AppTypography.latoBold14
    )
}

// A two-column grid as tall as its rows, since it sits inside the scrolling page.
@Composable
private fun KenoLottoGrid(count: Int, content: LazyGridScope.() -> Unit) {
    // The row count is count/2 rounded up: 5 items make 3 rows, or 264 dp, and 0 items give a
    // height of 0.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.fillMaxWidth().height((((count + 1) / 2) * 88).dp),
        contentPadding = PaddingValues(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        userScrollEnabled = false,
        content = content
    )
}

// The draw time as epoch milliseconds, or null when it is missing or not a date-time.
private fun drawTimeMillis(drawTime: String?): Long? = drawTime?.let {
    // The string is first parsed as a UTC Instant. If that fails, it is parsed as a local
    // date-time with no zone and placed in the device's default zone. Parse exceptions are caught,
    // so any other format yields null.
    runCatching { Instant.parse(it).toEpochMilli() }.getOrNull()
        ?: runCatching { LocalDateTime.parse(it).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() }.getOrNull()
}

// Counts down to the draw once a second; without a draw time it shows the replacement text.
@Composable
private fun DrawCountdown(drawTime: String?, replacement: String?) {
    val endMillis = drawTimeMillis(drawTime)
    // The state is keyed on drawTime, so a new draw time resets the text to the replacement, or to
    // an empty string when the replacement is null. countdownTimer writes into this same state.
    val remaining = remember(drawTime) { mutableStateOf(replacement.orEmpty()) }
    if (endMillis != null) {
        // The effect restarts when endMillis changes and is cancelled when the card leaves
        // composition. Without a parsable time the text stays as the replacement.
        LaunchedEffect(endMillis) { countdownTimer(endMillis, remaining) }
    }
    Text(text = remaining.value, color = ColorPalette.color14, maxLines = 1, style = AppTypography.montserratBold12)
}

// A game card: its background image with the icon, the name and the draw countdown over it.
@Composable
private fun KenoLottoCard(
    modifier: Modifier,
    background: String?,
    icon: String?,
    name: String,
    drawTime: String?,
    replacement: String?,
    amount: String?,
    isMaintenance: Boolean,
    onImageLoaded: (AsyncImagePainter.State.Success) -> Unit,
    onClick: () -> Unit,
) {
    // hiltViewModel resolves the view model from the nearest ViewModelStoreOwner. This card reads
    // only apiBaseUrl from it.
    val model: KenoLottoViewModel = hiltViewModel()
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(ColorPalette.color28)
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)
    ) {
        // A null background adds nothing to the base URL, so the base URL alone is requested.
        // onImageLoaded runs only when this image loads successfully.
        AsyncImage(
            model = model.apiBaseUrl + background.orEmpty(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
            onSuccess = onImageLoaded
        )
        // The icon is drawn only when non-null, as 24 dp in the top-end corner with an 8 dp inset.
        if (icon != null) {
            AsyncImage(
                model = model.apiBaseUrl + icon,
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopEnd).padding(8.dp).size(24.dp)
            )
        }
        Column(modifier = Modifier.align(Alignment.BottomStart).padding(12.dp)) {
            Text(text = name, color = ColorPalette.color14, maxLines = 1, overflow = TextOverflow.Ellipsis, style = AppTypography.latoBold12)
            if (amount != null) {
                Text(text = amount, color = ColorPalette.color14, maxLines = 1, style = AppTypography.montserratBold14)
            }
            DrawCountdown(drawTime, replacement)
        }
        // The overlay is drawn last, so it covers the image and the text. It has no click handler
        // of its own, so what a tap does on a card under maintenance is decided by the caller's
        // onClick.
        if (isMaintenance) {
            Box(modifier = Modifier.fillMaxSize().background(ColorPalette.color58))
        }
    }
}

/**
 * A jackpot card is 80 dp tall and fills the grid cell. It has no replacement text and is never
 * marked under maintenance. The amount is formatted with the view model's currency. A tap passes
 * onClick a sheet body, which also receives onClick and onRetry.
 */
@Composable
fun JackpotItem(
    title: String,
    game: JackpotGames,
    onClick: (@Composable () -> Unit) -> Unit,
    onRetry: () -> Unit,
    model: KenoLottoViewModel,
) {
    val imageLoaded = remember { mutableStateOf(false) }
    KenoLottoCard(
        modifier = Modifier.fillMaxWidth().height(80.dp),
        background = game.background,
        icon = game.icon,
        name = game.displayName ?: game.name ?: title,
        drawTime = game.drawTime,
        replacement = null,
        amount = game.jackpotAmount?.let { Utils.formatMoney(it.toDouble(), model.currency) },
        isMaintenance = false,
        onImageLoaded = KenoLottoItemImageLoadedListener(imageLoaded),
        onClick = { onClick { JackpotItemDetailsContent(game, onRetry, onClick)() } }
    )
}

/**
 * The name falls back from displayName to name to the section title. The amount is prizeDisplay,
 * shown as-is. A tap on a card under maintenance calls onAction; otherwise it calls onSelect with
 * the game.
 */
@Composable
fun KenoLottoItem(
    title: String,
    game: KenoLottoGame,
    onSelect: (Any?) -> Unit,
    onAction: () -> Unit,
    model: KenoLottoViewModel,
) {
    val imageLoaded = remember { mutableStateOf(false) }
    KenoLottoCard(
        modifier = Modifier.width(104.dp).height(160.dp),
        background = game.background,
        icon = game.icon,
        name = game.displayName ?: game.name ?: title,
        drawTime = game.drawTime,
        replacement = game.timerReplacementText,
        amount = game.prizeDisplay,
        isMaintenance = game.isMaintenance,
        onImageLoaded = KenoLottoItemImageLoadedListener(imageLoaded),
        onClick = { if (!game.isMaintenance) onSelect(game) else onAction() }
    )
}

/**
 * The amount prefers kenoLottoAmount formatted in the view model's currency, then prizeDisplay. A
 * tap on a card under maintenance does nothing. Otherwise it opens LottoItemContent, which also
 * receives onAction and onGameClick.
 */
@Composable
fun LottoItem(
    title: String,
    game: KenoLottoGame,
    onGameClick: (@Composable () -> Unit) -> Unit,
    onAction: () -> Unit,
    model: KenoLottoViewModel,
) {
    val imageLoaded = remember { mutableStateOf(false) }
    KenoLottoCard(
        modifier = Modifier.width(104.dp).height(160.dp),
        background = game.background,
        icon = game.icon,
        name = game.displayName ?: game.name ?: title,
        drawTime = game.drawTime,
        replacement = game.timerReplacementText,
        amount = game.kenoLottoAmount?.let { Utils.formatMoney(it.toDouble(), model.currency) } ?: game.prizeDisplay,
        isMaintenance = game.isMaintenance,
        onImageLoaded = LottoItemImageSuccess(imageLoaded),
        onClick = { if (!game.isMaintenance) onGameClick { LottoItemContent(game, onAction, onGameClick)() } }
    )
}

/**
 * The drawTime is null, so the countdown never starts. The text is maintenanceName while the game
 * is under maintenance and empty otherwise.
 */
@Composable
fun TCGItem(
    title: String,
    game: TCGLocalLotteryGame,
    type: String,
    index: Int,
    onSheetContent: (@Composable () -> Unit) -> Unit,
    onClick: () -> Unit,
) {
    val imageLoaded = remember { mutableStateOf(false) }
    KenoLottoCard(
        modifier = Modifier.size(80.dp).semantics { contentDescription = "${type}_${title}_$index" },
        background = game.background,
        icon = game.icon,
        name = game.displayName ?: game.name.orEmpty(),
        drawTime = null,
        replacement = if (game.isMaintenance) game.maintenanceName else null,
        amount = null,
        isMaintenance = game.isMaintenance,
        onImageLoaded = KenoLottoItemImageLoadedListener(imageLoaded),
        onClick = { if (!game.isMaintenance) onSheetContent { TCGItemContent(game, onClick, onSheetContent)() } }
    )
}

// A game card's placeholder while the row loads, the size of KenoLottoItem.
@Composable
fun KenoLottoLoadingItem() {
    ShimmerItem(width = R.dimen.size_104dp, height = R.dimen.size_160dp, cornerRadius = R.dimen.size_4dp)
}

// One draw: the game, its draw time and the drawn numbers (position is the row's place in the list).
@Composable
fun LatestResultsItem(title: String, result: LatestResult, position: Int) {
    // The main numbers come first and the additional numbers follow. A null list counts as empty.
    val numbers = result.numbers.orEmpty() + result.additionalNumbers.orEmpty()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 4.dp)
            .background(ColorPalette.color14, RoundedCornerShape(4.dp))
            .padding(12.dp)
            .semantics { contentDescription = "${title}_$position" }
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = result.displayName ?: result.gameName.orEmpty(),
                modifier = Modifier.weight(1f),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = AppTypography.latoBold12
            )
            // drawTime is shown as the raw string, without the parsing that the countdown uses.
            Text(text = result.drawTime.orEmpty(), color = ColorPalette.color08, maxLines = 1, style = AppTypography.latoRegular10)
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Each number cell is 28 dp: a 24 dp ball with 2 dp padding on each side. The height is
        // rows × 28, where rows is the count divided by 10 and rounded up. For example, 21 numbers
        // make 3 rows, or 84 dp.
        LazyVerticalGrid(
            columns = GridCells.Fixed(10),
            modifier = Modifier.fillMaxWidth().height((((numbers.size + 9) / 10) * 28).dp),
            userScrollEnabled = false
        ) {
            LatestResultsNumbersGrid(numbers)(this)
        }
    }
}

@Composable
fun LatestResultsNumber(number: Int) {
    Box(
        modifier = Modifier.padding(2.dp).size(24.dp).clip(CircleShape).background(ColorPalette.color01),
        contentAlignment = Alignment.Center
    ) {
        Text(text = number.toString(), color = ColorPalette.color14, style = AppTypography.latoBold10)
    }
}

// One winner: place, player, game and amount won.
@Composable
fun LatestWinnersItem(winner: LatestWinner, number: Int) {
    Row(
        modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(text = number.toString(), color = ColorPalette.color08, style = AppTypography.montserratBold12)
        Column(modifier = Modifier.weight(1f)) {
            Text(text = winner.playerName.orEmpty(), maxLines = 1, style = AppTypography.latoBold12)
            Text(text = winner.gameName.orEmpty(), color = ColorPalette.color06, maxLines = 1, style = AppTypography.latoRegular10)
        }
        Text(
            text = "${winner.currencyCode.orEmpty()} ${winner.amount.orEmpty()}".trim(),
            color = ColorPalette.color04,
            style = AppTypography.montserratBold12
        )
    }
}
