/*
 * Carries an account holder name from the JSON key holdername, defaulting to null.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BankAccountHolderName(
    @SerialName("holdername") val holderName: String? = null
)
