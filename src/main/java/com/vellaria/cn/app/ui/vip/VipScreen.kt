/*
 * Builds the VIP screen: a header, a title, a row of tab buttons and a three-page pager. Each page
 * index maps to a VipState (Content2, Idle, Loading), which picks the my-VIP, about or FAQ page.
 * User swiping is off, so the pager moves only through animated scrolls started by the tabs or by
 * a callback from the first page. Pull-to-refresh works only on page 0 and reloads profile and VIP
 * data while an isRefreshing flag drives the indicator. The FAQ tab appears only after the FAQ
 * count request succeeds with a count above zero.
 */
package com.vellaria.cn.app.ui.vip

import android.annotation.SuppressLint
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.analytics2.UiState
import app.theme.ColorPalette
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.common.Header
import com.vellaria.cn.app.ui.common.PageTitle
import com.vellaria.cn.app.ui.common.TabButton
import kotlinx.coroutines.launch

/**
 * The scaffold's content padding is ignored; the column below offsets itself with a fixed 56.dp
 * top padding to clear the header.
 */
@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun VipScreen(
    model: VipViewModel = hiltViewModel(),
    navController: NavController,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit,
    initialState: VipState = VipState.Content2
) {
    val context = LocalContext.current
    val faqsCountResp by model.getVipFaqsCount().observeAsState()
    // The list order fixes the page indices: page 0 is Content2, 1 is Idle and 2 is Loading, and
    // the tab buttons and the pull-refresh check compare against these literal numbers.
    val vipStates = listOf(VipState.Content2, VipState.Idle, VipState.Loading)
    val focusManager = LocalFocusManager.current
    val pagerSt = rememberCoroutineScope()
    val vipState = remember { mutableStateOf(initialState) }
    // With the default Content2 this gives page 0, while Idle would open the pager on page 1; the
    // pager state reads it only when it is first remembered.
    val index = vipStates.indexOf(vipState.value)

    // The count is always three, even while the FAQ tab is hidden, so page 2 exists but can only
    // be reached through that tab.
    val pagerState = rememberPagerState(
        initialPage = index,
        pageCount = { vipStates.size }
    )

    val tabVisible = remember { mutableStateOf(false) }
    val faqsVisible = remember { mutableStateOf(false) }

    val refreshScope = rememberCoroutineScope()
    val isRefreshing = remember { mutableStateOf(false) }
    // Sets the flag, runs the calls in sequence, then clears it. The cast throws
    // ClassCastException if the hosting context is not MainActivity.
    fun refresh() = refreshScope.launch {
        isRefreshing.value = true
        (context as MainActivity).refreshProfile()
        model.getVipConfig()
        model.fetchPromotions()
        model.fetchVipGeneralTerms()
        isRefreshing.value = false
    }
    // The indicator follows isRefreshing, and pulling far enough calls the local refresh function.
    val pullRefreshState = rememberPullRefreshState(isRefreshing.value, ::refresh)

    // The Unit key makes this run once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(key1 = Unit){
        model.fetchVipFaqsCount()
    }

    // This stays null until the LiveData emits. A count of 3 in a Success state shows the FAQ tab,
    // while a count of 0, a loading state or an error hides it.
    faqsCountResp?.let {
        faqsVisible.value = it is UiState.Success && it.data > 0
    }

    Scaffold(
        topBar = {
            Header(
                model = model,
                navController = navController,
                onNavigateToBottomSheet = onNavigateToBottomSheet,
                onDismissBottomSheet = onDismissBottomSheet
            )
        },
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ColorPalette.color11)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null, onClick = {
                        focusManager.clearFocus()
                    })
                    .pullRefresh(pullRefreshState, enabled = pagerState.currentPage == 0)
                    .nestedScroll(rememberNestedScrollInteropConnection())
        ) {
            // The enclosing box clears focus on taps that reach it and passes pull gestures to
            // refresh only while page 0 is current. The column scrolls vertically under a 56.dp
            // top gap for the header.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 56.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Spacer(modifier = Modifier.height(8.dp))
                PageTitle(
                    title = stringResource(R.string.vip_title),
                )
                Spacer(modifier = Modifier.height(2.dp))
                // tabs
                Card(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth(),
                    elevation = 0.dp,
                    backgroundColor = ColorPalette.color14,
                ) {
                    Row(
                        modifier = Modifier
                            .wrapContentSize()
                            .fillMaxWidth()
                            .padding(12.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // This tab resets tabVisible to false before scrolling back to the first
                        // page.
                        TabButton(
                            selected = pagerState.currentPage == 0,
                            name = stringResource(R.string.my_vip),
                            onClick = {
                                tabVisible.value = false
                                pagerSt.launch {
                                    pagerState.animateScrollToPage(0)
                                }
                            },
                        )
                        // Unlike the other tabs, this one leaves tabVisible unchanged, so
                        // AboutScreen keeps whatever value the first page last set.
                        TabButton(
                            selected = pagerState.currentPage == 1,
                            name = stringResource(R.string.about_vip),
                            onClick = {
                                pagerSt.launch {
                                    pagerState.animateScrollToPage(1)
                                }
                            },
                        )
                        // This tab is composed only while faqsVisible is true. If the count later
                        // turns non-positive while page 2 is showing, the tab disappears but the
                        // pager stays on that page.
                        if (faqsVisible.value) {
                            TabButton(
                                selected = pagerState.currentPage == 2,
                                name = stringResource(R.string.faqs),
                                onClick = {
                                    tabVisible.value = false
                                    pagerSt.launch {
                                        pagerState.animateScrollToPage(2)
                                    }
                                },
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(2.dp))
                // Because user scrolling is disabled, every page change comes from
                // animateScrollToPage calls launched in the pagerSt scope.
                HorizontalPager(
                    state = pagerState,
                    verticalAlignment = Alignment.Top,
                    userScrollEnabled = false
                ) { page ->
                    when (vipStates[page]) {
                        VipState.Content2 -> MyVipScreen(
                            navController = navController,
                            onNavigateToBottomSheet = onNavigateToBottomSheet,
                            onDismissBottomSheet = onDismissBottomSheet
                        ) {
                            // The first page's callback sets tabVisible to true and then opens the
                            // about page. AboutScreen holds the same MutableState, so it sees the
                            // new value.
                            pagerSt.launch {
                                tabVisible.value = true
                                pagerState.animateScrollToPage(1)
                            }
                        }

                        VipState.Idle -> AboutScreen(state = tabVisible)
                        VipState.Loading -> FaqScreen()
                    }

                }
            }

            // The indicator is the last child of the box, so it is drawn over the column, centred
            // at the top.
            PullRefreshIndicator(
                refreshing = isRefreshing.value,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
            )

        }
    }
}
