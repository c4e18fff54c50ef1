/*
 * Serializable holder for an optional game id, null when the field is absent.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.Serializable

@Serializable
data class Parameters (
    val gameId: String? = null
)
