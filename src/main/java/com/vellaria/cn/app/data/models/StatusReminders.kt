/*
 * Holds one status reminder decoded from snake_case JSON: a reminder type, a min/max trigger
 * range, and a toast message with its duration.
 */
package com.vellaria.cn.app.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so JSON that omits any key still decodes.
 */
@Serializable
data class StatusReminders(
    @SerialName("reminder_type")
    val reminderType: String? = null,
    @SerialName("trigger_value_min")
    val triggerValueMin: Int? = null,
    @SerialName("trigger_value_max")
    val triggerValueMax: Int? = null,
    @SerialName("toast_message")
    val toastMessage: String? = null,
    @SerialName("toast_duration")
    val toastDuration: Int? = null
)
