/*
 * Serializable record of one points redemption, read by kotlinx.serialization; each field defaults
 * to null when its JSON key is absent.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.Serializable

@Serializable
data class RedeemPointsTransaction(
    val date: String? = null,
    val points: Double? = null,
    val rate: Double? = null,
    val amount: Double? = null
)
