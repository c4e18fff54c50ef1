/*
 * Bundles transaction filters, a product id range, sort order and paging into one serializable
 * payload keyed by the lowercase SerialName values.
 */
package com.vellaria.cn.app.data.models.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so every argument must be passed, null included.
 */
@Serializable
data class TransactionRequest(
    @SerialName("fromdate")
    val fromDate: String?,
    @SerialName("todate")
    val toDate: String?,
    @SerialName("transactiontype")
    val transactionType: String?,
    @SerialName("transactionstatus")
    val transactionStatus: String?,
    @SerialName("fromproductid")
    val fromProductId: Int?,
    @SerialName("toproductid")
    val toProductId: Int?,
    @SerialName("order")
    val order: String?,
    @SerialName("pagesize")
    val pageSize: Int?,
    @SerialName("pagenumber")
    val pageNumber: Int?
)
