/*
 * Serializable chat state holding a profile-active flag, profile id and RemContents; each field
 * defaults to null, so missing keys decode as null.
 */
package com.vellaria.cn.app.data.models

import com.vellaria.cn.app.data.models.response.RemContents
import kotlinx.serialization.Serializable

@Serializable
data class RemChatStatus(
    val isProfileActive: Boolean? = null,
    val remProfileId: String? = null,
    val remContents: RemContents? = null
)
