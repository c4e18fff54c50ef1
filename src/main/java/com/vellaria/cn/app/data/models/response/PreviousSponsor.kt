/*
 * Decoded past sponsor: logo from sponsor_logo and year, kept as text, from sponsor_year, each
 * null when absent.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PreviousSponsor(
    @SerialName("sponsor_logo")
    val sponsorLogo: String? = null,
    @SerialName("sponsor_year")
    val sponsorYear: String? = null,
)
