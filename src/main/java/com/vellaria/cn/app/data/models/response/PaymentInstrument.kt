/*
 * Holds one payment option decoded from JSON by kotlinx.serialization, mapping snake_case keys
 * onto Kotlin properties.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so an object missing any key still decodes and
 * that field reads as null. The key payment_method_type_display fills
 * paymentInstrumentTypeDisplay, not a paymentMethod-prefixed name.
 */
@Serializable
data class PaymentInstrument(
    @SerialName("payment_instrument_id")
    val paymentInstrumentId: Int? = null,
    @SerialName("payment_instrument_name")
    val paymentInstrumentName: String? = null,
    @SerialName("payment_instrument_image")
    val paymentInstrumentImage: String? = null,
    @SerialName("payment_method_type_display")
    val paymentInstrumentTypeDisplay: String? = null,
    @SerialName("payment_method_type")
    val paymentMethodType: String? = null,
    @SerialName("payment_method_bg_color")
    val paymentMethodBgColor: String? = null,
    @SerialName("is_crypto")
    val isCrypto: Boolean? = null,
    @SerialName("ribbon_tag_color")
    val ribbonTagColor: String? = null,
    @SerialName("subtext")
    val subText: String? = null,
    @SerialName("processing_time")
    val processingTime: String? = null,
    @SerialName("note")
    val note: String? = null
)
