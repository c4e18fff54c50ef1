package com.vellaria.cn.app.data.models.response.msite

import kotlinx.serialization.Serializable

/**
 * 播放token响应
 */
@Serializable
data class PlayerTokenResponse(
    val status: Int? = null,
    val message: String? = null,
    val data: Boolean? = null
)
