/*
 * Holds one coupon event decoded by kotlinx.serialization. @SerialName maps lowercase JSON keys to
 * camelCase properties. Each property is nullable and defaults to null, so a key missing from the
 * payload leaves that property null and does not fail decoding.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * eventTime and updateTime stay raw strings, because no date parsing happens during decoding.
 */
@Serializable
data class CouponEvent(
        val id: Int? = null,
        @SerialName("couponid") val couponId: Int? = null,
        @SerialName("sourcetype") val sourceType: Int? = null,
        @SerialName("eventtime") val eventTime: String? = null,
        @SerialName("updatetime") val updateTime: String? = null,
        @SerialName("couponeventstatus") val couponEventStatus: Int? = null,
        @SerialName("couponcode") val couponCode: String? = null,
        @SerialName("promotionid") val promotionId: Int? = null,
        @SerialName("promotionname") val promotionName: String? = null,
        @SerialName("promotionactive") val promotionActive: Boolean? = null,
)
