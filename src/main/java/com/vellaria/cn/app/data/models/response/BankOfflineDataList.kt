/*
 * Wraps the offline bank entries read from the JSON key offlinebanks.
 */
package com.vellaria.cn.app.data.models.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The list is null when the key is absent, and Parcelize generates the parcel code.
 */
@Parcelize
@Serializable
data class BankOfflineDataList(
    @SerialName("offlinebanks") val offlineDataList: List<BankOfflineData>? = null,
):Parcelable
