package com.vellaria.cn.app.data.models.response.msite

import kotlinx.serialization.Serializable

/**
 * 奖池时间段数据类
 */
@Serializable
data class JackpotTimePeriodItem(
    val periodFromDate: String? = null,
    val periodToDate: String? = null
)
