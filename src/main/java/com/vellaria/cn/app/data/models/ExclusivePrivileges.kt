/*
 * Describes an exclusive privilege decoded from snake_case JSON keys. Every field is nullable and
 * defaults to null, so any key may be missing from the payload.
 */
package com.vellaria.cn.app.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ExclusivePrivileges(
    @SerialName("exclusive_privilege_icon")
    val exclusivePrivilegeIcon: String? = null,
    @SerialName("exclusive_privilege_text")
    val exclusivePrivilegeText: String? = null,
    @SerialName("is_locked")
    val isLocked: Boolean? = null,
    @SerialName("tier_badge")
    val tierBadge: String? = null
)
