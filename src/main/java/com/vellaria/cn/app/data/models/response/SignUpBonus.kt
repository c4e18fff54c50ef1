/*
 * Decodes an optional bonus list; a missing key gives null rather than an empty list.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.Serializable

@Serializable
data class SignUpBonus(
    val bonus: List<Bonus>? = null
)
