/*
 * Builds the withdrawal account details screen from three string route arguments: a URL-encoded
 * JSON payment account, an optional URL-encoded JSON list of offline banks, and the withdrawal
 * amount. Each JSON argument is first URL-decoded as UTF-8. It is then parsed with the default
 * Json instance, using a serializer looked up at runtime from the reified type.
 */
package com.vellaria.cn.app

import navigation.LazyItemContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellaria.cn.app.data.models.response.BankOfflineData
import com.vellaria.cn.app.data.models.response.PaymentAccount
import com.vellaria.cn.app.ui.account.WithdrawalAccountDetailsScreen
import java.net.URLDecoder
import kotlin.reflect.typeOf
import kotlinx.serialization.serializer
import kotlinx.serialization.json.Json

class WithdrawalAccountDetailsRouteContent(
    private val navController: NavHostController,
) : LazyItemContent {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // A missing or blank argument gives a default-constructed PaymentAccount instead of
        // failing. Text that is present but is not valid JSON makes decodeFromString throw while
        // this composes.
        val encodedAccount = backStackEntry.arguments?.getString("paymentAccount")
        val account: PaymentAccount =
            if (!encodedAccount.isNullOrBlank()) {
                val decodedPaymentAccountArg = URLDecoder.decode(encodedAccount, "UTF-8")
                val json = Json.Default
                json.decodeFromString(
                    json.serializersModule.serializer(typeOf<PaymentAccount>()),
                    decodedPaymentAccountArg,
                ) as PaymentAccount
            } else {
                PaymentAccount()
            }
        // Unlike the account, an absent or blank bank list gives null rather than an empty list,
        // so the screen must handle a missing list.
        val encodedOfflineList = backStackEntry.arguments?.getString("offlineBankList")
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
        // An absent amount reaches the screen as an empty string, never null.
        WithdrawalAccountDetailsScreen(navController = navController, paymentAccount = account, amountToWithdraw = backStackEntry.arguments?.getString("amountToWithdraw") ?: "", banksList = offlineBankList)
    }
}
