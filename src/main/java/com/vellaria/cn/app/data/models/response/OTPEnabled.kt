/*
 * Decodes one OTP flag; a missing key gives null, not false.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.Serializable

@Serializable
data class OTPEnabled(
    val enabled: Boolean? = null
)
