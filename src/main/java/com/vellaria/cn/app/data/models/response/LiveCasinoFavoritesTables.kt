/*
 * Describes one live casino favorites table as read from JSON and carried between Android
 * components through Parcelable code generated by Parcelize.
 */
package com.vellaria.cn.app.data.models.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so absent JSON keys decode to null.
 */
@Serializable
@Parcelize
data class LiveCasinoFavoritesTables(
    @SerialName("table_name")
    val tableName: String? = null,
    @SerialName("table_type")
    val tableType: String? = null,
    @SerialName("table_count")
    val tableCount: Int? = null,
    @SerialName("table_image")
    val tableImage: String? = null,
    @SerialName("parameters")
    val parameters: Map<String, String>? = null
) : Parcelable
