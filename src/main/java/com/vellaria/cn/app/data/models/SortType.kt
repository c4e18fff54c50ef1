/*
 * Pairs a display label with its value; both default to empty when absent.
 */
package com.vellaria.cn.app.data.models

import kotlinx.serialization.Serializable

@Serializable
data class SortType(
    val displayName: String = "",
    val value: String = "",
)
