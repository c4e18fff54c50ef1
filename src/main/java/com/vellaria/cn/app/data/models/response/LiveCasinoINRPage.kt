/*
 * Wraps the JSON livecasino_page array of sections; a missing key leaves the list null.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LiveCasinoINRPage(
    @SerialName("livecasino_page")
    var liveCasinoPage: ArrayList<LiveCasinoINRSections>? = null
)
