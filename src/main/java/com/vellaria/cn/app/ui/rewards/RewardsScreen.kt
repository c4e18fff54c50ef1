/*
 * Builds a rewards screen with a top bar, a row of three tab buttons, a pager that shows one of
 * three sub-screens, and a snackbar layered on top. Tab buttons drive the pager by animating it to
 * a fixed page index. Swiping is turned off, so only the buttons change pages. The rewards
 * sub-screen receives three shared state holders (visibility, event, title) that it can set. The
 * snackbar at the bottom reads those holders and clears visibility on timeout or close. TabButton
 * draws one tab whose colors follow whether its index matches the pager's current page.
 */
package com.vellaria.cn.app.ui.rewards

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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.common.PopUpSheetEvent
import com.vellaria.cn.app.ui.common.MansionSnackBar
import app.theme.AppTypography
import app.theme.ColorPalette
import kotlinx.coroutines.launch

/**
 * initialTab chooses the starting page by its position in tabs. For example, Idle sits at index 1,
 * so the pager opens on the bonus page.
 */
@Composable
fun RewardsScreen(
    navController: NavController,
    initialTab: RewardsUiState = RewardsUiState.Empty
) {

    val focusManager = LocalFocusManager.current

    // The order of this list ties each state value to a page index: Empty is 0, Idle is 1, Loading
    // is 2. The hard-coded indices in the TabButton calls and the when inside the pager both
    // depend on this order.
    val tabs = listOf(
        RewardsUiState.Empty,
        RewardsUiState.Idle,
        RewardsUiState.Loading
    )

    // These three holders are remembered so they survive recomposition. They are passed into
    // MyRewardsScreen and read by MansionSnackBar, which lets the sub-screen raise the snackbar
    // that sits outside the pager.
    val showSheet = remember { mutableStateOf(false) }
    val popUpEvent = remember { mutableStateOf<PopUpSheetEvent>(PopUpSheetEvent.Click) }
    val titleText = remember { mutableStateOf("") }

    // selectedTab is only read to compute the starting page. After that, tab highlighting and page
    // choice follow pagerState.currentPage.
    val selectedTab = remember { mutableStateOf(initialTab) }
    val selectedIndex = tabs.indexOf(selectedTab.value)

    // initialPage is used only when the pager state is first created. The pageCount lambda returns
    // 3, one page per entry in tabs.
    val pagerState = rememberPagerState(initialPage = selectedIndex, pageCount = { tabs.size })
    // animateScrollToPage suspends, so the non-suspending click handlers launch it in this
    // composition-bound scope.
    val coroutineScope = rememberCoroutineScope()

    // Remembered so the same interaction source is kept across recompositions of the full-screen
    // click handler.
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.color11)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
            ) {
                // A tap anywhere not consumed by a child clears focus. indication = null keeps
                // this background tap from showing a ripple.
                focusManager.clearFocus()
            },
        contentAlignment = Alignment.TopStart
    ) {


        // The column scrolls vertically so content taller than the screen stays reachable. The
        // snackbar Box is outside it, so it does not scroll.
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            TopAppBar(
                modifier = Modifier
                    .height(56.dp),
                backgroundColor = ColorPalette.color28,
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 18.dp),
            ) {
                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {

                    // The 12dp back arrow is the only navigation control and leaves this screen by
                    // popping the back stack.
                    Image(
                        painter = painterResource(id = R.drawable.ic_arrow_left_white),
                        contentDescription = "icon left white",
                        modifier = Modifier
                            .size(12.dp)
                            .clickable {
                                navController.popBackStack()
                            },
                        alignment = Alignment.Center
                    )

                    Spacer(modifier = Modifier.width(12.dp))

                    // The title is kept to one line and shortened with an ellipsis when it does
                    // not fit.
                    Text(
                        text = stringResource(id = R.string.account_rewards_section_title),
                        modifier = Modifier.fillMaxSize(),
                        color = ColorPalette.color14,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        ),
                    )

                }

            }
            Spacer(modifier = Modifier.height(8.dp))

            Card(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth(),
                backgroundColor = ColorPalette.color14,
                elevation = 0.dp
            ) {
                Row(
                    modifier = Modifier.wrapContentSize().fillMaxWidth()
                        .padding(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.Top,
                ) {

                    // Each button compares its fixed index with currentPage. Because currentPage
                    // changes as the animation runs, the highlight moves with the pager rather
                    // than instantly on click.
                    TabButton(
                        selected = pagerState.currentPage == 0,
                        name = stringResource(id = R.string.my_rewards),
                        onClick = {
                            coroutineScope.launch { pagerState.animateScrollToPage(0) }
                        }
                    )
                    TabButton(
                        selected = pagerState.currentPage == 1,
                        name = stringResource(id = R.string.my_bonus),
                        onClick = {
                            coroutineScope.launch { pagerState.animateScrollToPage(1) }
                        }
                    )
                    TabButton(
                        selected = pagerState.currentPage == 2,
                        name = stringResource(id = R.string.my_rebates),
                        onClick = {
                            coroutineScope.launch { pagerState.animateScrollToPage(2) }
                        }
                    )
                }
            }

            Spacer(modifier = Modifier.height(2.dp))

            // With userScrollEnabled set to false, the page changes only through the tab buttons.
            // Each page index is looked up in tabs to pick its content. The else branch renders
            // nothing for any other RewardsUiState value.
            HorizontalPager(
                state = pagerState,
                verticalAlignment = Alignment.Top,
                userScrollEnabled = false,
            ) { page ->
                when (tabs[page]) {
                    RewardsUiState.Empty -> MyRewardsScreen(
                        showSheet = showSheet,
                        popUpEvent = popUpEvent,
                        titleText = titleText
                    )
                    RewardsUiState.Idle -> MyBonusScreen()
                    RewardsUiState.Loading -> MyRebatesScreen()
                    else -> {}
                }
            }

        }

        // This Box is drawn after the Column, so it sits above the page content, and it anchors
        // the snackbar to the bottom center.
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Both callbacks only reset visibility. The title and event keep their last values
            // until MyRewardsScreen sets them again.
            MansionSnackBar(
                visible = showSheet.value,
                title = titleText.value,
                event = popUpEvent.value,
                onTimeout = {
                    showSheet.value = false
                },
                onCloseButtonClick = {
                    showSheet.value = false
                }
            )
        }
    }

}

/**
 * Draws one tab as a flat card with a 2dp corner radius, and the whole card is clickable. A
 * selected tab uses color27 behind color29 text, and an unselected tab uses color12 behind color06
 * text.
 */
@Composable
fun TabButton(
    selected: Boolean,
    name: String,
    onClick: () -> Unit
) {

    val modifier = Modifier.wrapContentSize()
    val background=if (selected) ColorPalette.color27 else ColorPalette.color12
    Card(
        modifier = modifier.clickable {
            onClick()
        },
        shape = RoundedCornerShape(2.dp),
        backgroundColor = background,
        elevation = 0.dp,
        ) {
            Text(
                text = name,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                color = if (selected) ColorPalette.color29 else ColorPalette.color06,
                style = AppTypography.latoBold12
            )
        }

}
