/*
 * Wraps a decoded list of Bank entries, with null when banks is absent.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.Serializable

@Serializable
data class BankList(
    val banks: List<Bank>? = null
)
