/*
 * One how-to-play tab: an optional title and instruction list, each null when absent.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.Serializable

@Serializable
data class HowToPlayTab(
    val title: String? = null,
    val instructions: List<Instruction>? = null
)
