package com.vellaria.cn.app.ui.history

import androidx.compose.foundation.Image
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
import app.theme.AppTypography
import app.theme.ColorPalette
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.common.PopUpSheetEvent
import com.vellaria.cn.app.ui.common.MansionSnackBar
import kotlinx.coroutines.launch

@Composable
fun HistoryScreen(
    navController: NavController,
    initialState: HistoryState = HistoryState.LoadingState,
    content: (@Composable () -> Unit) -> Unit = {},
    onAction: () -> Unit = {},
) {
    val focusManager = LocalFocusManager.current
    // Page index maps to a state by its position here: page 0 is LoadingState (deposit and
    // withdrawal) and page 1 is EmptyState (betting). The tab buttons below scroll to 0 and 1, so
    // their order must match this list.
    val tabs = listOf(HistoryState.LoadingState, HistoryState.EmptyState)
    // The snackbar state lives here and is passed to the deposit and withdrawal page. That page
    // raises the message, and this screen draws it above both pages.
    val showSnackbar = remember { mutableStateOf(false) }
    val snackType = remember { mutableStateOf<PopUpSheetEvent>(PopUpSheetEvent.Click) }
    val snackMessage = remember { mutableStateOf("") }
    val selectedState = remember { mutableStateOf(initialState) }
    // initialState picks the start page by its position in tabs, so LoadingState opens page 0 and
    // EmptyState opens page 1.
    val pagerState = rememberPagerState(initialPage = tabs.indexOf(selectedState.value)) { tabs.size }
    val coroutineScope = rememberCoroutineScope()

    val styleApp = ColorPalette
    // A tap on any empty area clears focus, which closes the keyboard. With indication set to
    // null, the tap shows no ripple.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = styleApp.color11)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { focusManager.clearFocus() },
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            TopAppBar(
                modifier = Modifier.height(56.dp),
                backgroundColor = styleApp.color14,
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 18.dp),
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The back arrow pops this screen off the navigation stack.
                    Image(
                        painter = painterResource(id = R.drawable.ic_arrow_left_white),
                        contentDescription = "icon left white",
                        modifier = Modifier
                            .size(12.dp)
                            .clickable(
                                onClick = { navController.popBackStack() }
                            ),
                        alignment = Alignment.Center,
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    Text(
                        text = stringResource(id = R.string.account_history_section_title),
                        modifier = Modifier
                            .fillMaxSize(),
                        color = styleApp.getColorSurface(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold),
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            Card(
                modifier = Modifier.wrapContentHeight().fillMaxWidth(),
                backgroundColor = styleApp.getColorSurface(),
                elevation = 0.dp,
            ) {
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .fillMaxWidth()
                        .padding(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Index 0 must stay the LoadingState page in tabs.
                    TabButton(
                        selected = pagerState.currentPage == 0,
                        name = stringResource(R.string.account_history_section_deposit_withdrawal),
                        onClick = { coroutineScope.launch { pagerState.animateScrollToPage(0) } }
                    )
                    // Index 1 must stay the EmptyState page in tabs.
                    TabButton(
                        selected = pagerState.currentPage == 1,
                        name = stringResource(R.string.account_history_section_mybetting),
                        onClick = { coroutineScope.launch { pagerState.animateScrollToPage(1) } }
                    )
                }
            }

            Spacer(modifier = Modifier.height(2.dp))
            HorizontalPager(
                state = pagerState,
                verticalAlignment = Alignment.Top,
                // pages change only through the tab buttons
                userScrollEnabled = false,
            ) { page ->
                val currentTab = tabs[page]
                // Each page picks its content from the state at its index. A state with no branch
                // leaves the page blank.
                when (currentTab) {
                    HistoryState.LoadingState -> DepositWithdrawalHistoryScreen(
                        showSnackbar = showSnackbar,
                        snackType = snackType,
                        snackMessage = snackMessage,
                        content = content,
                        onAction = onAction,
                    )

                    HistoryState.EmptyState -> BettingHistoryScreen()
                    else -> Unit
                }
            }
        }
        // This box is drawn after the scrolling column, so the snackbar sits on top at the bottom
        // edge and does not scroll with the content.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Both dismiss and the action button only hide the snackbar. The message and type stay
            // set until the next event replaces them.
            MansionSnackBar(
                visible = showSnackbar.value,
                title = snackMessage.value,
                event = snackType.value,
                onTimeout = { showSnackbar.value = false },
                onCloseButtonClick = { showSnackbar.value = false },
            )
        }
    }
}

/**
 * A tab drawn as a card. The selected flag swaps both the background and the text colour, so the
 * current page is shown by colour alone.
 */
@Composable
fun TabButton(selected: Boolean, name: String, onClick: () -> Unit) {
    val styleApp = ColorPalette
    Card(
        modifier = Modifier
            .wrapContentSize()
            .clickable(onClick = { onClick() }),
        shape = RoundedCornerShape(2.dp),
        backgroundColor = if (selected) styleApp.color27 else styleApp.color12,
        elevation = 0.dp,
    ) {
        Text(
            text = name,
            modifier = Modifier
                .wrapContentSize()
                .padding(horizontal = 12.dp, vertical = 8.dp),
            color = if (selected) styleApp.color29 else styleApp.color06,
            style = AppTypography.latoBold12,
        )
    }
}
