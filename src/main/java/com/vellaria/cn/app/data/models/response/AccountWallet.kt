/*
 * Holds one wallet entry decoded from JSON; text fields default to null and both amounts to 0.0
 * when their keys are absent.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields without SerialName use their property name as the JSON key, so lockedamount is read from
 * a lowercase key.
 */
@Serializable
data class AccountWallet(
    var name: String? = null,
    var balance: Double = 0.0,
    var currency: String? = null,
    var lockedamount: Double = 0.0,
    @SerialName("accounttype")
    var accountType: String? = null,
    @SerialName("producttype")
    var productType: String? = null
)
