package com.vellaria.cn.app.data.models.response.msite

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 彩池
 */
@Serializable
data class Jackpot(
    @SerialName("id")
    val id: Int? = null,
    @SerialName("jackpotName")
    val jackpotName: String? = null,
    @SerialName("jackpotTypeId")
    val jackpotTypeId: Int? = null,
    @SerialName("jackpotType")
    val jackpotType: String? = null,
    @SerialName("jackpotPriority")
    val jackpotPriority: Int? = null,
    @SerialName("jackpotStatusId")
    val jackpotStatusId: Int? = null,
    @SerialName("jackpotStatus")
    val jackpotStatus: String? = null,
    @SerialName("jackpotDescription")
    val jackpotDescription: String? = null,
    @SerialName("jackpotTimePeriod")
    val jackpotTimePeriod: JackpotTimePeriodItem? = null,
    @SerialName("jackpotFriendlyNames")
    val jackpotFriendlyNames: List<JackpotFriendlyNameItem>? = null,
    @SerialName("jackpotFriendlyDescriptions")
    val jackpotFriendlyDescriptions: List<JackpotFriendlyDescriptionItem>? = null,
    @SerialName("jackpotTiers")
    val jackpotTiers: List<JackpotTierItem>? = null,
    @SerialName("jackpotAmount")
    val jackpotAmount: Double? = null,
    @SerialName("jackpotAmountDisplay")
    val jackpotAmountDisplay: String? = null,
    @SerialName("timestamp")
    val timestamp: String? = null,
    @SerialName("restartAmount")
    val restartAmount: Double? = null,
    @SerialName("restartAmountDisplay")
    val restartAmountDisplay: String? = null
)
