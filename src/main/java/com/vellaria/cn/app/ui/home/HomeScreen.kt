package com.vellaria.cn.app.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.analytics2.UiState
import app.theme.ColorPalette
import com.vellaria.cn.app.QuickNavItem
import com.vellaria.cn.app.ui.common.HomeHeader
import com.vellaria.cn.app.ui.common.PopUpAnnouncementDialog
import com.vellaria.cn.app.ui.common.QuickNavigation
import com.vellaria.cn.app.ui.esports.ESportsProductItem
import com.vellaria.cn.app.ui.jackpot.JackpotBannerSection
import com.vellaria.cn.app.ui.livecasino.LiveCasinoTableListSection
import com.vellaria.cn.app.ui.sports.SportsMFeedsSection

/**
 * The home tab: header and quick navigation, the hero banners, the jackpot banner, then the casino,
 * promotion and provider sections, live casino tables, the sports match feed and e-sports products, each from
 * HomeViewModel's holders. Sections whose data is missing or empty are left out.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeScreen(
    model: HomeViewModel = hiltViewModel(),
    menuItems: List<QuickNavItem>,
    sheetState: ModalBottomSheetState,
    navController: NavHostController,
    onFirstSheet: (@Composable () -> Unit) -> Unit,
    onSecondSheet: (@Composable () -> Unit) -> Unit,
    onClose: () -> Unit
) {
    // Loads once each time the screen enters composition; the maintenance request starts the
    // section loads when it finishes.
    LaunchedEffect(Unit) {
        model.loadPromotions()
        model.loadProductsMaintenance()
        // The first-time OTP activation prompt, while the player's stored MFA prompt flag and this
        // start's flag (set by splash, cleared by "do it later") both ask for it.
        val username = "${model.getPlayerRegion()}"
        if (model.isUserRemembered(username) && model.isUsernameSaved(username)) {
            onFirstSheet { homeScreenSheetContent(navController, sheetState, onClose, model::loadAnnouncements) }
        } else {
            model.loadAnnouncements()
        }
    }
    // The served announcement, shown while its version has no tap recorded (PopUpAnnouncementDialog
    // records one under the version it saves).
    val announcement by model.getAnnouncements().observeAsState()
    val showAnnouncement = remember { mutableStateOf(false) }
    (announcement as? UiState.Success)?.data?.let {
        LaunchedEffect(it) { showAnnouncement.value = !model.isBannerTapped("${it.version}") }
        PopUpAnnouncementDialog(it, showAnnouncement, model)
    }
    val promotions by model.playerPromotions.observeAsState()
    val casino by model.getCasinoSection().observeAsState()
    val providers by model.getGameProviders().observeAsState()
    val liveCasino by model.getLiveCasino().observeAsState()
    val eSports by model.getESports().observeAsState()
    val sports by model.getSportsPageTriple().observeAsState()
    val maintenance by model.getProductMaintenance().observeAsState()

    // The jackpot page opens over the floating page at this screen's height.
    val screenHeight = remember { mutableIntStateOf(0) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .onSizeChanged { screenHeight.intValue = it.height }
            .background(ColorPalette.color11)
    ) {
        HomeHeader(
            backGroundColor = ColorPalette.color11,
            viewModel = model,
            navController = navController,
            bottomSheetScreen = onFirstSheet,
            onBottomSheetClosed = onClose
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            QuickNavigation(
                quickNavRouteItems = menuItems,
                navController = navController,
                onNavigateToBottomSheet = onFirstSheet,
                onDismissBottomSheet = onClose
            )
            // Hero banners: the home page's promotion banners, one per page width.
            val banners = (promotions as? UiState.Success<List<*>>)?.data
                ?.filterIsInstance<com.vellaria.cn.app.data.models.response.PlayerPromotions>()
            if (!banners.isNullOrEmpty()) {
                LazyRow(modifier = Modifier.fillMaxWidth().height(200.dp)) {
                    items(
                        count = banners.size,
                        itemContent = { HeroBannerItemContent(banners, model, navController, onFirstSheet, onClose, 0)(this, it) }
                    )
                }
            }
            JackpotBannerSection(
                modifier = Modifier.padding(horizontal = 12.dp).padding(top = 8.dp),
                onClick = HomeJackpotWrapper(onSecondSheet, screenHeight, navController, onFirstSheet, onClose)
            )
            HomeSectionsContent(
                casinoState = casino ?: UiState.Loading(true),
                controller = navController,
                function = onFirstSheet,
                onAction = onClose,
                promotionsState = promotions,
                providersState = providers ?: UiState.Loading(true)
            )()
            val tables = (liveCasino as? UiState.Success)?.data
            if (!tables?.products.isNullOrEmpty()) {
                LiveCasinoTableListSection(
                    title = tables?.title,
                    items = tables?.products,
                    maintenance = maintenance?.productsMaintenance,
                    rows = 2,
                    onNavigateToBottomSheet = onSecondSheet,
                    onDismissBottomSheet = onClose,
                    tiles = { grid ->
                        val list = tables?.products.orEmpty()
                        grid.items(list.size) {
                            liveCasinoGridItemContent(list, maintenance?.productsMaintenance, onSecondSheet, onClose, it)
                        }
                    }
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
            val feeds = (sports as? UiState.Success)?.data?.second
            val mFeeds = feeds?.mFeeds
            val matches = feeds?.mFeedsMatches
            if (mFeeds != null && !matches.isNullOrEmpty()) {
                SportsMFeedsSection(
                    mFeeds = mFeeds,
                    mFeedsMatches = matches,
                    page = "Home",
                    onNavigateToBottomSheet = onSecondSheet,
                    onDismissBottomSheet = onClose
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
            val eSportsProducts = (eSports as? UiState.Success)?.data?.eSportsProducts
            if (!eSportsProducts.isNullOrEmpty()) {
                LazyRow(
                    modifier = Modifier
                        .semantics(properties = HomeESportsSectionSemantics.instance)
                        .fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    itemsIndexed(eSportsProducts) { index, product ->
                        ESportsProductItem(
                            url = model.apiBaseUrl + product.productImage,
                            width = 141,
                            eSportsProduct = product,
                            page = "Home",
                            index = index,
                            onNavigateToBottomSheet = onSecondSheet,
                            onDismissBottomSheet = onClose
                        )
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
            }
            Spacer(modifier = Modifier.height(80.dp))
        }
    }
}
