package com.vellaria.cn.app.data.models.response.msite

import kotlinx.serialization.Serializable

/**
 * PG API产品大厅数据类
 *
 * 产品大厅URL和属性数据
 */
@Serializable
data class PgApiProductLobby(
    val lobbyUrl: String? = null,
    val properties: Map<String, String?>? = null
)
