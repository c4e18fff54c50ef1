/*
 * Status and message wrapper whose winners list decodes to null when absent.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.Serializable

@Serializable
data class JackpotWinners(
    val status: Int,
    val message: String,
    val data: List<WinnersData>? = null
)
