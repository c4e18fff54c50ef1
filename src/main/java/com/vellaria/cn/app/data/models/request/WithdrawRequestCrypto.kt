/*
 * Serializable request body pairing a nullable device fingerprint with a nullable payment
 * instrument id under lowercase JSON keys.
 */
package com.vellaria.cn.app.data.models.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WithdrawRequestCrypto(
  @SerialName("devicefingerprint")
  val fingerPrint: String?,
  @SerialName("paymentinstrumentid")
  val paymentInstrumentId: String?
)
