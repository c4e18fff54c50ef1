/*
 * Builds the main navigation graph as a function object: invoke passes the NavGraphBuilder to
 * defineRoutes, which registers one composable destination per route pattern. Each destination
 * builds a route-content object from some of the constructor's dependencies. It then calls that
 * object with the destination's composable receiver and back stack entry, so route arguments are
 * read inside those objects. Most in-app pages are nested in UnlockedPageLayout, whose content
 * lambda ignores the modifier and fabContent it receives, while entry, error and outcome screens
 * render without it. The sheet setters, onDismiss, showSheet, showDialog and sheetState are single
 * instances shared by every destination given them.
 */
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
import com.vellaria.cn.app.ui.login.BlockedScreen
import com.vellaria.cn.app.ui.login.MaintenanceScreen
import kotlinx.coroutines.CoroutineScope

/**
 * Registers every route of the main navigation graph.
 */
internal class MainActivityRoutes(
    private val navController: NavHostController, private val sheetState: ModalBottomSheetState, private val setSheetContent: (@Composable () -> Unit) -> Unit, private val index: Int, private val onDismiss: () -> Unit, private val showSheet: MutableState<Boolean>, private val activity: MainActivity, private val setDetailSheetContent: (@Composable () -> Unit) -> Unit, private val scope: CoroutineScope, private val showDialog: MutableState<Boolean>
) : (NavGraphBuilder) -> Unit {
    /**
     * Only registers destinations; nothing composes until the navigation host shows a route. Path
     * placeholders such as {username} are required segments, so a route matches only when every
     * one is present. A value containing '/' adds a segment and stops the match unless the caller
     * encodes it. Query placeholders after '?' can be left out when declared nullable, as for
     * blocked and promotions.
     */
    fun defineRoutes(navGraphBuilder: NavGraphBuilder) {
        navGraphBuilder.composable("splash") {
            // Splash is the only destination outside UnlockedPageLayout that receives sheetState.
            // With account, it is one of the two such destinations given showSheet, so it can read
            // and change the shared sheet flag directly.
            SplashRouteContent(navController, sheetState, setSheetContent, onDismiss, showSheet)(this, it)
        }
        // Login, password recovery and registration receive only navController from here, so this
        // file gives them no handle on the shared sheet.
        navGraphBuilder.composable("login") {
            LoginRoute(navController)(this, it)
        }
        navGraphBuilder.composable("forgotpassword") {
            ForgotPasswordRouteContent(navController)(this, it)
        }
        navGraphBuilder.composable("forgotpasswordsuccess") {
            ForgotPasswordSuccessfulRoute(navController)(this, it)
        }
        navGraphBuilder.composable("registration") {
            RegistrationDestination(navController)(this, it)
        }
        // This pattern and "registrationsuccess/{username}" share a prefix but differ in segment
        // count. "registrationsuccess/u1/hi" reaches this destination, while
        // "registrationsuccess/u1" reaches RegistrationSuccessfulComposable below, which gets the
        // same three dependencies.
        navGraphBuilder.composable("registrationsuccess/{username}/{welcomeMessage}") {
            RegistrationSuccessDestination(navController, setSheetContent, onDismiss)(this, it)
        }
        // errorCode is an optional query argument. Navigating to plain "blocked" is therefore
        // valid, and BlockedScreen then receives null.
        navGraphBuilder.composable("blocked?errorCode={errorCode}", arguments = listOf(navArgument("errorCode") {
            type = NavType.StringType
            nullable = true
        })) {
            BlockedScreen(
                errorCode = it.arguments?.getString("errorCode")
            )
        }
        navGraphBuilder.composable("maintenance") {
            MaintenanceScreen()
        }
        // Home passes the fullest set to UnlockedPageLayout, adding sheetState, activity and the
        // detail-sheet setter; routes that omit these get whatever defaults UnlockedPageLayout
        // declares. Home and casinofilteredresults are the only destinations given
        // setDetailSheetContent. Every layout call in this file receives navController and the
        // same fixed index.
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
                HomeDestination(activity, sheetState, navController, setSheetContent, setDetailSheetContent, onDismiss)(this, it)
            }
        }
        // category is declared nullable, so both "promotions" and "promotions?category=x" match.
        // In the first case the content reads null for category, in the second "x".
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
                PromotionsRouteContent(navController, setSheetContent, onDismiss)(this, it)
            }
        }
        // No navArgument is declared for promotion or categories, so no type or default is set
        // here. Both are raw path text, read from the back stack entry by
        // PromotionDetailsRouteContent.
        navGraphBuilder.composable("promotiondetails/{promotion}/{categories}") {
            UnlockedPageLayout(
                navController = navController,
                setSheetContent = setSheetContent,
                onDismiss = onDismiss,
                index = index
            ) { modifier, fabContent ->
                PromotionDetailsRouteContent(navController, setSheetContent, onDismiss)(this, it)
            }
        }
        navGraphBuilder.composable("livechat") {
            LiveChatRouteContent(navController)(this, it)
        }
        navGraphBuilder.composable("account") {
            AccountRouteContent(activity, navController, setSheetContent, onDismiss, showSheet)(this, it)
        }
        // Sports, esports, livecasino, casino, poker, pokerviewall, trading, kenolotto and vip all
        // share one shape. Each is a wrapped layout given navController, the sheet setter,
        // onDismiss and index, with content built from navController, the sheet setter and
        // onDismiss.
        navGraphBuilder.composable("sports") {
            UnlockedPageLayout(
                navController = navController,
                index = index,
                setSheetContent = setSheetContent,
                onDismiss = onDismiss
            ) { modifier, fabContent ->
                SportsNavContent(navController, setSheetContent, onDismiss)(this, it)
            }
        }
        navGraphBuilder.composable("esports") {
            UnlockedPageLayout(
                navController = navController,
                setSheetContent = setSheetContent,
                onDismiss = onDismiss,
                index = index
            ) { modifier, fabContent ->
                ESportsNavContent(navController, setSheetContent, onDismiss)(this, it)
            }
        }
        navGraphBuilder.composable("livecasino") {
            UnlockedPageLayout(
                navController = navController,
                setSheetContent = setSheetContent,
                onDismiss = onDismiss,
                index = index
            ) { modifier, fabContent ->
                LiveCasinoNavContent(navController, setSheetContent, onDismiss)(this, it)
            }
        }
        navGraphBuilder.composable("casino") {
            UnlockedPageLayout(
                navController = navController,
                setSheetContent = setSheetContent,
                onDismiss = onDismiss,
                index = index
            ) { modifier, fabContent ->
                CasinoNavContent(navController, setSheetContent, onDismiss)(this, it)
            }
        }
        // Unlike its neighbours, the search route passes no onDismiss to the layout or to
        // CasinoSearchNavContent, so the layout falls back to its own default for it.
        navGraphBuilder.composable("casinosearchgame") {
            UnlockedPageLayout(
                navController = navController,
                setSheetContent = setSheetContent,
                index = index
            ) { modifier, fabContent ->
                CasinoSearchNavContent(navController, setSheetContent)(this, it)
            }
        }
        // All three filter values are required path segments. An empty sort type, category list or
        // provider list would leave an empty segment, and the pattern would not match.
        navGraphBuilder.composable("casinofilteredresults/{sortType}/{categories}/{providers}") {
            UnlockedPageLayout(
                navController = navController,
                activity = activity,
                setSheetContent = setSheetContent,
                onDismiss = onDismiss,
                index = index,
                setDetailSheetContent = setDetailSheetContent
            ) { modifier, fabContent ->
                CasinoFilteredResultsRoute(activity, navController, setSheetContent, setDetailSheetContent, onDismiss)(this, it)
            }
        }
        navGraphBuilder.composable("poker") {
            UnlockedPageLayout(
                navController = navController,
                setSheetContent = setSheetContent,
                onDismiss = onDismiss,
                index = index
            ) { modifier, fabContent ->
                PokerRoute(navController, setSheetContent, onDismiss)(this, it)
            }
        }
        navGraphBuilder.composable("pokerviewall/{title}/{pokerProducts}") {
            UnlockedPageLayout(
                navController = navController,
                setSheetContent = setSheetContent,
                onDismiss = onDismiss,
                index = index
            ) { modifier, fabContent ->
                ViewAllPokerRoute(navController, setSheetContent, onDismiss)(this, it)
            }
        }
        navGraphBuilder.composable("trading") {
            UnlockedPageLayout(
                navController = navController,
                setSheetContent = setSheetContent,
                onDismiss = onDismiss,
                index = index
            ) { modifier, fabContent ->
                TradingRoute(navController, setSheetContent, onDismiss)(this, it)
            }
        }
        navGraphBuilder.composable("kenolotto") {
            UnlockedPageLayout(
                navController = navController,
                setSheetContent = setSheetContent,
                onDismiss = onDismiss,
                index = index
            ) { modifier, fabContent ->
                KenoLottoComposable(navController, setSheetContent, onDismiss)(this, it)
            }
        }
        navGraphBuilder.composable("vip") {
            UnlockedPageLayout(
                navController = navController,
                setSheetContent = setSheetContent,
                onDismiss = onDismiss,
                index = index
            ) { modifier, fabContent ->
                VipComposable(navController, setSheetContent, onDismiss)(this, it)
            }
        }
        navGraphBuilder.composable("registrationsuccess/{username}") {
            RegistrationSuccessfulComposable(navController, setSheetContent, onDismiss)(this, it)
        }
        // Besides home, inbox, withdraw and withdrawalform are the wrapped routes that also hand
        // sheetState to UnlockedPageLayout and to their content.
        navGraphBuilder.composable("inbox") {
            UnlockedPageLayout(
                navController = navController,
                sheetState = sheetState,
                setSheetContent = setSheetContent,
                onDismiss = onDismiss,
                index = index
            ) { modifier, fabContent ->
                InboxComposable(navController, sheetState, setSheetContent, onDismiss)(this, it)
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
                WithdrawalSelectMethodComposable(navController, sheetState, setSheetContent, onDismiss)(this, it)
            }
        }
        // The withdrawal outcome screens from here through withdrawalcancelledsuccess render
        // without the layout and get only navController. Amounts, ids and messages reach them
        // solely through path segments.
        navGraphBuilder.composable("withdrawalbankmaintenance/{paymentType}/{amountWithdrawn}/{transactionId}") {
            WithdrawalBankMaintenanceComposable(navController)(this, it)
        }
        navGraphBuilder.composable("withdrawalcancel/{amountWithdrawn}/{transactionId}") {
            WithdrawalCancelRouteContent(navController)(this, it)
        }
        navGraphBuilder.composable("withdrawalerror/{title}/{message}") {
            WithdrawalErrorRouteContent(navController)(this, it)
        }
        navGraphBuilder.composable("withdrawalprocessing/{paymentType}") {
            WithdrawalProcessingRouteContent(navController)(this, it)
        }
        navGraphBuilder.composable("withdrawalcancelledsuccess") {
            WithdrawalCancelledSuccessRouteContent(navController)(this, it)
        }
        // As with profile, this content also receives showSheet. offlineBankList is a required
        // path segment here and in withdrawalaccountdetails.
        navGraphBuilder.composable("withdrawalform/{withdrawalMethod}/{offlineBankList}") {
            UnlockedPageLayout(
                navController = navController,
                sheetState = sheetState,
                setSheetContent = setSheetContent,
                onDismiss = onDismiss,
                index = index
            ) { modifier, fabContent ->
                WithdrawalFormRouteContent(navController, sheetState, setSheetContent, onDismiss, showSheet)(this, it)
            }
        }
        navGraphBuilder.composable("withdrawalaccountdetails/{paymentAccount}/{amountToWithdraw}/{offlineBankList}") {
            WithdrawalAccountDetailsRouteContent(navController)(this, it)
        }
        // mybonus and rebates map to RewardsIdleRoute and RewardsLoadingRoute; callers navigate by
        // the route string, not the screen name.
        navGraphBuilder.composable("myrewards") {
            MyRewardsRouteContent(navController)(this, it)
        }
        navGraphBuilder.composable("mybonus") {
            RewardsIdleRoute(navController)(this, it)
        }
        navGraphBuilder.composable("rebates") {
            RewardsLoadingRoute(navController)(this, it)
        }
        // tab is declared a non-nullable String, so plain "profile" does not match, while
        // "profile/x" passes "x". Profile is the only destination given scope and showDialog.
        navGraphBuilder.composable("profile/{tab}", arguments = listOf(navArgument("tab") {
            type = NavType.StringType
        })) {
            UnlockedPageLayout(
                navController = navController,
                setSheetContent = setSheetContent,
                onDismiss = onDismiss,
                index = index
            ) { modifier, fabContent ->
                ProfileRoute(navController, setSheetContent, onDismiss, showSheet, scope, showDialog)(this, it)
            }
        }
        navGraphBuilder.composable("depositwithdrawalhistory") {
            UnlockedPageLayout(
                navController = navController,
                setSheetContent = setSheetContent,
                onDismiss = onDismiss,
                index = index
            ) { modifier, fabContent ->
                HistoryLoadingRoute(navController, setSheetContent, onDismiss)(this, it)
            }
        }
        navGraphBuilder.composable("mybettinghistory") {
            UnlockedPageLayout(
                navController = navController,
                setSheetContent = setSheetContent,
                onDismiss = onDismiss,
                index = index
            ) { modifier, fabContent ->
                HistoryEmptyRoute(navController, setSheetContent, onDismiss)(this, it)
            }
        }
        // isTokenQuotaExceeded has no navArgument declaration, so neither its type nor its
        // nullability is set here. OtpRoute reads it from the back stack entry.
        navGraphBuilder.composable("otp_screen?isTokenQuotaExceeded={isTokenQuotaExceeded}") {
            OtpRoute(navController)(this, it)
        }
        navGraphBuilder.composable("otp_cancel_screen") {
            OtpCancelDestination(navController)(this, it)
        }
    }

    /**
     * Kotlin lets (NavGraphBuilder) -> Unit and NavGraphBuilder.() -> Unit values stand in for
     * each other, so an instance can be supplied directly as a graph-builder block.
     */
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        defineRoutes(navGraphBuilder)
    }
}
