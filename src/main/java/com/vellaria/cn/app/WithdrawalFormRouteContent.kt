/*
 * Builds the withdrawal form screen from two URL-encoded JSON route arguments: a withdrawal method
 * and an optional offline bank list. Both are decoded the same way as in the account details
 * route. The caller supplies the bottom-sheet state, the sheet-content callback, the dismiss
 * callback and the visibility flag, and these objects go straight to the screen. The screen and
 * whoever built this route therefore share that sheet state. The sheet callback reaches the screen
 * wrapped in a WithdrawalFormSheetForwarder.
 */
package com.vellaria.cn.app

import navigation.LazyItemContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellaria.cn.app.data.models.request.WithdrawalMethod
import com.vellaria.cn.app.data.models.response.BankOfflineData
import com.vellaria.cn.app.ui.account.WithdrawalFormScreen
import java.net.URLDecoder
import kotlin.reflect.typeOf
import kotlinx.serialization.serializer
import kotlinx.serialization.json.Json

/**
 * The same MutableState instance is handed on to the screen, so any change made through it is seen
 * by every holder of that instance.
 */
class WithdrawalFormRouteContent(
    private val navController: NavHostController,
    private val sheetState: ModalBottomSheetState,
    private val onSheetContent: Function1<@Composable () -> Unit, Unit>,
    private val onDismiss: Function0<Unit>,
    private val showState: MutableState<Boolean>,
) : LazyItemContent {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // A missing or blank argument falls back to WithdrawalMethod() with its default values.
        // Present but malformed JSON throws from decodeFromString.
        val encodedAccount = backStackEntry.arguments?.getString("withdrawalMethod")
        val backAccount: WithdrawalMethod =
            if (!encodedAccount.isNullOrBlank()) {
                val decodedWithdrawalMethodArg = URLDecoder.decode(encodedAccount, "UTF-8")
                val json = Json.Default
                json.decodeFromString(
                    json.serializersModule.serializer(typeOf<WithdrawalMethod>()),
                    decodedWithdrawalMethodArg,
                ) as WithdrawalMethod
            } else {
                WithdrawalMethod()
            }
        val encodedOfflineList = backStackEntry.arguments?.getString("offlineBankList")
        // An absent or blank bank list yields null, not an empty list.
        val offlineBankList: List<BankOfflineData>? =
            if (!encodedOfflineList.isNullOrBlank()) {
                val decodedOfflineBankListArg = URLDecoder.decode(encodedOfflineList, "UTF-8")
                val json = Json.Default
                @Suppress("UNCHECKED_CAST")
                json.decodeFromString(
                    json.serializersModule.serializer(typeOf<List<BankOfflineData>>()),
                    decodedOfflineBankListArg,
                ) as List<BankOfflineData>?
            } else {
                null
            }

        // remember, keyed on onSheetContent, keeps one forwarder across recompositions. It builds
        // a new one only when a different callback instance arrives, so the screen gets a stable
        // function reference.
        WithdrawalFormScreen(navController = navController, modalBottomSheetState = sheetState, withdrawalMethod = backAccount, bankOfflineData = offlineBankList, onNavigateToBottomSheet = remember(onSheetContent) { WithdrawalFormSheetForwarder(onSheetContent) }, onDismissBottomSheet = onDismiss, visibleState = showState)
    }
}
