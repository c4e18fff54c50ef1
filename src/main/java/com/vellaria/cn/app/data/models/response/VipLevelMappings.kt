/*
 * Serializable wrapper for a string-to-string map read from the JSON key "VipLevelMappings"; the
 * map stays null when that key is absent.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VipLevelMappings(
    @SerialName("VipLevelMappings")
    val vipLevelMappings:HashMap<String,String>? = null
)
