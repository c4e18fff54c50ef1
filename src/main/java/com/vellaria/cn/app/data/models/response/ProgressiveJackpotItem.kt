/*
 * Describes one jackpot entry decoded from JSON with kotlinx.serialization, mapping the lowercase
 * keys onto camelCase properties.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so a key missing from the payload decodes as null instead of
 * failing.
 */
@Serializable
data class ProgressiveJackpotItem (
    @SerialName("jackpotid")
    var jackpotId: String? = null,

    @SerialName("jackpotname")
    var jackpotName: String? = null,

    @SerialName("value")
    var value: Double? = null,

    @SerialName("currencycode")
    var currencyCode: String? = null,

    @SerialName("increasepersecond")
    var increasePerSecond: Double? = null,

    @SerialName("retrievedtime")
    var retrievedTime: String? = null
)
