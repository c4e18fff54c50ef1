/*
 * When real-play mode is on, calls the activity's switch and then turns the mode off. Otherwise it
 * only reloads wallets.
 */
package com.vellaria.cn.app

import androidx.compose.runtime.MutableState

class ToggleRealPlayAction(
    private val isRealPlayMode: MutableState<Boolean>,
    private val customID: String,
    private val activity: WebViewActivity
) : () -> Unit {
    override fun invoke() {
        if (isRealPlayMode.value) {
            // The value is read before it is reset, so switchRealPlay always receives true on this
            // path.
            activity.switchRealPlay(isRealPlayMode.value)
            isRealPlayMode.value = false
        } else {
            activity.viewModel.loadAccountWallets()
        }
    }
}
