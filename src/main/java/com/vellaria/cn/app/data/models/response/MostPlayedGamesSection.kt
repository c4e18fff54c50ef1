package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

//热门游戏部分 mostPlayedGamesSection
@Serializable
data class MostPlayedGamesSection(
    val title: String? = null,
    @SerialName("see_all")
    val seeAll: String? = null,
    @SerialName("button_text")
    val buttonText: String? = null
)
