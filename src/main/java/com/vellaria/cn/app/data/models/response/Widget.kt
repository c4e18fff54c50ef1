/*
 * Holds one widget decoded from a JSON response: an icon URL, a redirection type, optional
 * promotion, web-URL and casino-game identifiers, a name and a map of string parameters.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Snake_case JSON keys map through SerialName, while name and parameters use their property names;
 * every field defaults to null, so a key absent from the JSON decodes as null.
 */
@Serializable
data class Widget (

  @SerialName("icon_url") val iconUrl : String? = null,
  @SerialName("redirection_type") val redirectionType: String? = null,
  @SerialName("promotion_id") val promotionId : String? = null,
  @SerialName("promotion_category") val promotionCategory: String? = null,
  @SerialName("external_web_url") val externalWebUrl : String? = null,
  @SerialName("casino_game_id") val casinoGameId : String? = null,
  val name   : String?     = null,
  val parameters    : HashMap<String,String>? = null

)
