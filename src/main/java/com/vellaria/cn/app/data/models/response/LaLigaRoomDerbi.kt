package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// LaLiga Room Derbi Data Class
@Serializable
data class LaLigaRoomDerbi(
    @SerialName("title_image")
    val titleImage: String? = null,
    val matches: List<Match>? = null,
)
