/*
 * On disposal, this calls onGetAnnouncement and then rememberUsername with the region and false,
 * but only while the shared flag is still false. A true flag skips both calls.
 */
package com.vellaria.cn.app.ui.common

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.ui.common.viewmodel.OtpFirstTimeActivationViewModel

class OtpBottomSheetDisposeEffect(private val state: MutableState<Boolean>, private val onGetAnnouncement: () -> Unit, private val model: OtpFirstTimeActivationViewModel) :
    DisposableEffectResult {
    override fun dispose() {
        if (!state.value) {
            onGetAnnouncement()
            model.rememberUsername("${model.getPlayerRegion()}", false)
        }
    }
}
