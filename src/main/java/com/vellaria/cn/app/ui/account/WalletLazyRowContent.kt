/*
 * Fills a lazy list scope with the account wallet cards. While loading is true, it emits three
 * items that all share one item lambda. Otherwise, it emits three MyWalletItemView cards for the
 * total balance, withdrawable and non-withdrawable amounts. Each card reads its amount from the
 * view model inside its own item content, so the value is taken when that item composes.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.res.stringResource
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.account.viewmodel.AccountViewModel

internal class WalletLazyRowContent(
        private val `$loading`: Boolean?,
        private val `$viewModel`: AccountViewModel
): (LazyListScope) -> Unit {
    override fun invoke(this_: LazyListScope) {
        // Loading is nullable, and only an explicit true shows the placeholders, so null falls
        // through to the real cards.
        if(`$loading` == true) {
            // Placeholder items while the wallet is loading
            repeat(3) {
                // Each call adds one item with the same content, giving three identical entries.
                this_.item(
                        content = lambda_lazyItemLambda1
                )
            }
        }
        else {
            this_.item {
                MyWalletItemView(
                        iconRes = R.drawable.ic_account_mywallet_balance,
                        title = stringResource(R.string.total_balance),
                        amount = (!`$viewModel`.balanceState.value.isNullOrEmpty())
                                .run {
                                    if(this)
                                        "¥ ${`$viewModel`.balanceState.value}"
                                    else
                                        "--"
                                }
                )
            }
            // The withdrawable amount uses balanceDisplay, not balanceState, with the same
            // null-or-empty fallback.
            this_.item {
                MyWalletItemView(
                        iconRes = R.drawable.ic_account_mywallet_withdrawable,
                        title = stringResource(R.string.account_my_wallet_withdrawable),
                        amount = (!`$viewModel`.balanceDisplay.value.isNullOrEmpty())
                                .run {
                                    if(this)
                                        "¥ ${`$viewModel`.balanceDisplay.value}"
                                    else
                                        "--"
                                }
                )
            }
            // The non-withdrawable card follows the same pattern, using nonWithdrawableDisplay.
            this_.item {
                MyWalletItemView(
                        iconRes = R.drawable.ic_account_mywallet_nonwithdrawable,
                        title = stringResource(R.string.account_my_wallet_non_withdrawable),
                        amount = (!`$viewModel`.nonWithdrawableDisplay.value.isNullOrEmpty())
                                .run {
                                    if(this)
                                        "¥ ${`$viewModel`.nonWithdrawableDisplay.value}"
                                    else
                                        "--"
                                }
                )
            }
        }
    }
}
