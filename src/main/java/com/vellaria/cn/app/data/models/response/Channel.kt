/*
 * Serializable key/value pair in which either side defaults to null when the JSON omits it.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.Serializable

@Serializable
data class Channel(
    val key: String? = null,
    val value: String? = null
)
