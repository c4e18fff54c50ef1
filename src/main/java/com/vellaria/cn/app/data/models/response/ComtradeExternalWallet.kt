/*
 * Holds one external wallet as decoded from a JSON response.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so missing JSON keys decode without error.
 */
@Serializable
data class ComtradeExternalWallet(
    val name : String? = null,
    val id : Int? = null,
    @SerialName("iscentral")
    val isCentral : Boolean? = null,
    @SerialName("isallowed")
    val isAllowed : Boolean? = null
)
