package com.vellaria.cn.app.data.models.response.msite

import kotlinx.serialization.Serializable

/**
 * 玩家营销细分数据类
 */
@Serializable
data class PlayerMarketingSegments(
    val status: Int? = null,
    val message: String? = null,
    val data: SegmentData? = null
)
