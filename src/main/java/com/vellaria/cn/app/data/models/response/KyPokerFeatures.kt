package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Poker 游戏配置项
 */
@Serializable
data class KyPokerFeatures(
    val title: String? = null,
    @SerialName("title_icon")
    val titleIcon: String? = null,
    @SerialName("background_image")
    val backgroundImage: String? = null,
    val name: String? = null,
    @SerialName("launch_type")
    val launchType: String? = null,
    @SerialName("game_id")
    val gameId: String? = null,
    val description: String? = null,
    val amount: String? = null,
    @SerialName("button_text")
    val buttonText: String? = null
)
