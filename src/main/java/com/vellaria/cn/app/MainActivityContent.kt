/*
 * Composes the app's main screen: a full-size surface holds the navigation content, and a stack of
 * overlays is added only while the current route belongs to the bottom bar or the menu. The
 * overlays are the app widget, wallet reminders, a quick-deposit snackbar, an update popup sheet,
 * Rem banners and a deposit-processing snackbar. Each overlay is driven by a LiveData from the
 * activity's view model, observed as Compose state and unwrapped with consume(); a null from
 * consume() leaves the screen as it is. The bottom-sheet state, its scopes and its content holder
 * come in through the constructor, so the navigation content and every overlay drive one shared
 * sheet. Pending push deep links are also routed from here.
 */
package com.vellaria.cn.app

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.currentBackStackEntryAsState
import app.analytics2.UiState
import app.theme.ColorPalette
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.RemChatStatus
import com.vellaria.cn.app.data.models.RemOfflineStatus
import com.vellaria.cn.app.data.models.RemOnboardingStatus
import com.vellaria.cn.app.data.models.response.PlayerRelationshipData
import com.vellaria.cn.app.data.models.response.RemContents
import com.vellaria.cn.app.data.models.response.RemNormalViewType
import com.vellaria.cn.app.data.models.response.RemOfflineSnackbarViewType
import com.vellaria.cn.app.data.models.response.SetupTypeRemEmpty
import com.vellaria.cn.app.data.models.response.SetupTypeRemOnboardingBanner
import com.vellaria.cn.app.ui.common.PopUpSheetEvent
import com.vellaria.cn.app.ui.common.MansionSnackBarQuickDeposit
import com.vellaria.cn.app.ui.common.MansionSnackBar
import com.vellaria.cn.app.ui.rem.RemOfflineSnackBar
import com.vellaria.cn.app.ui.rem.RemOnboardingBanner
import kotlinx.coroutines.CoroutineScope

/**
 * Holds no state of its own. Every value that must outlive a recomposition is either passed in
 * here or remembered inside invoke. The sheet state, sheet scope and content holder given here
 * feed both NavigationContent and the sheets opened by the overlays below.
 */
