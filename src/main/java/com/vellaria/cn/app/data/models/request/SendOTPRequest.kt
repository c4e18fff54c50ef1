/*
 * Serializable request body holding one required integer, encoded under the key channel.
 */
package com.vellaria.cn.app.data.models.request

import kotlinx.serialization.Serializable

@Serializable
data class SendOTPRequest(
    val channel: Int
)
