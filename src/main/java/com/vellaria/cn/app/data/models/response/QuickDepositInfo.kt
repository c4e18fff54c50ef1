/*
 * Decodes a quick-deposit status response from lowercase JSON keys through kotlinx.serialization.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to null instead of failing.
 */
@Serializable
data class QuickDepositInfo(
        @SerialName("errormessage")
        val errorMessage: String? = null,
        @SerialName("quickdepositenabled")
        val quickDepositEnabled: Boolean? = null,
        @SerialName("firsttime")
        val firstTime: Boolean? = null
)
