/*
 * Function value that asks the activity's view model to load account wallets again.
 */
package com.vellaria.cn.app

class ReloadAccountWallets(private val activity: WebViewActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.loadAccountWallets()
    }
}
