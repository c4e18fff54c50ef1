/*
 * Decodes one casino category from JSON; each field falls back to null when its key is absent.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CasinoCategory(
    val name: String? = null,
    @SerialName("display_name")
    val displayName: String? = null,
    val showAsTopCategory: Boolean? = null
)
