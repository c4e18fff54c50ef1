/*
 * Decodes a table's titles and values as string lists; each list stays null when its JSON key is
 * absent.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class TableContent (
    @SerialName("table_title")
    val tableTitle : List<String>? = null,
    @SerialName("table_values")
    val tableValues : List<String>? = null
)
