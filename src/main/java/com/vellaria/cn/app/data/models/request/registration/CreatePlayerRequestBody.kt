/*
 * Holds the data a player registration request sends, as a kotlinx.serialization class whose
 * properties are written under lowercase JSON keys set by SerialName.
 */
package com.vellaria.cn.app.data.models.request.registration

import java.util.HashMap
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Callers must supply names, email, mobile, username, password, portalId and countryCode, and
 * countryCode may be passed as null. The other fields default to null, and under kotlinx's default
 * encodeDefaults setting of false, fields left at that default are omitted from the encoded JSON.
 */
@Serializable
data class CreatePlayerRequestBody(
    @SerialName("firstname") val firstName: String,
    @SerialName("lastname") val lastName: String,
    @SerialName("dateofbirth") val dateOfBirth: String? = null,
    @SerialName("gender") val gender: String? = null,
    @SerialName("email") val email: String,
    @SerialName("mobile") val mobile: String,
    @SerialName("housenumber") val houseNumber: String? = null,
    @SerialName("city") val city: String? = null,
    @SerialName("postalcode") val postalCode: String? = null,
    @SerialName("countrycode") val countryCode: String?,
    @SerialName("username") val username: String,
    @SerialName("password") val password: String,
    @SerialName("currency") val currency: String? = null,
    @SerialName("locale") val locale: String? = null,
    @SerialName("securityquestionid") val securityQuestionId: String? = null,
    @SerialName("securityanswer") val securityAnswer: String? = null,
    @SerialName("promocode") val promoCode: String? = null,
    @SerialName("portalid") val portalId: String,
    @SerialName("devicefingerprint") val deviceFingerprint: String? = null,
    @SerialName("properties") val properties: HashMap<String, String>? = null,
    @SerialName("trackingsource") val trackingSource: TrackingSource? = null
)
