/*
 * Serializable filter and paging parameters for a history query, sent under lowercase keys.
 */
package com.vellaria.cn.app.data.models.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wire keys differ from property names; for example, pageIndex is sent as pagenumber. Every field
 * is nullable without a default, so each must be passed.
 */
@Serializable
data class GameHistoryRequest(
    @SerialName("fromdate")
    val startDate: String?,
    @SerialName("todate")
    val endDate: String?,
    @SerialName("pagesize")
    val pageSize: Int?,
    @SerialName("pagenumber")
    val pageIndex: Int?,
    @SerialName("status")
    val ticketStatus: String?,
    @SerialName("producttype")
    val productType: String?,
)
