/*
 * Holds decoded offline-snackbar text; each field defaults to null, so missing JSON keys still
 * decode, and both button texts map from snake_case keys.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OfflineSnackbarMessage(
    val title: String? = null,
    val description: String? = null,
    @SerialName("open_livechat_button_text")
    val openLivechatButtonText: String? = null,
    @SerialName("open_offline_bottomsheet_button_text")
    val openOfflineBottomsheetButtonText: String? = null
)
