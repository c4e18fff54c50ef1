/*
 * Pairs a currency string with a mutable country code, both nullable and serializable.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.Serializable

@Serializable
data class CurrencyAndCountryCode(
    val currency: String? = null,
    var countryCode: String? = null
)
