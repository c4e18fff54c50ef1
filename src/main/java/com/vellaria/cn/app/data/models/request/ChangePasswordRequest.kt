/*
 * Holds the old and new passwords plus an optional one-time token, serialized under lowercase JSON
 * keys.
 */
package com.vellaria.cn.app.data.models.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChangePasswordRequest(
    @SerialName("oldpassword")
    val oldPassword: String, @SerialName("newpassword")
    val newPassword: String, @SerialName("otptoken")
    val otpToken: String?
)
