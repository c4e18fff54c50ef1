/*
 * Holds one block of sports page content decoded from JSON by kotlinx.serialization, with plain
 * text fields, a string-to-string parameter map, and lists of products and previous sponsors.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SportsPageContent(
    val name: String? = null,
    @SerialName("maintenance_name")
    val maintenanceName: String? = null,
    val parameters: Map<String, String>? = null,
    val title: String? = null,
    @SerialName("view_type")
    val viewType: String? = null,
    val type: String? = null,
    @SerialName("replacement_banner")
    val replacementBanner: String? = null,
    @SerialName("countdown_banner")
    val countdownBanner: String? = null,
    @SerialName("countdown_datetime")
    val countdownDatetime: String? = null,
    @SerialName("button_text")
    val buttonText: String? = null,
    @SerialName("see_all")
    val seeAll: String? = null,
    @SerialName("mfeed_parameters")
    val mfeedParameters: String? = null,
    val products: List<SportsProduct>? = null,
    @SerialName("previous_sponsors")
    val previousSponsors: List<PreviousSponsor>? = null,
    @SerialName("sponsor_logo")
    val sponsorLogo: String? = null
)
