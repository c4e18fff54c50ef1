package com.vellaria.cn.app

import androidx.compose.runtime.MutableState

/**
 * The game bar's button: in game mode it reloads the game at [url] and leaves game mode;
 * otherwise it requests the deposit page, as the web view's own deposit links do.
 */
class DepositClickAction(
    private val isGameMode: MutableState<Boolean>,
    private val url: String,
    private val activity: WebViewActivity,
) : () -> Unit {
    override fun invoke() {
        if (isGameMode.value) {
            activity.webView.loadUrl(url)
            isGameMode.value = false
        } else {
            activity.viewModel.deposit()
        }
    }
}
