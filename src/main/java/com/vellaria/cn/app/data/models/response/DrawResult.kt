/*
 * Wraps a response's status code and error message together with its draw and result lists.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent lists decode as null, not as empty lists.
 */
@Serializable
data class DrawResult(
    @SerialName("statuscode") val statusCode: String? = null,
    @SerialName("errormessage") val errorMessage: String? = null,
    @SerialName("draws") val draws: List<Draw>? = null,
    @SerialName("results") val results: List<LatestResult>? = null
)
