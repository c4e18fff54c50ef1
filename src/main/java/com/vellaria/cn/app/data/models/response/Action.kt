/*
 * Serializable action whose fields are null when absent; the JSON key "actiontype" maps to
 * actionType.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Action(
    val name: String? = null,
    @SerialName("actiontype")
    val actionType: Int? = null
)
