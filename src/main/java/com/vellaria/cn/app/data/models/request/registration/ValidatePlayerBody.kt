/*
 * Request body serialized by kotlinx with lowercase JSON keys.
 */
package com.vellaria.cn.app.data.models.request.registration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null.
 */
@Serializable
data class ValidatePlayerBody(
    @SerialName("playerdatalist")
    val playerDataList: List<PlayerData>? = null,
    @SerialName("portalid")
    val portalId: Int? = null
)
