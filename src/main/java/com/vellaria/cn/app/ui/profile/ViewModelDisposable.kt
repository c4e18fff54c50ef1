/*
 * On disposal, clears the view model's results and, if nothing was submitted, calls the dismissal
 * callback, so leaving without submitting counts as a dismissal.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.ui.profile.viewmodel.OTPProfileViewModel

class ViewModelDisposable(
    private val viewModel: OTPProfileViewModel,
    private val submitted: MutableState<Boolean>,
    private val onDismissed: () -> Unit,
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.clearResults()
        if (!submitted.value) {
            onDismissed()
        }
    }
}
