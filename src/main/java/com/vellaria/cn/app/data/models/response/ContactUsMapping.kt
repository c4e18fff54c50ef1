/*
 * Holds the text and contact entries of a contact-us response, decoded with kotlinx.serialization
 * from keys such as subtext_2 and call_or_chat into camelCase properties.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a key absent from the input decodes to null instead of
 * failing.
 */
@Serializable
data class ContactUsMapping(
    val title: String? = null,
    val subtext: String? = null,
    val button: String? = null,
    @SerialName("subtext_2")
    val subtextTwo : String? = null,
    val email: String? = null,
    @SerialName("subtext_3")
    val subtextThree : String? = null,
    @SerialName("help_center_text")
    val helpCenterText: String? = null,
    @SerialName("call_or_chat")
    val contactUs : List<CallOrChat>? = null
)
