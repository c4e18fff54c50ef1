/*
 * Decodes an optional login_icon string, which is null when the key is absent.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginLogo(
    @SerialName("login_icon")
    val loginIcon: String? = null
)
