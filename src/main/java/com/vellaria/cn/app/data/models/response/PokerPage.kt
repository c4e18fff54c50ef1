/*
 * Maps the JSON key "p2p_page" to a nullable list of page sections, which stays null when the key
 * is missing.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PokerPage(
    @SerialName("p2p_page")
    val pokerPage: ArrayList<PokerPageContent>? = null
)
