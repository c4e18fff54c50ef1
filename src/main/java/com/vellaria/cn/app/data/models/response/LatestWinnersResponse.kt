/*
 * Holds a decoded latest-winners reply, mapping lowercase JSON keys to properties, with status and
 * record count kept as strings.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so absent keys decode without error.
 */
@Serializable
data class LatestWinnersResponse(
    @SerialName("statuscode") val statusCode: String? = null,
    @SerialName("errormessage") val errorMessage: String? = null,
    @SerialName("recordcount") val recordCount: String? = null,
    @SerialName("latestwinners") val latestWinners: List<LatestWinner>? = null
)
