package com.vellaria.cn.app.data.models.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields are nullable without defaults, so each must be passed explicitly, even as null.
 */
@Serializable
data class GameHistoryRequest(
    @SerialName("fromdate")
    val fromDate: String?,
    @SerialName("todate")
    val toDate: String?,
    @SerialName("pagesize")
    val pageSize: Int?,
    @SerialName("pagenumber")
    val pageNumber: Int?,
    @SerialName("status")
    val status: String?,
    @SerialName("producttype")
    val productType: String?,
)
