/*
 * Pairs a language code with a tier name, and absent fields decode to null.
 */
package com.vellaria.cn.app.data.models.response.msite

import kotlinx.serialization.Serializable

@Serializable
data class JackpotTierFriendlyNameItem(
    val languageCode: String? = null,
    val jackpotTierFriendlyName: String? = null
)
