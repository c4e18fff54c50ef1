/*
 * Deserializes a lottery group from snake_case JSON keys: titles, flag icon, background image and
 * nested TCGLocalLotteryGame entries.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so missing keys decode without error.
 */
@Serializable
data class TCGLocalLottery(
    @SerialName("title")
    val title: String? = null,
    @SerialName("default_title")
    val defaultTitle: String? = null,
    @SerialName("flag_icon")
    val flagIcon: String? = null,
    @SerialName("background_img")
    val backgroundImg: String? = null,
    @SerialName("games")
    val games: List<TCGLocalLotteryGame>? = null,
)
