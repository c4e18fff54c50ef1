/*
 * Carries one snackbar message decoded from JSON; a missing key leaves it null.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QuickDepositSnackBar(
        @SerialName("snackbar_message")
        val snackbarMessage: String? = null
)
