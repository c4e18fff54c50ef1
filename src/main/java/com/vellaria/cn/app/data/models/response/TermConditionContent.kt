/*
 * Decodes one content block from JSON: a view type plus optional table fields, plain text, and a
 * button with its redirection.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields default to null, so any key may be missing.
 */
@Serializable
data class TermConditionContent(
    @SerialName("view_type") val viewType: String? = null,
    @SerialName("table_values") val tableValues: String? = null,
    @SerialName("number_of_rows") val numberOfRows: Int? = null,
    @SerialName("number_of_columns") val numberOfColumns: Int? = null,
    @SerialName("content") val content: TableContent? = null,
    @SerialName("text") val text: String? = null,
    @SerialName("button_text") val buttonText: String? = null,
    @SerialName("redirection") val redirection: ButtonRedirection? = null
)
