/*
 * Pairs a room slot's title image with its category, both nullable and serializable.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LaLigaRoomSlot(
    @SerialName("title_image") val titleImage: String? = null,
    val category: String? = null
)
