/*
 * Serializable model of one language entry; JSON snake_case keys map to Kotlin names, and every
 * field defaults to null when its key is absent.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Language(
    val language: String? = null,

    @SerialName("language_code")
    val languageCode: String? = null,

    @SerialName("language_flag_icon")
    val languageFlagIcon: String? = null,

    val currencies: List<Currency>? = null,

    var languageFlagIconDefault: Int? = null
)
