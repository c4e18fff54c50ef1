/*
 * Holds the optional mobile_resource_list JSON array as strings; a missing key decodes to null.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MobileResourceList(
    @SerialName("mobile_resource_list")
    val mobileResourceList: List<String>? = null
)
