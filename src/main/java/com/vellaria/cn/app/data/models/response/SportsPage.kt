/*
 * Wraps the list found under the JSON key sports_page; when that key is absent the list stays null
 * rather than empty.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SportsPage(
    @SerialName("sports_page")
    val sportsPage: ArrayList<SportsPageContent>? = null
)
