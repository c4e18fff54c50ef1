/*
 * Holds one game entry decoded with kotlinx.serialization, where every field has a default, so
 * absent JSON keys decode to null or false. The conversion method copies part of this entry into a
 * TCGLocalLotteryGame.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Snake_case JSON keys map through SerialName, and the key parameters lands in
 * overridingParameters. The mutable drawTime, isMaintenance, isTCGLotteryGame and kenoLottoAmount
 * use their own property names as keys.
 */
@Serializable
data class KenoLottoGame(
    @SerialName("game_name") val gameName: String? = null,
    val background: String? = null,
    val icon: String? = null,
    val name: String? = null,
    @SerialName("maintenance_name") val maintenanceName: String? = null,
    @SerialName("display_name") val displayName: String? = null,
    @SerialName("timer_replacement_text") val timerReplacementText: String? = null,
    @SerialName("parameters") val overridingParameters: Map<String, String>? = null,
    @SerialName("game_type") val gameType: String? = null,
    val amount: String? = null,
    @SerialName("prize_display") val prizeDisplay: String? = null,
    var drawTime: String? = null,
    var isMaintenance: Boolean = false,
    var isTCGLotteryGame: Boolean = false,
    var kenoLottoAmount: Long? = null
) {
    /**
     * Copies only the naming, image and maintenance fields plus the parameter map. It reads
     * isMaintenance when called, and gameType, amount, prizeDisplay, drawTime,
     * timerReplacementText, isTCGLotteryGame and kenoLottoAmount are not carried over.
     */
    fun toTCGLocalLotteryGame(): TCGLocalLotteryGame {
        return TCGLocalLotteryGame(
            name = name,
            gameName = gameName,
            background = background,
            icon = icon,
            displayName = displayName,
            maintenanceName = maintenanceName,
            isMaintenance = isMaintenance,
            parameters = overridingParameters
        )
    }
}
