/*
 * Contact details for a call or chat option, read from snake_case JSON keys; every field defaults
 * to null when its key is absent.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CallOrChat(
    @SerialName("contact_icon")
    val contactIcon: String? = null,
    @SerialName("contact_value")
    val contactValue: String? = null,
    @SerialName("contact_cs")
    val contactCs: String? = null,
    @SerialName("is_toll_free")
    val isTollFree: Boolean? = null,
)
