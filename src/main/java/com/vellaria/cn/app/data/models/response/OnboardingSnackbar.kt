/*
 * Decoded onboarding snackbar text; absent keys leave fields null, and buttonText is read from the
 * JSON key button_text.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OnboardingSnackbar(
    val message: String? = null,
    @SerialName("button_text")
    val buttonText: String? = null
)
