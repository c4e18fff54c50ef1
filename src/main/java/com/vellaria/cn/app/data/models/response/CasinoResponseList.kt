/*
 * Decodes the casino_page array into CasinoResponse items; list stays null when that key is
 * absent.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CasinoResponseList(
    @SerialName("casino_page")
    val list: ArrayList<CasinoResponse>? = null
)
