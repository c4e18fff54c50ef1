/*
 * Carries a jackpot amount with its external game id and currency code.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys leave fields null rather than failing decoding.
 */
@Serializable
data class MarketingJackpotObject(
    @SerialName("marketingjackpot") val amount: Long? = null,
    @SerialName("externalgameid") val externalGameId: String? = null,
    @SerialName("currencycode") val currencyCode: String? = null
)
