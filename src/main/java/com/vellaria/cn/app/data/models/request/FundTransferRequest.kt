/*
 * Serializable request body naming a source product, a target product and an amount, with an
 * optional bonus code.
 */
package com.vellaria.cn.app.data.models.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * bonusCode defaults to null, so callers may leave it out of the constructor.
 */
@Serializable
data class FundTransferRequest(
    @SerialName("fromproductid")
    val fromProductId: Int,
    @SerialName("toproductid")
    val toProductId: Int,
    @SerialName("amount")
    val amount: Double,
    @SerialName("bonuscode")
    val bonusCode: String? = null,
)
