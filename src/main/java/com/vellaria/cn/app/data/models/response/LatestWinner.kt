/*
 * Maps one winner entry's lowercase JSON keys, such as countrycode, to camelCase properties. All
 * five are strings that default to null, so amount stays as text.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LatestWinner(
    @SerialName(value = "amount") val amount: String? = null,
    @SerialName(value = "countrycode") val countryCode: String? = null,
    @SerialName(value = "currencycode") val currencyCode: String? = null,
    @SerialName(value = "gamename") val gameName: String? = null,
    @SerialName(value = "playername") val playerName: String? = null,
)
