/*
 * Serializable agent and group record; any absent key decodes to its null default.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.Serializable

@Serializable
data class LCChannel(
    val agentId: String? = null,
    val groupId: String? = null,
    val groupName: String? = null,
)
