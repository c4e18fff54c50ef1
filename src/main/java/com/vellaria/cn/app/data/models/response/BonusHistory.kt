/*
 * Holds one bonus record from a server response as a kotlinx.serialization model, with amounts as
 * Double, dates as unparsed strings, and status and award type as plain integers.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BonusHistory(
    val id: Int? = null,
    val status: Int? = null,
    @SerialName("totalwagered")          val totalWagered: Double? = null,
    @SerialName("bonusawarded")          val bonusAwarded: Double? = null,
    @SerialName("wageringrequirement")   val wageringRequirement: Double? = null,
    @SerialName("wageringrequirementleft") val wageringRequirementLeft: Double? = null,
    @SerialName("redeemedamount")        val redeemedAmount: Double? = null,
    @SerialName("accepteddate")          val acceptedDate: String? = null,
    @SerialName("awardeddate")           val awardedDate: String? = null,
    @SerialName("bonusname")             val bonusName: String? = null,
    @SerialName("bonusfriendlyname")     val bonusFriendlyName: String? = null,
    @SerialName("expirationdate")        val expirationDate: String? = null,
    @SerialName("producttypename")       val productTypeName: String? = null,
    @SerialName("lockedamount")          val lockedAmount: Double? = null,
    @SerialName("awardtype")             val awardType: Int? = null,
    val progress: Double? = null,
)
