/*
 * Carries the message and button text for a bottom sheet, with one pair for the online state and
 * one pair for the offline state.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload that lacks any of these keys still decodes, and
 * callers must handle each text being null.
 */
@Serializable
data class BottomSheet(
    @SerialName("online_message") val onlineMessage: String? = null,
    @SerialName("offline_message") val offlineMessage: String? = null,
    @SerialName("online_button_text") val onlineButtonText: String? = null,
    @SerialName("offline_button_text") val offlineButtonText: String? = null
)
