package com.vellaria.cn.app

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import kotlinx.coroutines.CoroutineScope

/**
 * Registers every route of the main navigation graph.
 */
internal class MainActivityNavigation1(
    private val navController: NavHostController, private val sheetState: ModalBottomSheetState, private val setSheetContent: (@Composable () -> Unit) -> Unit, private val index: Int, private val onDismiss: () -> Unit, private val showSheet: MutableState<Boolean>, private val activity: MainActivity, private val setDetailSheetContent: (@Composable () -> Unit) -> Unit, private val scope: CoroutineScope, private val showDialog: MutableState<Boolean>
) : (NavGraphBuilder) -> Unit {
    /**
     * Registers all destinations on the given builder. Every destination shares the same captured
     * controller, sheet state and callbacks, so a change to any of them affects every screen. A
     * path argument matches a single segment, so callers must encode any value that may contain a
     * slash.
     */
    fun defineRoutes(navGraphBuilder: NavGraphBuilder) {
        // Start-up screen with auto-login turned off. The sheet builder passes a possibly null
        // modifier and column scope unchanged to defaultSheetContent.
        navGraphBuilder.composable("splash") {
            SplashRoute(
                navController = navController, defaultSheetContent = { modifier: Modifier?, column: ColumnScope? ->
                    defaultSheetContent(
                        sheetState, setSheetContent, index, modifier, column, onDismiss
                    )
                }, showSheet = showSheet, isAutoLogin = false
            )
        }
        navGraphBuilder.composable("login") {
            LoginRoute(
                navController = navController
            )
        }
        navGraphBuilder.composable("forgotpassword") {
            ForgotPasswordRoute(
                navController = navController
            )
        }
        navGraphBuilder.composable("forgotpasswordsuccess") {
            ForgotPasswordSuccessRoute(
                navController = navController
            )
        }
        navGraphBuilder.composable("registration") {
            RegistrationRoute(
                navController = navController
            )
        }
        // Both segments are required here. A URI with only a username matches the shorter
        // registrationsuccess route further down instead. A missing argument becomes an empty
        // string.
        navGraphBuilder.composable("registrationsuccess/{username}/{welcomeMessage}") {
            RegistrationSuccessRoute(
                username = it.arguments?.getString("username") ?: "",
                welcomeMessage = it.arguments?.getString("welcomeMessage") ?: "",
                navController = navController,
                setSheetContent = setSheetContent,
                index = index,
                onDismiss = onDismiss
            )
        }
        // errorCode is an optional query argument. Navigating to plain "blocked" is therefore
        // valid, and BlockedRoute then receives null.
        navGraphBuilder.composable("blocked?errorCode={errorCode}", arguments = listOf(navArgument("errorCode") {
            type = NavType.StringType
            nullable = true
        })) {
            BlockedRoute(
                errorCode = it.arguments?.getString("errorCode")
            )
        }
        navGraphBuilder.composable("maintenance") {
            MaintenanceRoute()
        }
        // Home is the only destination that passes sheet state, activity and the detail sheet
        // setter to both the layout and the screen. The layout supplies the modifier and FAB
        // content that the screen must use.
        navGraphBuilder.composable("home") {
            UnlockedPageLayout(
                navController = navController,
                sheetState = sheetState,
                activity = activity,
                setSheetContent = setSheetContent,
                onDismiss = onDismiss,
                index = index,
                setDetailSheetContent = setDetailSheetContent
            ) { modifier, fabContent ->
                HomeRoute(
                    modifier = modifier,
                    sheetState = sheetState,
                    activity = activity,
                    setSheetContent = setSheetContent,
                    onDismiss = onDismiss,
                    index = index,
                    setDetailSheetContent = setDetailSheetContent,
                    fabContent = fabContent
                )
            }
        }
        // category is optional; null means the route was opened without a query value.
        navGraphBuilder.composable("promotions?category={category}", arguments = listOf(navArgument("category") {
            type = NavType.StringType
            nullable = true
        })) {
            UnlockedPageLayout(
                navController = navController,
                setSheetContent = setSheetContent,
                onDismiss = onDismiss,
                index = index
            ) { modifier, fabContent ->
                PromotionsRoute(
                    navController = navController,
                    category = it.arguments?.getString("category"),
                    modifier = modifier,
                    fabContent = fabContent
                )
            }
        }
        // Both segments are decoded with decodeFromUrlEncoded, so callers must build them with the
        // matching encoding. If an argument is absent, the screen receives null rather than an
        // empty object.
        navGraphBuilder.composable("promotiondetails/{promotion}/{categories}") {
            UnlockedPageLayout(
                navController = navController,
                setSheetContent = setSheetContent,
                onDismiss = onDismiss,
                index = index
            ) { modifier, fabContent ->
                PromotionDetailRoute(
                    promotion = it.arguments?.getString("promotion")?.decodeFromUrlEncoded<PromotionDetail>(),
                    categories = it.arguments?.getString("categories")
                        ?.decodeFromUrlEncoded<List<String>>(),
                    navController = navController,
                    modifier = modifier
                )
            }
        }
        navGraphBuilder.composable("livechat") {
            LiveChatRoute(
                navController = navController
            )
        }
        // Account is shown without UnlockedPageLayout, so it gets no shared modifier or FAB
        // content.
        navGraphBuilder.composable("account") {
            AccountRoute(activity = activity,
                navController = navController,
                setSheetContent = setSheetContent,
                onDismiss = onDismiss,
                index = index,
                showSheet = showSheet
            )
        }
        navGraphBuilder.composable("sports") {
            UnlockedPageLayout(
                navController = navController,
                index = index,
                setSheetContent = setSheetContent,
                onDismiss = onDismiss
            ) { modifier, fabContent ->
                SportsRoute(
                    modifier = modifier,
                    index = index,
                    navController = navController
                )
            }
        }
        navGraphBuilder.composable("esports") {
            UnlockedPageLayout(
                navController = navController,
                setSheetContent = setSheetContent,
                onDismiss = onDismiss,
                index = index
            ) { modifier, fabContent ->
                EsportsRoute(
                    modifier = modifier
                )
            }
        }
        navGraphBuilder.composable("livecasino") {
            UnlockedPageLayout(
                navController = navController,
                setSheetContent = setSheetContent,
                onDismiss = onDismiss,
                index = index
            ) { modifier, fabContent ->
                LiveCasinoRoute(
                    navController = navController,
                    modifier = modifier
                )
            }
        }
        navGraphBuilder.composable("casino") {
            UnlockedPageLayout(
                navController = navController,
                setSheetContent = setSheetContent,
                onDismiss = onDismiss,
                index = index
            ) { modifier, fabContent ->
                CasinoRoute(
                    modifier = modifier, fabContent = fabContent
                )
            }
        }
        navGraphBuilder.composable("casinosearchgame") {
            UnlockedPageLayout(
                navController = navController,
                setSheetContent = setSheetContent,
                index = index
            ) { modifier, fabContent ->
                CasinoSearchGameRoute(
                    modifier = modifier
                )
            }
        }
        // All three segments are required. sortType is passed as raw text, while categories and
        // providers are decoded lists. Any absent argument becomes null.
        navGraphBuilder.composable("casinofilteredresults/{sortType}/{categories}/{providers}") {
            UnlockedPageLayout(
                navController = navController,
                activity = activity,
                setSheetContent = setSheetContent,
                onDismiss = onDismiss,
                index = index,
                setDetailSheetContent = setDetailSheetContent
            ) { modifier, fabContent ->
                CasinoFilteredResultsRoute(
                    sortType = it.arguments?.getString("sortType"),
                    categories = it.arguments?.getString("categories")
                        ?.decodeFromUrlEncoded<List<String>>(),
                    providers = it.arguments?.getString("providers")
                        ?.decodeFromUrlEncoded<List<String>>(),
                    navController = navController,
                    setDetailSheetContent = setDetailSheetContent,
                    modifier = modifier,
                    fabContent = fabContent
                )
            }
        }
        navGraphBuilder.composable("poker") {
            UnlockedPageLayout(
                navController = navController,
                setSheetContent = setSheetContent,
                onDismiss = onDismiss,
                index = index
            ) { modifier, fabContent ->
                PokerRoute(
                    navController = navController,
                    modifier = modifier
                )
            }
        }
        // title and pokerProducts are passed on as raw strings; this route does not decode them.
        navGraphBuilder.composable("pokerviewall/{title}/{pokerProducts}") {
            UnlockedPageLayout(
                navController = navController,
                setSheetContent = setSheetContent,
                onDismiss = onDismiss,
                index = index
            ) { modifier, fabContent ->
                PokerTabViewAllRoute(
                    title = it.arguments?.getString("title"),
                    products = it.arguments?.getString("pokerProducts"),
                    navController = navController,
                    modifier = modifier
                )
            }
        }
        navGraphBuilder.composable("trading") {
            UnlockedPageLayout(
                navController = navController,
                setSheetContent = setSheetContent,
                onDismiss = onDismiss,
                index = index
            ) { modifier, fabContent ->
                TradingRoute(
                    navController = navController,
                    modifier = modifier,
                    fabContent = fabContent
                )
            }
        }
        navGraphBuilder.composable("kenolotto") {
            UnlockedPageLayout(
                navController = navController,
                setSheetContent = setSheetContent,
                onDismiss = onDismiss,
                index = index
            ) { modifier, fabContent ->
                KenoLottoRoute(
                    navController = navController,
                    modifier = modifier,
                    index = index,
                    fabContent = fabContent
                )
            }
        }
        navGraphBuilder.composable("vip") {
            UnlockedPageLayout(
                navController = navController,
                setSheetContent = setSheetContent,
                onDismiss = onDismiss,
                index = index
            ) { modifier, fabContent ->
                VipRoute(
                    navController = navController,
                    modifier = modifier
                )
            }
        }
        // Single-argument variant of registrationsuccess. It always passes an empty welcome
        // message, so callers without one use this shorter URI.
        navGraphBuilder.composable("registrationsuccess/{username}") {
            RegistrationSuccessRoute(
                username = it.arguments?.getString("username") ?: "",
                welcomeMessage = "",
                navController = navController,
                setSheetContent = setSheetContent,
                index = index,
                onDismiss = onDismiss
            )
        }
        // The screen receives its own back stack entry, and the layout's FAB slot is handed over
        // as its snackbar host.
        navGraphBuilder.composable("inbox") {
            UnlockedPageLayout(
                navController = navController,
                sheetState = sheetState,
                setSheetContent = setSheetContent,
                onDismiss = onDismiss,
                index = index
            ) { modifier, fabContent ->
                InBoxRoute(
                    backstackEntry = it,
                    navController = navController,
                    modifier = modifier,
                    sheetState = sheetState,
                    setSheetContent = setSheetContent,
                    index = index,
                    onDismiss = onDismiss,
                    snackbarHost = fabContent
                )
            }
        }
        navGraphBuilder.composable("withdraw") {
            UnlockedPageLayout(
                navController = navController,
                sheetState = sheetState,
                setSheetContent = setSheetContent,
                onDismiss = onDismiss,
                index = index
            ) { modifier, fabContent ->
                com.vellaria.cn.app.data.WithdrawalRoute(
                    navController, modifier, fabContent
                )
            }
        }
        // All three segments are required and are read as plain strings. The amount stays text and
        // is not parsed here. Absent values become empty strings.
        navGraphBuilder.composable("withdrawalbankmaintenance/{paymentType}/{amountWithdrawn}/{transactionId}") {
            WithdrawalBankMaintenanceRoute(
                navController = navController,
                paymentType = it.arguments?.getString("paymentType") ?: "",
                amountWithdrawn = it.arguments?.getString("amountWithdrawn") ?: "",
                transactionId = it.arguments?.getString("transactionId") ?: ""
            )
        }
        // Same rules as the bank maintenance route: both segments are required, and absent ones
        // become empty strings.
        navGraphBuilder.composable("withdrawalcancel/{amountWithdrawn}/{transactionId}") {
            WithdrawalCancelRoute(
                navController = navController,
                amountWithdrawn = it.arguments?.getString("amountWithdrawn") ?: "",
                transactionId = it.arguments?.getString("transactionId") ?: ""
            )
        }
        // Title and message are free text inside path segments, so callers must encode them. An
        // unencoded slash would make the URI match no destination.
        navGraphBuilder.composable("withdrawalerror/{title}/{message}") {
            WithdrawalErrorRoute(
                navController = navController,
                title = it.arguments?.getString("title") ?: "",
                message = it.arguments?.getString("message") ?: ""
            )
        }
        navGraphBuilder.composable("withdrawalprocessing/{paymentType}") {
            WithdrawalProcessingRoute(
                navController = navController,
                paymentType = it.arguments?.getString("paymentType") ?: ""
            )
        }
        navGraphBuilder.composable("withdrawalcancelledsuccess") {
            WithdrawalCancelledSuccessRoute(
                navController = navController
            )
        }
        // withdrawalMethod and offlineBankList are decoded from encoded text; each becomes null
        // when its argument is absent.
        navGraphBuilder.composable("withdrawalform/{withdrawalMethod}/{offlineBankList}") {
            UnlockedPageLayout(
                navController = navController,
                sheetState = sheetState,
                setSheetContent = setSheetContent,
                onDismiss = onDismiss,
                index = index
            ) { modifier, fabContent ->
                WithdrawalFormRoute(
                    navController = navController,
                    withdrawalMethod = it.arguments?.getString("withdrawalMethod")
                        ?.decodeFromUrlEncoded<com.vellaria.cn.app.sio.enums.WithdrawalMethod>(),
                    offlineBankList = it.arguments?.getString("offlineBankList")
                        ?.decodeFromUrlEncoded<List<com.vellaria.cn.app.data.WithdrawalOfflineBank>>(),
                    modifier = modifier,
                    sheetState = sheetState,
                    setSheetContent = setSheetContent,
                    onDismiss = onDismiss,
                    index = index,
                    showSheet = showSheet
                )
            }
        }
        // The amount is also decoded through decodeFromUrlEncoded as a String, so callers must
        // encode it the same way as the other two segments.
        navGraphBuilder.composable("withdrawalaccountdetails/{paymentAccount}/{amountToWithdraw}/{offlineBankList}") {
            WithdrawalAccountDetailsRoute(
                navController = navController,
                paymentAccount = it.arguments?.getString("paymentAccount")?.decodeFromUrlEncoded<com.vellaria.cn.app.data.WithdrawalPaymentAccount>(),
                amountToWithdraw = it.arguments?.getString("amountToWithdraw")?.decodeFromUrlEncoded<String>(),
                offlineBankList = it.arguments?.getString("offlineBankList")
                    ?.decodeFromUrlEncoded<List<com.vellaria.cn.app.data.WithdrawalOfflineBank>>()
            )
        }
        navGraphBuilder.composable("myrewards") {
            MyRewardsRoute(
                navController = navController
            )
        }
        navGraphBuilder.composable("mybonus") {
            MyBonusRoute(
                navController = navController
            )
        }
        navGraphBuilder.composable("rebates") {
            RebatesRoute(
                navController = navController
            )
        }
        // tab is declared as a required, non-nullable string, so "profile" without a segment does
        // not match this destination.
        navGraphBuilder.composable("profile/{tab}", arguments = listOf(navArgument("tab") {
            type = NavType.StringType
        })) {
            UnlockedPageLayout(
                navController = navController,
                setSheetContent = setSheetContent,
                onDismiss = onDismiss,
                index = index
            ) { modifier, fabContent ->
                ProfileRoute(
                    navController = navController,
                    setSheetContent = setSheetContent,
                    showSheet = showSheet,
                    index = index,
                    onDismiss = onDismiss,
                    coroutineScope = scope,
                    modifier = modifier,
                    showDialog = showDialog,
                    fabContent = fabContent
                )
            }
        }
        navGraphBuilder.composable("depositwithdrawalhistory") {
            UnlockedPageLayout(
                navController = navController,
                setSheetContent = setSheetContent,
                onDismiss = onDismiss,
                index = index
            ) { modifier, fabContent ->
                DepositWithdrawalHistoryRoute(
                    navController = navController,
                    modifier = modifier,
                    fabContent = fabContent
                )
            }
        }
        navGraphBuilder.composable("mybettinghistory") {
            UnlockedPageLayout(
                navController = navController,
                setSheetContent = setSheetContent,
                onDismiss = onDismiss,
                index = index
            ) { modifier, fabContent ->
                MyBettingHistoryRoute(
                    navController = navController,
                    modifier = modifier,
                    fabContent = fabContent
                )
            }
        }
        // The flag is read as text, not as a Boolean, and defaults to "false" when the query
        // argument is absent.
        navGraphBuilder.composable("otp_screen?isTokenQuotaExceeded={isTokenQuotaExceeded}") {
            OtpRoute(
                navController,
                isTokenQuotaExceeded = it.arguments?.getString("isTokenQuotaExceeded") ?: "false"
            )
        }
        navGraphBuilder.composable("otp_cancel_screen") {
            OtpCancelRoute(
                navController
            )
        }
    }

    /**
     * Implementing the function type lets an instance be passed directly wherever a
     * NavGraphBuilder lambda is expected.
     */
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        defineRoutes(navGraphBuilder)
    }
}
