/*
 * Holds a decoded JSON object whose "livecasino_page" array becomes a list of LiveCasino entries.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If the key is missing from the JSON, the list stays null.
 */
@Serializable
data class LiveCasinoPage(
  @SerialName("livecasino_page")
  val liveCasinoPage: ArrayList<LiveCasino>? = null
)
