/*
 * Holds one promotion category's name, display name and colors, read from JSON using snake_case
 * keys and passed between Android components as a Parcelable; every field defaults to null when
 * absent.
 */
package com.vellaria.cn.app.data.models.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class CmsPromotionsCategory(
    val name: String? = null,
    @SerialName("display_name")
    val displayName: String? = null,
    @SerialName("background_color")
    val backgroundColor: String? = null,
    @SerialName("text_color")
    val textColor: String? = null,
) : Parcelable {
    /**
     * Equal only when all four fields match, counting null as matching null; any non-category
     * argument returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is CmsPromotionsCategory) {
            return false
        }
        return other.name == name &&
            other.displayName == displayName &&
            other.textColor == textColor &&
            other.backgroundColor == backgroundColor
    }
}
