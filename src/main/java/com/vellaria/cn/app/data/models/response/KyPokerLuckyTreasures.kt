package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.Serializable

/**
 * Poker 幸运宝藏游戏列表
 */
@Serializable
data class KyPokerLuckyTreasures(
    val title: String? = null,
    val products: List<KyPokerLuckyTreasuresGames?>? = null
)
