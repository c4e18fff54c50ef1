/*
 * Carries one optional product name, which kotlinx.serialization reads from JSON and Android
 * passes as a Parcelable, written and read back as a single string in the same order.
 */
package com.vellaria.cn.app.data.models.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductName(
    @SerialName("product_name")
    val productName: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Writes only this one nullable string, so createFromParcel must read exactly one string back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(productName)
    }

    class ProductNameCreator : Parcelable.Creator<ProductName> {
        override fun createFromParcel(parcel: Parcel) = ProductName(parcel.readString())
        override fun newArray(size: Int): Array<ProductName?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductName> = ProductNameCreator()
    }
}
