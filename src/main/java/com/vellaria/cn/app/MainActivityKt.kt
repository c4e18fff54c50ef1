/*
 * Composables for the main screen: a draggable floating promo icon, the bottom navigation bar, a
 * placeholder screen and a popup bottom-sheet trigger. The floating icon keeps its drag offset in
 * remembered state, animates toward it, and snaps to one of four corner positions when a drag
 * ends. The bottom bar reads deposit results from MainActivityViewModel.depositLiveData and,
 * depending on the top-level flag useBottomSheetDeposit, opens a quick-deposit sheet or starts
 * DepositActivity. Every bottom sheet here is shown by passing composable content to the
 * onNavigateToBottomSheet callback, which receives onDismissBottomSheet so the sheet can close
 * itself.
 */
package com.vellaria.cn.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.compose.runtime.livedata.observeAsState
import coil.compose.AsyncImage
import com.vellaria.cn.app.data.models.RemChatStatus
import com.vellaria.cn.app.data.models.VipPopupMessage
import com.vellaria.cn.app.data.models.response.Widget
import com.vellaria.cn.app.ui.common.PopUpBottomSheetScreen
import com.vellaria.cn.app.ui.common.QuickDepositBottomSheetScreen
import com.vellaria.cn.app.ui.common.viewmodel.PopupViewModel
import app.theme.AppColors
import app.analytics2.UiState
import kotlin.math.roundToInt

/**
 * Read by BottomNavigationBar each time a deposit Success is handled: true shows
 * QuickDepositBottomSheetScreen, false starts DepositActivity. It is a plain var, not Compose
 * state, so changing it triggers no recomposition and only affects the next Success handled.
 */
var useBottomSheetDeposit = false

/**
 * Floating icon drawn at the bottom-right of a full-size box, 56dp above the bottom bar. Offsets
 * are in pixels from that corner. On release each axis snaps to 0 or the full extent: with
 * widgetSX = 300dp at density 2 (600px), dragX = 250 is below 300, so x becomes 0; dragX = 400
 * gives 600. Tapping the icon runs AppWidgetClickAction, and the close mark hides the widget.
 */
@Composable
fun AppWidget(
    navController: NavController,
    onNavigateToBottomSheet : (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet : () -> Unit,
    redirectionType : String,
    context: Context,
    data: Widget,
    viewModel: MainActivityViewModel,
    widgetSX: Dp,
    widgetSY: Dp
) {
    val dragX = remember { mutableStateOf(0f) }
    val dragY = remember { mutableStateOf(0f) }
    val isDragging = remember { mutableStateOf(false) }
    // The animation targets the raw drag values, so while dragging the icon trails the finger
    // slightly, and on release it glides to the snapped corner instead of jumping.
    val animatedOffsetX by animateFloatAsState(targetValue = dragX.value)
    val animatedOffsetY by animateFloatAsState(targetValue = dragY.value)
    // Passed to AppWidgetCloseAction by the close icon. Because it is remembered, the hidden state
    // lasts only while AppWidget stays in composition.
    val isVisible = remember { mutableStateOf(true) }

    // Plain string concatenation with no separator added, so the base URL and iconUrl must join
    // correctly by themselves.
    val imageURL = viewModel.imageBaseUrl() + data.iconUrl

    // The states above are created before this return, so they keep their values while the widget
    // is hidden.
    if (isVisible.value.not()) return

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 56.dp), // Keep space for the Bottom Navigation Bar
        contentAlignment = Alignment.BottomEnd // Default to bottom-right corner
    ) {

        Box(
            modifier = Modifier
                .offset {
                    // The animated values are read inside the offset lambda, during layout, and
                    // rounded to whole pixels.
                    IntOffset(
                        animatedOffsetX.roundToInt(),
                        animatedOffsetY.roundToInt()
                    )
                }
                .wrapContentSize()
                .pointerInput(Unit) {
                    // toPx works here because the pointer input scope provides screen density.
                    detectDragGestures(
                        onDragStart = {
                            isDragging.value = true
                        },
                        onDragEnd = {
                            isDragging.value = false
                            // When dragging ends, snap to closest edge (left or right)
                            val snapToLeft = dragX.value < widgetSX.toPx() / 2
                            val snapToTop = dragY.value < widgetSY.toPx() / 2

                            dragX.value = if (snapToLeft) 0f else widgetSX.toPx()
                            dragY.value = if (snapToTop) 0f else widgetSY.toPx()
                        },
                        onDrag = { _, dragAmount ->
                            // Smoothly accumulate the drag offsets
                            dragX.value = dragX.value + dragAmount.x
                            dragY.value = dragY.value + dragAmount.y
                        }
                    )
                }
        ) {
            // ConstraintLayout lets the close mark overlay the image rather than sit beside it.
            ConstraintLayout(modifier = Modifier.wrapContentSize()) {
                val (imageRef, crossImageRef) = createRefs()
                AsyncImage(
                    model = imageURL,
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(imageRef) { }
                        .clickable {
                            // AppWidgetClickAction returns a function, and the trailing () calls
                            // it immediately on each tap.
                            AppWidgetClickAction(
                                redirectionType,
                                navController,
                                data,
                                context,
                                viewModel,
                                onNavigateToBottomSheet,
                                onDismissBottomSheet
                            )() // Navigate on click
                        }
                        .size(72.dp)
                )

                // Cross icon (X) to close widget, placed relative to the widget image
                Image(
                    painter = painterResource(id = R.drawable.ic_close_widget),
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(crossImageRef) {
                            // Pinning top and end to the image's top and end puts the 10dp close
                            // mark inside the image's top-right corner.
                            top.linkTo(imageRef.top)
                            end.linkTo(imageRef.end)
                        }
                        .clickable { AppWidgetCloseAction(viewModel, isVisible)() }
                        .size(10.dp)
                )
            }
        }
    }
}

