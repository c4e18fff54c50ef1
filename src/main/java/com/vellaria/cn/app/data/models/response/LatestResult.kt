/*
 * Maps one result's lowercase JSON keys to properties, and each property defaults to null so that
 * absent keys still decode.
 */
package com.vellaria.cn.app.data.models.response

import java.time.LocalDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * localDateTime needs a contextual LocalDateTime serializer registered with the Json instance, and
 * it is a var so it can be filled in after decoding.
 */
@Serializable
data class LatestResult(
    @SerialName("product") val product:String? = null,
    @SerialName("gamename") val gameName:String? = null,
    @SerialName("displayname") val displayName:String? = null,
    @SerialName("drawtime") val drawTime:String? = null,
    @SerialName("numbers") val numbers:List<Int>? = null,
    @SerialName("additionalnumbers") val additionalNumbers:List<Int>? = null,
    @SerialName("localDateTime") @Contextual var localDateTime: LocalDateTime? = null,
)
