/*
 * Serializes a domain plus nested language and portal parameters as one request.
 */
package com.vellaria.cn.app.data.models.request

import kotlinx.serialization.Serializable

@Serializable
data class WithdrawalInitializationRequest(
  val domain: String,
  val parameters: WithdrawalInitializationParameters
)
