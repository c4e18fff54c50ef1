/*
 * Describes one game draw decoded from JSON, mapping lowercase wire keys onto camel-case
 * properties.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default, so a key absent from the payload decodes to null
 * instead of failing.
 */
@Serializable
data class Draw(
    @SerialName("product") val product: String? = null,
    @SerialName("gamename") val gameName: String? = null,
    @SerialName("displayname") val displayName: String? = null,
    @SerialName("drawtime") val drawTime: String? = null,
    @SerialName("closingtime") val closingTime: String? = null,
    @SerialName("drawduration") val drawDuration: Int? = null,
    @SerialName("quickpick") val quickPick: Int? = null,
    @SerialName("jackpotvalues") val jackpotValues: HashMap<String, Long>? = null
)
