/*
 * Serializable body holding one nullable action id, sent under the key actionid.
 */
package com.vellaria.cn.app.data.models.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HandleMessageRequest(
    @SerialName("actionid")
    val actionId: Int?,
)
