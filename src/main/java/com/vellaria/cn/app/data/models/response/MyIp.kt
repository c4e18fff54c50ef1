/*
 * Decodes ip, country and cc from JSON; all three are required, and cc fills countryCode.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MyIp(
    val ip: String,
    val country: String,
    @SerialName("cc")
    val countryCode: String
)
