/*
 * Holds currency details decoded by kotlinx.serialization from snake_case JSON keys; every field
 * defaults to null, so absent keys still decode.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The mutable Int property lacks SerialName, so its JSON key is its Kotlin name.
 */
@Serializable
data class Currency(
    @SerialName("currency_name")
    val currencyName: String?=null,
    @SerialName("currency_code")
    val currencyCode: String?=null,
    @SerialName("language_code_preferred")
    val languageCodePreferred: String?=null,
    @SerialName("currency_icon")
    val currencyIcon: String?=null,
    @SerialName("currency_icon_preferred_currency")
    val currencyIconPreferredCurrency: String?=null,
    var currencyIconPreferredCurrencyDefault: Int ?= null
)
