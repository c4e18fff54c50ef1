/*
 * Holds the decoded "marketingjackpots" array; the key is required, because the list has no
 * default value.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MarketingJackpots(
    @SerialName("marketingjackpots") val marketingJackpots: List<MarketingJackpotObject>
)
