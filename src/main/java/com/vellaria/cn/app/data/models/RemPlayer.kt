/*
 * Serializable, parcelable record of a player id with a changeable date and banner flag.
 */
package com.vellaria.cn.app.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Unlike the status model, no field has a default, yet all three accept null.
 */
@Serializable
@Parcelize
data class RemPlayer(
    val id: Int?,
    var date: String?,
    var isBannerShown: Boolean?
): Parcelable
