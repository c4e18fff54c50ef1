package com.vellaria.cn.app.ui.account

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.vellaria.cn.app.DepositActivity
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.QuickNavRouteItem
import com.vellaria.cn.app.SignUpBonusActivity
import com.vellaria.cn.app.WithdrawActivity
import com.vellaria.cn.app.data.models.response.PlayerPromotions
import com.vellaria.cn.app.ui.account.viewmodel.AccountViewModel
import com.vellaria.cn.app.ui.common.PopUpSheetEvent
import com.vellaria.cn.app.ui.common.QuickNavigation
import com.vellaria.cn.app.ui.common.showSnackBar
import com.vellaria.cn.app.utils.Utils
import app.analytics2.UiState
import app.theme.ColorPalette

// The account page: lays out its sections, turns view model events into
// navigation and bottom sheets, and hosts the snack bar.
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AccountScreen(
    model: AccountViewModel = hiltViewModel(),
    quickNavRouteItems: List<QuickNavRouteItem>,
    navController: NavController,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit,
    isBottomSheetDismissible: MutableState<Boolean>,
) {
    val context = LocalContext.current
    val launchGameResultState = model.launchResult.observeAsState()
    val promotionsResultState = model.promotions.observeAsState()
    val gameDepositResultState = model.depositSuccessEvent.observeAsState()
    val withdrawalInitiationDataState = model.withdrawalInitiationData.observeAsState()     //提现按钮 跳转到提现页面
    // These two states are shared between AboutUsSection, which receives them at index 0, and the
    // snack bar at the bottom of this screen.
    var showActiveGameShow = remember { mutableStateOf(false) }
    var activeGameErrorMessage = remember { mutableStateOf("") }


    // The result is ignored. The launcher exists only so the PMS withdrawal page can be started
    // from composition.
    val withdrawLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { result: ActivityResult? -> })

    // With a Unit key this runs once each time the screen enters composition. Promotions load only
    // here, while checkUpdate also runs again on dispose.
    LaunchedEffect(Unit) {
        model.loadPromotions()
        model.checkUpdate()
    }
    DisposableEffect(Unit) {
        onDispose {
            model.checkUpdate()
        }
    }


    launchGameResultState.value?.let {
        it.consume()?.let { state ->
            when (state) {
                is UiState.Loading -> {}
                is UiState.Success -> {
                    // This screen must be hosted in MainActivity, because the cast throws for any
                    // other context.
                    val intent = Intent(context as MainActivity, DepositActivity::class.java)
                    intent.putExtra("url", state.data.first)
                    intent.putExtra("parameters", state.data.second)
                    context.startActivity(intent)
                }

                is UiState.Error -> {
                    // Only this error code gets the deposit error sheet. Every other error opens
                    // the chat dialog instead.
                    if (state.errorCode == "InternalPlayerNotAllowed") {
                        onNavigateToBottomSheet {
                            DepositErrorBottomSheetScreen(
                                navController = navController,
                                onDismissBottomSheet = onDismissBottomSheet
                            )
                        }
                    } else {
                        (context as MainActivity).showChatDialog()
                    }
                }
            }
        }
    }

    // 打开注册奖励页面
    gameDepositResultState.value?.let {
        // The payload is not read. The arrival of the event alone opens the sign-up bonus page
        // with entry point "game".
        it.consume()?.let { state ->
            val intent = Intent(context as MainActivity, SignUpBonusActivity::class.java)
            val bundle = Bundle()
            bundle.putString("entryPoint", "game")
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
    //提现按钮 跳转到提现页面
    withdrawalInitiationDataState.value?.let {
        it.consume()?.let { state ->
            when (state) {
                is UiState.Loading -> {}
                is UiState.Success -> {
                    // The "PMS" provider goes to WithdrawActivity with the redirect URL and the
                    // isPMS flag. Any other provider uses the in-app "withdraw" route.
                    if (state.data.provider == "PMS") {
                        val intent = Intent(context as MainActivity, WithdrawActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("url", state.data.redirectUrl.toString())
                        bundle.putBoolean("isPMS", true)
                        intent.putExtras(bundle)
                        withdrawLauncher.launch(intent)
                    } else {
                        navController.navigate("withdraw")
                    }
                }

                is UiState.Error -> {
                    onNavigateToBottomSheet {
                        WithdrawalInitiationErrorBottomSheet(onDismissBottomSheet = onDismissBottomSheet)
                    }
                }
            }
        }
    }

    // The outer box stacks the snack bar over the page. The second child aligns the snack bar
    // bottom-centre, 64.dp above the bottom edge.
    Box(modifier = Modifier
        .fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Column(modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.getColor11()), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

            //头部
            HeaderAccountPage(model, navController)

            // Passing null turns off the overscroll effect for the scrolling content below the
            // header.
            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                Box(modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()), contentAlignment = Alignment.TopStart) {
                    val density = LocalDensity.current
                    val paddingItemHeightState =
                        remember { mutableStateListOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0) }
                    // Each section gets this list and its own index, 0 to 9, and the column height
                    // below is the sum of all ten slots. Adding a section means adding a slot
                    // here, because an index of 10 or more falls outside this list.
                    val contentHeight = paddingItemHeightState.sum()
                    // The column's height is fixed to this value instead of wrapping its content,
                    // so the scroll range follows the slot values. Of the 146.dp, the fixed
                    // spacers in the column account for 134.dp (16+16+4+4+4+4+4+82).
                    val contentHeightDp: Dp = Utils.toDp(density, contentHeight) + 146.dp

                    Column(modifier = Modifier
                        .fillMaxWidth()
                        .height(contentHeightDp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

                        //关于我们
                        AboutUsSection(model, paddingItemHeightState, 0, showActiveGameShow, activeGameErrorMessage)

                        Spacer(modifier = Modifier.height(16.dp))

                        //快速入口导航
                        QuickNavigation(paddingItemHeightState, 1, quickNavRouteItems = quickNavRouteItems, navController = navController, onNavigateToBottomSheet = onNavigateToBottomSheet, onDismissBottomSheet = onDismissBottomSheet)

                        Spacer(modifier = Modifier.height(16.dp))

                        //我的钱包
                        MyWalletSection(model, navController, paddingItemHeightState, 2)

                        //我的权益
                        RewardsSection(navController, paddingItemHeightState, 3)

                        Spacer(modifier = Modifier.height(4.dp))

                        //个人信息
                        ProfileSection(navController, paddingItemHeightState, 4)

                        Spacer(modifier = Modifier.height(4.dp))

                        //我的历史
                        MyHistorySection(navController, paddingItemHeightState, 5)

                        //活动专区
                        promotionsResultState.value?.let { value ->
                            when (value) {
                                is UiState.Loading -> {
                                    accountPromotionLoading(paddingItemHeightState, 6)
                                }
                                is UiState.Success<*> -> {
                                    // The Success payload is assumed to be a list of
                                    // PlayerPromotions, and nothing checks the element type.
                                    @Suppress("UNCHECKED_CAST")
                                    val promotionCards = value.data as List<PlayerPromotions>
                                    // On an error or an empty list, nothing is drawn for index 6.
                                    if(promotionCards.isNotEmpty()) {
                                        accountPromotionSection(navController, paddingItemHeightState, 6,
                                            promotionCards, onNavigateToBottomSheet, onDismissBottomSheet)
                                    }
                                }
                                else -> {}
                            }
                        }

                        Spacer(modifier = Modifier.height(4.dp))

                        //联系我们
                        contactUsSection(model, paddingItemHeightState, 7, context)

                        Spacer(modifier = Modifier.height(4.dp))

                        BottomSheetSection(
                            paddingItemHeightState = paddingItemHeightState,
                            index = 8,
                            onNavigateToBottomSheet = onNavigateToBottomSheet,
                            onDismissBottomSheet = onDismissBottomSheet,
                            isBottomSheetDismissible = isBottomSheetDismissible,
                            context = context
                        )

                        Spacer(modifier = Modifier.height(4.dp))

                        //当前版本
                        versionSection(navController, onNavigateToBottomSheet, onDismissBottomSheet, paddingItemHeightState, 9)
                        Spacer(modifier = Modifier.height(82.dp))
                    }
                }
            }
        }
        // 自定义底部弹窗
        Box(modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 64.dp), contentAlignment = Alignment.BottomCenter) {
            // Both callbacks clear the flag, so the snack bar shows once per time the flag is set
            // to true.
            showSnackBar(
                              isShow = showActiveGameShow.value,
                              message = activeGameErrorMessage.value,
                              event = PopUpSheetEvent.Show,
                              onSnackbarShow = {
                                  showActiveGameShow.value = false
                              },
                              onSnackarDismiss = {
                                  showActiveGameShow.value = false
                              })
        }
    }

}
