/*
 * Serializable request body whose single nullable integer field is sent under the key type.
 */
package com.vellaria.cn.app.data.models.request

import kotlinx.serialization.Serializable

@Serializable
data class ReadMessageRequest(
    val type: Int?
)
