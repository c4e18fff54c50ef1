package com.vellaria.cn.app.data.models.response.msite

import kotlinx.serialization.Serializable

/**
 * 分段信息
 */
@Serializable
data class SegmentData(
    val segmentIds: List<Int>? = null  // 分段ID列表
)
