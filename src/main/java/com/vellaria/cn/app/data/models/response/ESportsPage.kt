/*
 * Wraps the esports_page JSON array of ESportsContent items; a missing key leaves the list null.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ESportsPage(
    @SerialName("esports_page")
    val eSportsContent: ArrayList<ESportsContent>? = null
)
