/*
 * Serializable pair of language code and jackpot description; both default to null.
 */
package com.vellaria.cn.app.data.models.response.msite

import kotlinx.serialization.Serializable

@Serializable
data class JackpotFriendlyDescriptionItem(
    val languageCode: String? = null,
    val jackpotFriendlyDescription: String? = null
)
