/*
 * Resets the onboarding status by replacing the shared state with a freshly constructed default
 * RemOnboardingStatus.
 */
package com.vellaria.cn.app

import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.data.models.RemOnboardingStatus

internal class ClearRemOnboardingStatus(
    private val onboardingStatus: MutableState<RemOnboardingStatus>,
) : () -> Unit {
    override fun invoke() {
        onboardingStatus.value = RemOnboardingStatus()
    }
}
