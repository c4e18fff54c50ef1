/*
 * Holds account profile settings decoded from JSON with kotlinx.serialization; every field
 * defaults to null, so absent keys decode without error.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps mixed-case and snake_case JSON keys onto camelCase properties.
 */
@Serializable
data class AccountProfileProperties(
    @SerialName("OneWorksPlayerOdds")
    var oneWorksPlayerOdds: Int? = null,

    @SerialName("MSportsPlayerOdds")
    var mSportsPlayerOdds: Int? = null,

    @SerialName("ssports_seamless")
    var sSportsSeamless: String? = null,

    @SerialName("msports_seamless")
    var mSportsSeamless: String? = null
)
