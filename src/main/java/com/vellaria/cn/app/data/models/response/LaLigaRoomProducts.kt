/*
 * Groups an optional list of room products under one title image.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key title_image maps to titleImage.
 */
@Serializable
data class LaLigaRoomProducts(
    @SerialName("title_image") val titleImage: String? = null,
    val products: List<LaLigaRoomProduct>? = null
)
