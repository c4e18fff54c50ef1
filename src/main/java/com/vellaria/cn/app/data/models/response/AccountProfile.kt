/*
 * Holds a user's account profile as a serializable record that kotlinx.serialization encodes and
 * decodes, nesting AccountProfileProperties and Tracking values and a map of custom parameters
 * alongside personal, address and multi-factor settings.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AccountProfile(
    @SerialName("countrycode")
    val countryCode: String? = null,
    val currency: String? = null,
    @SerialName("dateofbirth")
    val dateOfBirth: String? = null,
    val email: String? = null,
    @SerialName("firstname")
    val firstName: String? = null,
    @Contextual
    @SerialName("lastname")
    val lastName: String? = null,
    val gender: String? = null,
    @Contextual
    @SerialName("housenumber")
    val houseNumber: String? = null,
    var locale: String? = null,
    val mobile: String? = null,
    val playerId: Int? = null,
    @SerialName("internalaccount")
    val isInternalAccount: Boolean? = null,
    @Contextual
    @SerialName("customparameters")
    val customParameters : HashMap<String, String>? = null,
    @Contextual
    val properties: AccountProfileProperties? = null,
    @Contextual
    @SerialName("securityanswer")
    val securityAnswer: String? = null,
    @Contextual
    @SerialName("securityquestionid")
    val securityQuestionId: String? = null,
    @SerialName("registrationdate")
    val registrationDate: String? = null,
    val tracking: Tracking ?= null,
    val username : String ?= null,
    @Contextual
    val street : String? = null,
    @Contextual
    val city : String? = null,
    @Contextual
    @SerialName("stateprovince")
    val state : String? = null,
    @Contextual
    @SerialName("postalcode")
    val postalCode : String? = null,
    @Contextual
    @SerialName("usemfa")
    val useMFA : Boolean? = null,
    @Contextual
    @SerialName("mfachannel")
    val mfaChannel : Int? = null
)
