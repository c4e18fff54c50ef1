/*
 * Describes one game record decoded from JSON with kotlinx.serialization, mapping lowercase wire
 * keys such as "externalid" onto camelCase properties via @SerialName. Every property is nullable
 * with a null default, so an absent key decodes to null instead of failing.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only launchProperties, highestProgressiveJackpotValue and increasePerSecond are var, so they can
 * be reassigned after decoding; increasePerSecond is kept as a String.
 */
@Serializable
data class Game(
    val id: Int? = null,
    @SerialName("externalid")
    val externalId: String?=null,
    @SerialName("productsupplierid")
    val productSupplierId: Int?=null,
    @SerialName("productid")
    val productId: Int?=null,
    @SerialName("productname")
    val productName: String?=null,
    val name: String?=null,
    @SerialName("demoplayrestricted")
    val isDemoPlayRestricted: Boolean?=null,
    @SerialName("realplayrestricted")
    val isRealPlayRestricted: Boolean?=null,
    @SerialName("maintenancemodeenabled")
    val isMaintenanceMode: Boolean?=null,
    @SerialName("progressivejackpots")
    val progressiveJackpots: List<String>?=null,
    val translations: List<Translation>?=null,
    @SerialName("launchProperties")
    var launchProperties: Map<String, String>? = null,
    @SerialName("highestProgressiveJackpotValue")
    var highestProgressiveJackpotValue: Double? = null,
    @SerialName("increasePerSecond")
    var increasePerSecond: String? = null
)
