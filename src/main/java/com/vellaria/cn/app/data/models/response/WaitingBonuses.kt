/*
 * Wraps WaitingBonus entries under the JSON key waitingBonuses; a missing list decodes as null.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.Serializable

@Serializable
data class WaitingBonuses(
    val waitingBonuses: List<WaitingBonus>? = null
)
