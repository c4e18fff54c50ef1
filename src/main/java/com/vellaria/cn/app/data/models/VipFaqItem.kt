/*
 * One FAQ question and its answer, decoded from snake_case keys; a missing key yields null.
 */
package com.vellaria.cn.app.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VipFaqItem(
    @SerialName("faq_question")
    val faqQuestion: String? = null,
    @SerialName("faq_answer")
    val faqAnswer: String? = null
)
