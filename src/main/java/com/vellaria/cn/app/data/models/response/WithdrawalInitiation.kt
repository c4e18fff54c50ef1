/*
 * Serializable withdrawal start response; every field defaults to null, so missing JSON keys still
 * decode.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.Serializable

@Serializable
data class WithdrawalInitiation(
    val flowType: Int? = null,

    val provider: String? = null,

    val redirectUrl: String? = null,

    val webMethod: String? = null,
)
