/*
 * Request body built with kotlinx.serialization: the nullable instrument type goes under key
 * paymentinstrumenttype, and parameters holds arbitrary JSON values per key.
 */
package com.vellaria.cn.app.data.models.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class AddPaymentAccountRequest(
    @SerialName("paymentinstrumenttype")
    val paymentInstrumentType: String?,
    val parameters: Map<String, JsonElement>
)
