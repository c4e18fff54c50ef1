/*
 * Decodes a JSON reply with kotlinx.serialization, mapping its lowercase keys to camel-case
 * fields. Every field is nullable and defaults to null, so an absent key leaves that field null.
 * The parameters field holds a string-keyed map whose values may also be null.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WithdrawResponse(

    // 订单ID
    @SerialName("transactionid")
    val transactionId: String? = null,

    // 跳转URL
    @SerialName("redirecturl")
    val redirectUrl: String? = null,

    // 支付状态
    @SerialName("paymentstatus")
    val paymentStatus: Int? = null,

    // 拒绝原因
    @SerialName("declinereason")
    val declineReason: String? = null,

    // 拒绝原因代码
    @SerialName("declinereasoncode")
    val declineReasonCode: String? = null,

    @SerialName("parameters")
    val parameters: HashMap<String, String?>? = null

)
