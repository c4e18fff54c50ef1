/*
 * Wraps a decoded list of currency and country codes; an absent key leaves codes null.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.Serializable

@Serializable
data class RegistrationCurrencyCountryCode(
    val codes: List<CurrencyAndCountryCode>? = null
)
