/*
 * Serializable product entry in which the JSON key display_name maps to displayName, and any
 * missing field stays null.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CentralWalletProduct(
    @SerialName("display_name") val displayName: String? = null,
    val icon: String? = null
)
