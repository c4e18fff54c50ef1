/*
 * Holds a language and a portal id, both required, serialized under the capitalized JSON keys
 * Language and PortalId.
 */
package com.vellaria.cn.app.data.models.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WithdrawalInitializationParameters(
  @SerialName("Language")
  val language: String,
  @SerialName("PortalId")
  val portalId: String
)
