/*
 * Holds a decoded announcement payload: an optional version string plus nested content and
 * redirection objects, each null when its key is absent.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Announcements(
    @SerialName("version:")
    val version: String? = null,
    val content: Content? = null,
    val redirection: Redirection? = null
)
