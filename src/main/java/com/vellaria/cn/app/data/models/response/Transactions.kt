/*
 * Decodes a transaction list plus a count and a limit flag from lowercase JSON keys.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The transactions field has no default, so decoding fails if that key is missing.
 */
@Serializable
data class Transactions(
    @SerialName("recordcount") val recordCount: Long? = null,

    @SerialName("isrecordlimitexceeded") val isRecordLimitExceeded: Boolean? = null,

    @SerialName("transactions") val transactions: List<Transaction>
)
