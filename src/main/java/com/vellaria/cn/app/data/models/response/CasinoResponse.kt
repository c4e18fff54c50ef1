/*
 * Describes one casino page section decoded from JSON; each field is null when its key is missing,
 * and see_all and view_type fill camelCase properties.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CasinoResponse(
    val title: String? = null,
    val category: String? = null,
    @SerialName("see_all")
    val seeAll: String? = null,
    val type: String? = null,
    @SerialName("view_type")
    val viewType: String? = null
)
