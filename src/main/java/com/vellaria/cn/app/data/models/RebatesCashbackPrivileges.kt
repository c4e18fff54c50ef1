/*
 * Maps the snake_case keys privilege_amount and privilege_text to nullable strings, which stay
 * null when a key is absent.
 */
package com.vellaria.cn.app.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RebatesCashbackPrivileges(
    @SerialName("privilege_amount") val privilegeAmount: String? = null,
    @SerialName("privilege_text") val privilegeText: String? = null
)
