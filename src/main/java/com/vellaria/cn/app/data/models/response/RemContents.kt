/*
 * Decodes JSON with three optional content sections, mapping snake_case keys to properties; any
 * absent key leaves its section null.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemContents(
    @SerialName("onboarding_snackbar") val onboardingSnackbar: OnboardingSnackbar? = null,
    @SerialName("offline_snackbar_message") val offlineSnackbarMessage: OfflineSnackbarMessage? = null,
    @SerialName("bottom_sheet") val bottomSheet: BottomSheet? = null
)
