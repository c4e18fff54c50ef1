/*
 * Decodes one promotional text fragment and its color; missing JSON fields become null.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.Serializable

@Serializable
data class PromoMessage(
    val text: String? = null,
    val color: String? = null,
)
