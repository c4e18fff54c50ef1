/*
 * Holds one key-value configuration entry decoded from a JSON response, scoped by brand, portal
 * and product ids.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so JSON missing any of these keys still decodes.
 */
@Serializable
data class ConfigurationObject(
    @SerialName("BrandId")
    val brandId: Int? = null,
    @SerialName("PortalId")
    val portalId: Int? = null,
    @SerialName("ProductId")
    val productId: Int? = null,
    @SerialName("Key")
    val key: String? = null,
    @SerialName("Value")
    val value: String? = null
)
