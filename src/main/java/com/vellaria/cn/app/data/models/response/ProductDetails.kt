/*
 * Holds product details decoded from a JSON response with kotlinx.serialization. Every property is
 * nullable and defaults to null, so a key missing from the payload leaves that property null
 * instead of failing the decode, and callers must handle any field being absent.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductDetails(
    val name: String? = null,
    @SerialName("product_id") val productId: String? = null,
    @SerialName("product_name") val productName: String? = null,
    @SerialName("product_name_pg") val productNamePg: String? = null,
    val parameters: Map<String, String>? = null,
    @SerialName("parameters_pg") val parametersPg: Map<String, String?>? = null,
    @SerialName("display_name") val displayName: String? = null,
    val description: String? = null,
    @SerialName("button_text") val buttonText: String? = null,
    @SerialName("powered_by") val poweredBy: String? = null,
    val provider: String? = null,
    @SerialName("provider_icon") val providerIcon: String? = null,
    @SerialName("product_image") val productImage: String? = null,
    @SerialName("product_icon") val productIcon: String? = null,
    @SerialName("product_icon_alternate") val productIconAlternate: String? = null,
    @SerialName("key_point_1") val keyPoint1: String? = null,
    @SerialName("key_point_1_logo") val keyPoint1Logo: String? = null,
    @SerialName("key_point_2") val keyPoint2: String? = null,
    @SerialName("key_point_2_logo") val keyPoint2Logo: String? = null,
    val tag: ProductDetailsTag? = null
)
