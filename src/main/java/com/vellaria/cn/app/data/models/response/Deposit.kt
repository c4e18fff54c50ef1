/*
 * Describes a deposit response decoded with kotlinx.serialization, mapping its lowercase JSON keys
 * onto these fields.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a missing key decodes without error, and entries in parameters
 * may themselves hold null values.
 */
@Serializable
data class Deposit(
    @SerialName("redirecturl")
    val redirectUrl: String? = null,
    @SerialName("webmethod")
    val webMethod: String? = null,
    @SerialName("paymentstatus")
    val paymentStatus: String? =null,
    @SerialName("parameters")
    val parameters: HashMap<String,String?>? =null
)
