/*
 * Wraps the couponevents array, which has no default, so decoding requires that key.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CouponEvents(
    @SerialName("couponevents") val couponEvents: List<CouponEvent>,
)
