/*
 * Decodes one field name and its translated text from lowercase JSON keys.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null when their keys are absent.
 */
@Serializable
data class Translation(
    @SerialName("fieldname") val fieldName: String? = null,

    @SerialName("fieldtranslation") val fieldTranslation: String? = null
)
