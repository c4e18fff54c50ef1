/*
 * One how-to-play instruction, read from snake_case JSON keys into nullable fields that default to
 * null when a key is missing.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Without a SerialName, redirection is read from the key "redirection".
 */
@Serializable
data class Instruction(
    @SerialName("instruction_icon")
     val instructionIcon: String? = null,
    @SerialName("instruction_main_text")
    val instructionMainText: String? = null,
    @SerialName("instruction_sub_text")
    val instructionSubText: String? = null,
    @SerialName("redirection_text")
    val redirectionText: String? = null,
    val redirection: HowToPlayRedirection? = null
)
