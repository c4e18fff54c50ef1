/*
 * Builds a profile screen with a top app bar, a tab strip in a card and a two-page pager for the
 * account profile and bank details tabs, with a snack bar drawn over the bottom. Screen state
 * lives in remembered MutableState objects that are handed to helper content classes, which read
 * and may write them. The pager state is shared by the top bar, which reads only its current page,
 * the tab strip, which also gets this composition's coroutine scope, and the pager itself. The
 * snack bar reads the same title, visibility and event states that are passed into each page.
 */
package com.vellaria.cn.app.ui.profile

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.TopAppBar
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.theme.ColorPalette
import com.vellaria.cn.app.ui.common.PopUpSheetEvent
import com.vellaria.cn.app.ui.common.MansionSnackBar
import com.vellaria.cn.app.ui.profile.viewmodel.AccountProfileViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The Scaffold's content padding is ignored; the inner Column offsets itself by 56.dp, the same
 * height given to the TopAppBar.
 */
@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Composable
fun ProfileScreen(
    model: AccountProfileViewModel = hiltViewModel(),
    navController: NavController,
    initialTab: ProfileTab = ProfileTab.AccountProfileTab,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit,
    isBottomSheetDismissible: MutableState<Boolean>,
    otpCoroutineScope: CoroutineScope,
    isOtpToggleDisabled: MutableState<Boolean>
) {
    val focusManager = LocalFocusManager.current
    // The order here fixes page indices: AccountProfileTab is page 0 and BankDetailsTab is page 1.
    val tabs = listOf(ProfileTab.AccountProfileTab, ProfileTab.BankDetailsTab)
    val isMenuExpanded = remember { mutableStateOf(false) }
    val isSheetVisible = remember { mutableStateOf(false) }
    // Its value is read once below to choose the pager's starting page.
    val selectedTab = remember { mutableStateOf(initialTab) }
    val titleText = remember { mutableStateOf("") }
    val subtitleText = remember { mutableStateOf("") }
    // The snack bar hides itself by setting this to false on close or timeout, so it shows again
    // only when something sets it back to true.
    val snackBarVisible = remember { mutableStateOf(false) }
    // Starts as Click. It is passed to each page and forwarded as the snack bar's event, so it
    // decides the event the snack bar receives.
    val popUpSheetEvent = remember { mutableStateOf<PopUpSheetEvent>(PopUpSheetEvent.Click) }

    // The initial page is the index of the chosen tab, e.g. initialTab = BankDetailsTab gives page
    // 1.
    val pagerState =
        rememberPagerState(initialPage = tabs.indexOf(selectedTab.value)
        ) {
            // The page count follows the tab list size, here 2.
            tabs.size
        }
    // Lives only as long as this composition, and is handed to the tab strip together with the
    // pager state.
    val coroutineScope = rememberCoroutineScope()


    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The content Box below uses a clickable with no indication that runs
        // ClearFocusAction(focusManager), so a tap on empty background clears focus without a
        // ripple.
        Scaffold(
            topBar = {
                TopAppBar(
                    modifier = Modifier.height(56.dp),
                    contentPadding = PaddingValues(vertical = 18.dp, horizontal = 12.dp),
                    backgroundColor = ColorPalette.color28
                ) {
                    // Reading pagerState.currentPage here recomposes the top bar whenever the page
                    // changes, so its content can differ per tab.
                    with(ProfileTopBarContent(
                        isSheetVisible,
                        onNavigateToBottomSheet,
                        navController,
                        isMenuExpanded,
                        onDismissBottomSheet,
                        pagerState.currentPage
                    )) { Content() }
                }
            },
            content = {

                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(ColorPalette.color11)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = ClearFocusAction(focusManager)
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The Column scrolls as a whole, so the tab card and the current page scroll
                    // together beneath the fixed top bar.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = 56.dp)
                            .verticalScroll(rememberScrollState())
                    ) {
                        Spacer(modifier = Modifier.height(8.dp))
                        Card(
                            modifier = Modifier
                                .wrapContentHeight()
                                .fillMaxWidth(),
                            elevation = 0.dp,
                            backgroundColor = ColorPalette.color14,
                        ) {
                            // Gets both pagerState and coroutineScope, and content() draws the tab
                            // strip inside the card.
                            ProfileTabsContent(
                                pagerState,
                                model,
                                coroutineScope,
                                isSheetVisible,
                                onNavigateToBottomSheet,
                                isMenuExpanded,
                                onDismissBottomSheet,
                                navController
                            ).content()
                        }
                        Spacer(modifier = Modifier.height(2.dp))
                        // With userScrollEnabled = false a swipe cannot change pages, so the page
                        // moves only when pagerState is changed from code.
                        HorizontalPager(
                            state = pagerState, verticalAlignment = Alignment.Top,
                            userScrollEnabled = false
                        ) { page ->
                            ProfileTabPageContent(
                                tabs,
                                navController,
                                onNavigateToBottomSheet,
                                onDismissBottomSheet,
                                isBottomSheetDismissible,
                                isSheetVisible,
                                isMenuExpanded,
                                otpCoroutineScope,
                                isOtpToggleDisabled,
                                popUpSheetEvent,
                                titleText,
                                snackBarVisible
                            )(this, page)
                        }
                    }
                }

            }
        )

        // Declared after the Scaffold in the outer Box, so it draws on top of it and keeps the
        // snack bar pinned to the bottom centre.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The title comes from titleText, which the pages receive, and the message comes from
            // subtitleText.
            MansionSnackBar(
                title = titleText.value,
                message = subtitleText.value,
                event = popUpSheetEvent.value,
                visible = snackBarVisible.value,
                onCloseButtonClick = {
                    snackBarVisible.value = false
                },
                onTimeout = {
                    snackBarVisible.value = false
                }
            )
        }
    }
}
