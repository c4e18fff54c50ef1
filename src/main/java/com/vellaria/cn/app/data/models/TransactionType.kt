package com.vellaria.cn.app.data.models

import kotlinx.serialization.Serializable

/**
 * 交易类型
 */
@Serializable
data class TransactionType(
    val displayName: String = "",
    val value: String = ""
)