/**
 * Handles any pending deposit result, then builds one bar entry per item. Routes are matched by
 * substring in a fixed order: "deposit" first, then "livechat", otherwise normal navigation, so a
 * route containing both words is treated as deposit.
 */
@Composable
fun BottomNavigationBar(
    viewModel: MainActivityViewModel = hiltViewModel(),
    navController: NavController,
    bottomNavRouteItems: List<BottomNavItem>,
    remChatStatus: RemChatStatus,
    onNavigateToBottomSheet : (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet : () -> Unit,
) {
    val context = LocalContext.current

    // Runs during composition. The let block is skipped when the LiveData has no value or
    // consume() returns null.
    viewModel.depositLiveData.observeAsState().value?.consume()?.let { resource ->
        when (resource) {
            is UiState.Success -> {
                // first is the deposit URL and second its parameters, as the extras below show.
                val urlData = resource.data

                if(useBottomSheetDeposit) {
                    onNavigateToBottomSheet {
                        QuickDepositBottomSheetScreen(viewModel, navController, onNavigateToBottomSheet, onDismissBottomSheet, urlData.first, urlData.second)
                    }
                } else {
                    // Assumes LocalContext is the hosting MainActivity.
                    with(context as MainActivity) {
                        val intent = Intent(this, DepositActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("url", urlData.first)
                        bundle.putString("parameters", urlData.second)
                        intent.putExtras(bundle)
                        context.startActivity(intent)
                    }
                }
            }

            is UiState.Error -> {
                (context as MainActivity).showChatDialog()
            }

            is UiState.Loading -> {
                // do nothing
            }
        }
    }

    BottomNavigation(
        modifier = Modifier.height(56.dp),
        backgroundColor = AppColors.palette.background,
        elevation = 12.dp,
    ) {
        // Read as state so the bar recomposes on navigation. It is null before any destination
        // exists, and then no item is selected.
        val currentRoute =
            navController.currentBackStackEntryAsState().value?.destination?.route

        bottomNavRouteItems.forEach { item ->
            val selected = (item.route == currentRoute)
            if (item.route.contains("deposit")) {
                // The deposit entry is a bare image without ripple, label or selected state, and
                // tapping it runs DepositAction.
                Box(
                    modifier = Modifier
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { DepositAction(viewModel)() }
                        .padding(horizontal = 20.dp, vertical = 8.dp)
                ) {
                    Image(painter = painterResource(item.iconRes), null)
                }
            } else if (item.route.contains("livechat")) {
                // Comparing with true treats a null isProfileActive as inactive.
                if (remChatStatus.isProfileActive == true) {
                    BottomNavigationItem(
                        selected = selected,
                        onClick = { RemDetailsSheetAction(onNavigateToBottomSheet, remChatStatus)() },
                        icon = { RemOnlineIconContent(viewModel, remChatStatus)() },
                        label = { RelationshipManagerLabel(selected)() }
                    )
                } else {
                    // An inactive profile falls back to the item's alternate icon and label. A tap
                    // runs RemProfileAction instead of navigating.
                    BottomNavigationItem(
                        selected = selected,
                        onClick = {
                            RemProfileAction(
                                remChatStatus,
                                context,
                                onNavigateToBottomSheet
                            )()
                        },
                        icon = { BottomNavIconAlt(item, selected) },
                        label = { BottomNavLabelAlt(selected, item) },
                        selectedContentColor = AppColors.palette.accent()
                    )
                }
            } else {
                // Ordinary entries navigate through NavigateToItemAction and use the accent color
                // when selected.
                BottomNavigationItem(
                    selected = selected,
                    onClick = { NavigateToItemAction(item, context, navController)() },
                    icon = { BottomNavIcon(item, selected) },
                    label = { BottomNavLabel(selected, item) },
                    selectedContentColor = AppColors.palette.accent()
                )
            }
        }
    }
}

/**
 * Simple screen showing a large title and a "< Back" text that pops the back stack. The 82dp
 * spacer lifts the column above center.
 */
@Composable
fun ScreenContent(navController: NavController, title: String) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            Text(title, fontSize = 36.sp)
            Spacer(Modifier.height(15.dp))
            Text("< Back", modifier = Modifier.clickable(onClick = { navController.popBackStack() }), fontSize = 20.sp)
            Spacer(Modifier.height(82.dp))
        }
    }
}

@Composable
fun ShowPopUpUpdateBottomSheet(navController: NavController, viewModel: PopupViewModel = hiltViewModel(), onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit, onDismissBottomSheet: () -> Unit, data : VipPopupMessage) {
    // This call runs once per entry into composition, and again only when data changes.
    LaunchedEffect(data) {
        // The sheet content is handed to the caller, which shows it. The popup's base URL is read
        // from PopupViewModel when the content composes.
        onNavigateToBottomSheet {
            PopUpBottomSheetScreen(navController, onDismissBottomSheet, data, viewModel.getBaseUrl())
        }
    }
    // Keyed on Unit, this runs only on entry, not when data changes. It sends only the first
    // action's id, and sends null ids when the message or its actions are missing or empty.
    LaunchedEffect(Unit) {
        viewModel.handleMessage(data.message?.id, data.message?.actions?.firstOrNull()?.id)
    }
}
