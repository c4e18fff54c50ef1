/*
 * Reads a JSON object of string keys to boolean flags; if the key is absent, the map stays null.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductMaintenance(
    @SerialName("productsmaintenance") val productsMaintenance: Map<String, Boolean>? = null
)
