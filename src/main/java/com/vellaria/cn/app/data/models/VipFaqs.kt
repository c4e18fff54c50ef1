/*
 * Wraps the FAQ items under the key "faq", which is null when that key is missing.
 */
package com.vellaria.cn.app.data.models

import kotlinx.serialization.Serializable

@Serializable
data class VipFaqs(
    val faq: List<VipFaqItem>? = null
)
