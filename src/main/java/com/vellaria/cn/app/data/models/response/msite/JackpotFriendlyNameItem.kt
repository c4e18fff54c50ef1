/*
 * Serializable pair of language code and jackpot name; both default to null.
 */
package com.vellaria.cn.app.data.models.response.msite

import kotlinx.serialization.Serializable

@Serializable
data class JackpotFriendlyNameItem(
    val languageCode: String? = null,
    val jackpotFriendlyName: String? = null
)
