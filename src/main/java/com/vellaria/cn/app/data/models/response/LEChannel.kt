/*
 * Serializable engagement record naming agent, skill and section; absent keys decode to null
 * defaults.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.Serializable

@Serializable
data class LEChannel(
    val engagementId: String? = null,
    val agentId: String? = null,
    val skillId: String? = null,
    val skillName: String? = null,
    val section: String? = null,
)
