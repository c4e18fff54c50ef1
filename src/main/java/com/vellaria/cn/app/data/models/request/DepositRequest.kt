/*
 * Holds a required locale, plus a transaction id and a quick-deposit flag, either of which may be
 * null.
 */
package com.vellaria.cn.app.data.models.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DepositRequest(
    val locale: String, val transactionid: String?, @SerialName("quickdeposit")
    val quickDeposit: Boolean?
)
