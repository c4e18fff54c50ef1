/*
 * Adapts the view model to a Compose dispose result, so ending the effect calls
 * updateMfaPromptDisplay with the region and false.
 */
package com.vellaria.cn.app.ui.common

import androidx.compose.runtime.DisposableEffectResult
import com.vellaria.cn.app.ui.common.viewmodel.OtpFirstTimeActivationViewModel

class OtpActivationDisposeEffect(private val model: OtpFirstTimeActivationViewModel) : DisposableEffectResult {
    override fun dispose() {
        model.updateMfaPromptDisplay("${model.getPlayerRegion()}", false)
    }

}
