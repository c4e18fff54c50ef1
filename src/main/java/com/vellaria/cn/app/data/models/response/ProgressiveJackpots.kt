/*
 * Wraps the jackpot list found under the progressivejackpots key; if that key is missing, the list
 * stays null.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProgressiveJackpots(
    @SerialName("progressivejackpots")
    var progressiveJackpots: ArrayList<ProgressiveJackpotItem>? = null
)
