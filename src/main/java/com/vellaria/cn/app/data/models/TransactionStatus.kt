package com.vellaria.cn.app.data.models

import kotlinx.serialization.Serializable

/**
 * 交易状态
 */
@Serializable
data class TransactionStatus(
    val displayName: String = "",
    val value: String = ""
)
