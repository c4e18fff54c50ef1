/*
 * Wraps casino categories read from JSON; the list is null when the key is missing.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.Serializable

@Serializable
data class CasinoCategories (
    val categories: List<CasinoCategory>? = null
)
