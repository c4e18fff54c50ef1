/*
 * Calls loadAccountWallets on the view model, then copies the activity's isMsports flag into the
 * state.
 */
package com.vellaria.cn.app

import androidx.compose.runtime.MutableState

suspend fun loadAccountAndMsports(
    activity: WebViewActivity,
    isMsportsOf: MutableState<Boolean>
) {
    activity.viewModel.loadAccountWallets()
    isMsportsOf.value = activity.isMsports
}