class MainActivityContent(
    private val activity: MainActivity,
    private val bottomSheetState: ModalBottomSheetState,
    private val sheetOpenState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val popupVisibleState: MutableState<Boolean>,
    private val sheetScope: CoroutineScope,
    private val sheetContent: MutableState<@Composable () -> Unit>,
    private val depositSheetVisible: MutableState<Boolean>
) {

    /**
     * Declared as an operator so a caller can run an instance like a composable function, e.g.
     * content().
     */
    @Composable
    operator fun invoke() {

        Surface(
            modifier = Modifier.fillMaxSize(),
            color = ColorPalette.appColors.surfaceColor()
        ) {
            // Constructor names and parameter names differ. scope goes in as rememberScope,
            // sheetScope as scope, popupVisibleState as sheetOpenFlag and depositSheetVisible as
            // contentFlag.
            NavigationContent(
                activity = activity,
                sheetState = bottomSheetState,
                isSheetOpen = sheetOpenState,
                rememberScope = scope,
                sheetOpenFlag = popupVisibleState,
                scope = sheetScope,
                sheetContent = sheetContent,
                contentFlag = depositSheetVisible
            )
        }

        val navController = activity.navController
        // currentBackStackEntryAsState recomposes this function on every navigation, so
        // currentRoute and everything keyed on it below is re-evaluated per page change. The route
        // is null while the back stack has no entry.
        val backStackEntry = navController.currentBackStackEntryAsState().value
        val currentRoute = backStackEntry?.destination?.route

        val bottomNavRoutes = activity.bottomNavItems
        val menuItemRoutes = activity.menuItems
        // Only these routes host the app widget. Other bottom-nav or menu pages still get the
        // snackbars and banners below.
        val fullScreenRoutes = listOf("home","sports","esports","livecasino","casino","kenolotto", "poker")

            // Everything below is composed only on bottom-nav or menu pages. State remembered
            // inside this branch is forgotten when the user moves to any other route, so the
            // reminder and snackbar flags start again as false on return.
            if (bottomNavRoutes.any { it.route == currentRoute } || menuItemRoutes.any { item -> item.route == currentRoute }) {

                // Keyed on the route, so the sync is relaunched on each page change and a
                // still-running one is cancelled when the route changes again.
                androidx.compose.runtime.LaunchedEffect(currentRoute) {
                    syncAfterRouteChange(activity, currentRoute.orEmpty())
                }

                // A push's deep link opens here as the widget's click does; a page by its route (an
                // unknown one changes nothing).
                val pushTarget = activity.pushTarget.value
                androidx.compose.runtime.LaunchedEffect(pushTarget) {
                    val target = pushTarget ?: return@LaunchedEffect
                    // Clearing the target changes the effect's key, which relaunches it. The
                    // relaunch sees null and returns, so each push is handled once even across
                    // recompositions.
                    activity.pushTarget.value = null
                    // Without a redirection type the name is taken as a route, and runCatching
                    // absorbs the exception navigate throws for a route missing from the graph.
                    // With a type, the widget's click action runs at once, using new sheet holders
                    // built on the shared sheet state.
                    if (target.redirectionType == null) target.name?.let { runCatching { navController.navigate(it) } }
                    else AppWidgetClickAction(target.redirectionType, navController, target, activity, activity.viewModel,
                        SheetContentHolder(sheetScope, sheetContent, bottomSheetState),
                        dismissSheetAction(sheetScope, sheetOpenState, bottomSheetState))()
                }

                val widgetState =
                    activity.viewModel.getWidgetLiveData().observeAsState()
                        .value
                // Read from the current configuration, so a rotation recomposes the widget with
                // the new screen size in dp.
                val screenWidth = LocalConfiguration.current.screenWidthDp.dp
                val screenHeight = LocalConfiguration.current.screenHeightDp.dp

                widgetState?.let {
                    // Loading and Error draw nothing, so the widget is absent whenever the latest
                    // state is not Success.
                    when (it) {
                        is UiState.Loading -> {}
                        is UiState.Success -> {
                            // Both checks run on every recomposition. For example, on "poker" with
                            // a valid session the widget shows. On a menu-only route, or once
                            // isSessionValid() returns false, it is not composed even though the
                            // data is still held.
                            if (currentRoute in fullScreenRoutes && activity.viewModel.isSessionValid()
                            ) {
                                val widget = it.data
                                AppWidget(
                                    activity.navController,
                                    SheetContentHolder(
                                        sheetScope,
                                        sheetContent,
                                        bottomSheetState
                                    ),
                                    dismissSheetAction(
                                        sheetScope,
                                        sheetOpenState,
                                        bottomSheetState
                                    ),
                                    redirectionType = widget.redirectionType ?: "",
                                    context = activity,
                                    data = widget,
                                    viewModel = activity.viewModel,
                                    widgetSX = screenWidth,
                                    widgetSY = screenHeight
                                )
                            }
                        }

                        is UiState.Error -> {}
                    }
                }

                //QuickDeposit SnackBar Display
                val quickDepositInfo =
                    activity.viewModel.getQuickDepositInfoLiveData()
                        .observeAsState().value
                val loadingQuickDepositSnackBar =
                    activity.viewModel.getQuickDepositSnackBarLiveData()
                        .observeAsState().value
                // The quick-deposit snackbar's visibility flag. It is set true by a snackbar
                // result and cleared only through that snackbar's callbacks below.
                val isFirstTimeUser = remember { mutableStateOf(false) }
                val quickDepositSnackBarText = remember {
                    mutableStateOf<String>("")
                }

                // The deposit info sets the shared useBottomSheetDeposit flag, and an error turns
                // it off. The snackbar text is requested only when both quickDepositEnabled and
                // firstTime are true, and its result arrives through the LiveData read above.
                quickDepositInfo?.let { event ->
                    when (val quickDepositInfoLiveData = event.consume()) {
                        null -> {}
                        is UiState.Error -> {
                            useBottomSheetDeposit = false
                        }

                        is UiState.Loading -> {}

                        is UiState.Success -> {
                            val data = quickDepositInfoLiveData.data
                            // A null quickDepositEnabled counts as disabled. Example: enabled true
                            // with firstTime false turns the sheet on but loads no snackbar.
                            useBottomSheetDeposit = data.quickDepositEnabled ?: false
                            if (data.quickDepositEnabled == true && data.firstTime == true) {
                                activity.viewModel.loadQuickDepositSnackBar()
                            }
                        }
                    }
                }

                loadingQuickDepositSnackBar?.let { event ->
                    when (val state = event.consume()) {
                        null -> {}
                        is UiState.Error -> {
                            isFirstTimeUser.value = true
                            quickDepositSnackBarText.value = ""
                        }

                        is UiState.Loading -> {}

                        is UiState.Success -> {
                            // A success shows the snackbar even without a snackbarMessage. In that
                            // case the previously stored text is kept.
                            isFirstTimeUser.value = true
                            val data = state.data
                            data.snackbarMessage?.let {
                                quickDepositSnackBarText.value = it
                            }
                        }
                    }
                }

                // Popup UpdateBottomSheet Display
                val widgetStateBottomSheetPopUp =
                    activity.viewModel.getPopupMessageLiveData()
                        .observeAsState().value

                widgetStateBottomSheetPopUp?.let { event ->
                    when (val popupState = event.consume()) {
                        null -> {}
                        is UiState.Error -> {}

                        is UiState.Loading -> {}

                        is UiState.Success -> {
                            val message = popupState.data
                            // Composed only in a pass where consume() yields Success. In a pass
                            // where it yields null, this call is not composed.
                            ShowPopUpUpdateBottomSheet(
                                activity.navController,
                                onNavigateToBottomSheet = SheetContentHolder(
                                    sheetScope,
                                    sheetContent,
                                    bottomSheetState
                                ),
                                onDismissBottomSheet = dismissSheetAction(sheetScope, sheetOpenState, bottomSheetState),
                                data = message
                            )
                        }
                    }
                }

                // First Wallet Reminder
                val widgetStateReminder =
                    activity.viewModel.getRemindersLiveData()
                        .observeAsState().value

                val displayFirstWalletReminder = remember { mutableStateOf(false) }
                val displaySecondWalletReminder = remember { mutableStateOf(false) }
                // Each pair holds a reminder's text and its display time in seconds, which becomes
                // the snackbar timeout below.
                val walletMessage =
                    remember { mutableStateOf<Pair<String, Int>>(Pair("", 0)) }
                val walletMessage2 =
                    remember { mutableStateOf<Pair<String, Int>>(Pair("", 0)) }

                // When there is no reminder to show (an error or an empty list), the chat widget
                // is enabled at once and a prompt is requested for an active player. With
                // reminders, enabling the chat widget waits for the reminder callbacks below.
                widgetStateReminder?.let { event ->

                    when (val state = event.consume()) {

                        null -> {}
                        is UiState.Error -> {
                            activity.setChatWidgetEnabled(true)
                            if (activity.viewModel.isPlayerActive()) {
                                activity.viewModel.requestPrompt()
                            }
                        }

                        is UiState.Loading -> {}

                        is UiState.Success -> {

                            val message = state.data

                                // Only the first two entries are used. A list of three shows [0]
                                // and [1] and ignores [2].
                                if (!message.isNullOrEmpty()) {

                                    displayFirstWalletReminder.value = true

                                    walletMessage.value = message[0]

                                    if (message.size > 1) {
                                        displaySecondWalletReminder.value = true
                                        walletMessage2.value = message[1]
                                    }

                                } else {

                                    activity.setChatWidgetEnabled(true)
                                    if (activity.viewModel.isPlayerActive()
                                    ) {
                                     activity.viewModel.requestPrompt()
                                                                      }

                                }
                        }
                    }
                }

                //Wallet SnackBar Display

                Box(

                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = 56.dp),
                    contentAlignment = Alignment.BottomCenter
                ) {

                    // Stacked in a Column, so the second reminder sits below the first and the
                    // quick-deposit snackbar below both. The enclosing Box keeps all three 56 dp
                    // above the bottom edge, centered.
                    androidx.compose.foundation.layout.Column {

                        // Visible only on "home". Leaving home hides it without clearing its flag,
                        // so it shows again on return while this branch stays composed. The
                        // timeout is converted to Long before multiplying, e.g. 5 seconds gives
                        // 5000 ms with no Int overflow for large values.
                        MansionSnackBar(
                            visible = displayFirstWalletReminder.value && currentRoute == "home",
                            title = walletMessage.value.first,
                            event = PopUpSheetEvent.Hide,
                            timeoutMillis = walletMessage.value.second.toLong() * 1000,
                            closeable = false,
                            onCloseButtonClick = {
                                displayFirstWalletReminder.value = false
                                if (displaySecondWalletReminder.value) {
                                    displaySecondWalletReminder.value = false
                                    displayFirstWalletReminder.value = true
                                }
                                else {
                                    // The chat widget is enabled here only when no second reminder
                                    // is pending, so enabling follows the last reminder.
                                    activity.setChatWidgetEnabled(true)
                                }

                            },
                            onTimeout = {
                                displayFirstWalletReminder.value = false
                                if (displaySecondWalletReminder.value) {
                                    displaySecondWalletReminder.value = false
                                    displayFirstWalletReminder.value = true
                                }
                                else {
                                    // Same rule on timeout: the chat widget is enabled only when
                                    // no second reminder is pending.
                                    activity.setChatWidgetEnabled(true)
                                }

                            }
                        )

                        // Built like the first reminder with the two flags' roles swapped. It uses
                        // the same home-only visibility and the same seconds-to-milliseconds
                        // timeout.
                        MansionSnackBar(
                            visible = displaySecondWalletReminder.value && currentRoute == "home",
                            title = walletMessage2.value.first,
                            event = PopUpSheetEvent.Hide,
                            timeoutMillis = walletMessage2.value.second.toLong() * 1000,
                            closeable = false,
                            onCloseButtonClick = {

                                displaySecondWalletReminder.value = false
                                if (displayFirstWalletReminder.value) {
                                    displayFirstWalletReminder.value = false
                                    displaySecondWalletReminder.value = true
                                }
                                else {
                                    // The chat widget is enabled only when the first reminder is
                                    // no longer flagged.
                                    activity.setChatWidgetEnabled(true)
                                }

                            },
                            onTimeout = {
                                displaySecondWalletReminder.value = false
                                if (displayFirstWalletReminder.value) {
                                    displayFirstWalletReminder.value = false
                                    displaySecondWalletReminder.value = true
                                }
                                else {
                                    // Same rule on timeout as on close for the second reminder.
                                    activity.setChatWidgetEnabled(true)
                                }
                            }
                        )

                        // Quick deposit snackbar
                        MansionSnackBarQuickDeposit(
                            visible = isFirstTimeUser.value,
                            message = quickDepositSnackBarText.value,
                            onActionButtonClick = {
                                HideSheetAction(isFirstTimeUser)()
                                DismissSheetAction(isFirstTimeUser)()
                            },
                            onTimeout = {
                                DismissSheetAction(isFirstTimeUser)()
                            }
                        )
                    }

                }

                // Rem onboarding and offline banner state
                val remOnboardingStatus = remember {
                    // Both banner states start as not shown. The promotions result fills them, and
                    // the banners' callbacks reset them.
                    mutableStateOf(
                        RemOnboardingStatus()
                    )
                }

                val remOfflineStatus = remember {
                    mutableStateOf(
                        RemOfflineStatus()
                    )
                }

                // Onboarding/Offline banner display
                val remindersState = activity.viewModel.getPromotionsLiveData()
                    .observeAsState().value

                // Each promotions result also updates the activity's chat status. An error resets
                // it to a default RemChatStatus, as an empty setup does below.
                remindersState?.let {
                    when (val event = it.consume()) {
                        null -> {}
                        is UiState.Error -> {
                            activity.setChatStatus(RemChatStatus())
                        }
                        is UiState.Loading -> {}
                        is UiState.Success -> {
                            val data = event.data
                            // Used as a statement, so a result of any other type leaves both
                            // banner states and the chat status unchanged.
                            when (data) {
                                is SetupTypeRemOnboardingBanner -> {
                                    // An onboarding result marks the profile active and passes its
                                    // profile id into the chat status along with the contents.
                                    remOnboardingStatus.value = RemOnboardingStatus(
                                        isRemOnboardingBannerShown = true,
                                        playerRelationshipData = data.playerRelationshipData,
                                        remContents = data.remContents
                                    )
                                    activity.setChatStatus(
                                        RemChatStatus(
                                            isProfileActive = true,
                                            remProfileId = data.playerRelationshipData?.remProfileId,
                                            remContents = data.remContents
                                        )
                                    )
                                }

                                is RemOfflineSnackbarViewType -> {
                                    remOfflineStatus.value = RemOfflineStatus(
                                        isRemOfflineSnackbarShown = true,
                                        nickname = data.nickname,
                                        remContents = data.remContents
                                    )
                                    // An offline result sets the chat status to inactive, with no
                                    // profile id.
                                    activity.setChatStatus(RemChatStatus(isProfileActive = false, remContents = data.remContents))
                                }

                                is RemNormalViewType -> {
                                    // A missing remChatStatus counts as inactive.
                                    val profileActive = data.remChatStatus?.isProfileActive == true

                                    activity.setChatStatus(
                                        RemChatStatus(
                                            isProfileActive = profileActive,
                                            remProfileId = data.remChatStatus?.remProfileId,
                                            remContents = data.remChatStatus?.remContents
                                        )
                                    )

                                    // An active profile replaces a shown offline snackbar
                                    if (profileActive && remOfflineStatus.value.isRemOfflineSnackbarShown == true) {

                                        // Prompts are re-enabled and the offline state is reset
                                        // only when both conditions hold. An active profile with
                                        // no shown snackbar just updates the chat status.
                                        activity.viewModel.setPromptEnabled(true)
                                        remOfflineStatus.value = RemOfflineStatus()
                                    }
                                }

                                is SetupTypeRemEmpty -> activity.setChatStatus(RemChatStatus())
                            }
                        }
                    }
                }

                // Rem banners show off the home page, or on it once the chat widget is enabled
                if (currentRoute != "home" || activity.isChatWidgetEnabled()) {

                    // The onboarding and offline flags are independent, so both banners can be
                    // composed in the same pass.
                    if (remOnboardingStatus.value.isRemOnboardingBannerShown == true) {

                        // Missing fields fall back to default-constructed objects, so the banner
                        // always receives non-null arguments.
                        val playerData = (remOnboardingStatus.value.playerRelationshipData
                            ?: PlayerRelationshipData())
                        val remContentData = (remOnboardingStatus.value.remContents ?: RemContents())

                        RemOnboardingBanner(
                            playerRelationshipData = playerData,
                            remContents = remContentData,
                            onCtaClick = {
                                ShowRemDetailsSheet(
                                    sheetScope,
                                    remOnboardingStatus,
                                    sheetContent,
                                    bottomSheetState
                                )()
                            },
                            onClose = {
                                ClearRemOnboardingStatus(remOnboardingStatus)()
                            }
                        )
                    }

                    if (remOfflineStatus.value.isRemOfflineSnackbarShown == true) {

                        // Same fallback as the onboarding banner: null contents become a default
                        // RemContents.
                        val remContentData = (remOfflineStatus.value.remContents
                            ?: RemContents())

                        RemOfflineSnackBar(
                            remContentData,
                            remOfflineStatus.value.nickname ?: "",
                            onOpenBottomSheet = {
                                ShowRemDetailsSheetAlt(
                                    sheetScope,
                                    remOnboardingStatus,
                                    sheetContent,
                                    bottomSheetState
                                )()
                            },
                            onOpenLiveChat = {
                                StartLiveChatAction(activity)()
                            },
                            onCloseSnackBar = {
                                ResetOfflineStatus(activity, remOfflineStatus)()
                            }
                        )
                    }
                }

                // Deposit processing state
                if (activity.viewModel.getProcessingState().value == true) {
                    // Aligned bottom-start with 64 dp of padding, it is laid out in its own Box,
                    // apart from the bottom-centered snackbar stack.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(bottom = 64.dp),
                        contentAlignment = Alignment.BottomStart
                    ) {

                        activity.viewModel.getProcessingState().value?.let {
                            // No timeoutMillis is passed here, so MansionSnackBar's own default
                            // applies.
                            MansionSnackBar(
                            visible = it,
                            title = stringResource(R.string.deposit_error_fetching_message),
                            event = PopUpSheetEvent.Show,
                            closeable = false,
                            onCloseButtonClick = {
                                ProcessingFlagResetA(activity)()
                            },
                            onTimeout = {
                                ProcessingFlagResetB(activity)()
                            }
                        )
                    }
                }
            }

        }
    }

}
