/*
 * Serializable offline state holding a snackbar-shown flag, nickname and RemContents; every field
 * defaults to null when its key is absent.
 */
package com.vellaria.cn.app.data.models

import com.vellaria.cn.app.data.models.response.RemContents
import kotlinx.serialization.Serializable

@Serializable
data class RemOfflineStatus(
    val isRemOfflineSnackbarShown: Boolean? = null,
    val nickname: String? = null,
    val remContents: RemContents? = null,
)
