/*
 * Reads a JSON map from string keys to ProductList entries; if the key is absent, the map stays
 * null.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductMapping(
    @SerialName("restricted_product") val restrictedProduct: Map<String, ProductList>? = null
)
