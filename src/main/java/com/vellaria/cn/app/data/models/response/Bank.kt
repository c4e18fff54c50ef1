/*
 * Describes one bank entry decoded from JSON, where every field is optional and stays null when
 * its key is missing.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The all-lowercase JSON keys, such as displayname and accnocharactermin, map onto camel-case
 * properties, and the minimum and maximum account-number lengths arrive as nullable Ints.
 */
@Serializable
data class Bank(
    val name: String? = null,
    val id: Int? = null,
    val code: String? = null,
    @SerialName("displayname") val displayName: String? = null,
    @SerialName("localizedname") val localizedName: String? = null,
    @SerialName("accnocharactermin") val accNoCharacterMin: Int? = null,
    @SerialName("accnocharactermax") val accNoCharacterMax: Int? = null,
    val format: Int? = null
)
