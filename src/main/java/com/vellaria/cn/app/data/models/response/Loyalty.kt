package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The Loyalty class contains information about a customer's loyalty level and points.
 * @param vipLevel : Loyalty level of the customer.
 * @param totalVipPoints : Number of loyalty points.
 * @param manuallySetVipLevel : Manually assigned loyalty level of the customer.
 * @param nextLevelQualificationDate : Qualification date for the next loyalty level.
 * @param vipPointsInPeriod : Loyalty points for the period.
 * @param pointsNeedForCurrentVipLevel : Number of points to retain the current loyalty level
 * @param pointsNeededForNextVipLevel : Number of points needed to reach to the next loyalty level.
 * @param pointsBalance : The amount of points in the wallet.
 * @param pointsExpireOn : Points expiration date.
 * @param currency : Currency code.
 */
@Serializable
data class Loyalty(
    @SerialName("viplevel")
    val vipLevel: String? = null,
    @SerialName("totalvippoints")
    val totalVipPoints: Double? = null,
    @SerialName("manuallysetviplevel")
    val manuallySetVipLevel: String? = null,
    @SerialName("nextlevelqualificationdate")
    val nextLevelQualificationDate: String? = null,
    @SerialName("vippointsinperiod")
    val vipPointsInPeriod: Double? = null,
    @SerialName("pointsneededfornextviplevel")
    val pointsNeededForNextVipLevel: Double? = null,
    @SerialName("pointsneededforcurrentviplevel")
    val pointsNeedForCurrentVipLevel: Double? = null,
    @SerialName("pointsbalance")
    val pointsBalance: Double? = null,
    @SerialName("pointsexpireon")
    val pointsExpireOn: String? = null,
    @SerialName("redemptionrate")
    val redemptionRate: Double? = null,
    val currency: Int? = null,
    @SerialName("currentviplevelqualificationdate")
    val currentVipLevelQualificationDate: String? = null,
    @SerialName("currentviplevelsustainmentdate")
    val currentVipLevelSustainmentDate: String? = null,
    @SerialName("nextviplevel")
    val nextVipLevel: String? = null,
    @SerialName("nextviplevelstatus")
    val nextVipLevelStatus: Int? = null

)
