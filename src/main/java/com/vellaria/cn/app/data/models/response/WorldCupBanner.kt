/*
 * Describes a banner JSON object read through kotlinx.serialization; every field is nullable with
 * a null default, so absent keys decode to null.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the snake_case JSON keys onto camelCase properties; countdownDatetime is kept as
 * an unparsed string.
 */
@Serializable
data class WorldCupBanner(
    val name: String? = null,
    @SerialName("maintenance_name")
    val maintenanceName: String? = null,
    val parameters: Map<String, String>? = null,
    val type: String? = null,
    @SerialName("replacement_banner")
    val replacementBanner: String? = null,
    @SerialName("countdown_banner")
    val countdownBanner: String? = null,
    @SerialName("countdown_datetime")
    val countdownDatetime: String? = null
)
