/*
 * Marks the offline notice as dismissed in the view model, then resets the local offline status to
 * a default RemOfflineStatus.
 */
package com.vellaria.cn.app

import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.data.models.RemOfflineStatus

internal class ResetOfflineStatus(
    private val activity: MainActivity,
    private val offlineStatus: MutableState<RemOfflineStatus>,
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.setOfflineDismissed(true)
        offlineStatus.value = RemOfflineStatus()
    }
}
