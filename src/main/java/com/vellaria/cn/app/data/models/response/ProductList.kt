/*
 * Holds two optional string lists read from JSON; a key that is absent leaves its list null rather
 * than empty.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductList(
    val casino: List<String>? = null,
    @SerialName("non_casino") val nonCasino: List<String>? = null
)
