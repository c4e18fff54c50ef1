package com.vellaria.cn.app.data.models.request.registration

import kotlinx.serialization.Serializable

/** 注册时的自定义字段 */
@Serializable
data class CustomFields(
    val domain: String
)
