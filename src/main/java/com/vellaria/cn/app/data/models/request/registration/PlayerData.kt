package com.vellaria.cn.app.data.models.request.registration

import kotlinx.serialization.Serializable

/** 注册用的玩家数据 */
@Serializable
data class PlayerData(
    val type: String? = null,
    val value: String? = null,
    val status: String? = null
)
