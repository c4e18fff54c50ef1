/*
 * Defines a promotion record that arrives as JSON and is passed between Android components as a
 * Parcelable. kotlinx.serialization maps the lowercase JSON keys onto nullable properties. Two
 * predicates judge the promotion from its bonus status code and its promotion status code. The
 * hand-written Parcel code in writeToParcel and PlayerPromotionsCreator.createFromParcel must
 * handle the fields in exactly the same order, because the Parcel carries no field names. Nullable
 * ints and booleans are stored as a presence flag, then the value; the category item list and the
 * parameter map are stored as a flag, a size, then the elements.
 */
package com.vellaria.cn.app.data.models.response

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlayerPromotions(
    @SerialName("promotionid") val promotionId: Int? = null,
    @SerialName("promotionname") val promotionName: String? = null,
    @SerialName("friendlyname") val friendlyName: String? = null,
    @SerialName("promotionfriendlyname") val promotionFriendlyName: String? = null,
    val description: String? = null,
    @SerialName("optincode") val optInCode: String? = null,
    @SerialName("promotiontypeid") val promotionTypeId: String? = null,
    val priority: Int? = null,
    val recommended: Boolean? = null,
    @SerialName("recommendedpriority") val recommendedPriority: Int? = null,
    @SerialName("icoreaggregatedbonusstatus") val iCoreAggregatedBonusStatus: Int? = null,
    @SerialName("promotionstatus") val promotionStatus: Int? = null,
    @SerialName("bonuscategoryid") val bonusCategoryId: Int? = null,
    @SerialName("producttypeid") val productTypeId: Int? = null,
    @SerialName("bonusexpirationdate") val bonusExpirationDate: String? = null,
    @SerialName("couponeventtime") val couponEventTime: String? = null,
    @SerialName("promotionactive") val promotionActive: Boolean? = null,
    @SerialName("daysleft") val daysLeft: Int? = null,
    @SerialName("promotioncategory") val promotionCategory: List<String>? = null,
    @SerialName("countdowntimer") val countDownTimer: String? = null,
    @SerialName("promotioncategorytitle") val promotionCategoryTitle: Int? = null,
    @SerialName("filtertag") val filterTag: Int? = null,
    @SerialName("couponeventid") val couponEventId: Int? = null,
    val disabled: Int? = null,
    @SerialName("showdate") val showDate: Int? = null,
    var subtext1: String? = null,
    var image: String? = null,
    val heroBannerImage: String? = null,
    var promoBadge: String? = null,
    var descriptionUrl: String? = null,
    var isRebate: Boolean? = null,
    var optOutEnabled: Boolean? = null,
    var categories: List<String>? = null,
    var categoriesItemList: List<CmsPromotionsCategory>? = null,
    var headline: String? = null,
    var launchType: String? = null,
    var gameId: String? = null,
    var name: String? = null,
    var parameters: Map<String, String>? = null,
    var heroBannerImageOnHomePage: String? = null,
    @SerialName("cmisocode") var cmISOCode: String? = null
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PlayerPromotions> = PlayerPromotionsCreator()
    }
    // True in two cases: bonus status 1 or 2 with promotion status 1 or 3, or bonus status 5 with
    // promotion status 1, 3 or null. For example, bonus 2 with a null promotion status gives
    // false, while bonus 5 with a null promotion status gives true. listOf(...).contains(null) is
    // false, so a null bonus status fails both branches.
    fun isPromotionBannerValidToBeShown(): Boolean {
        return (listOf(1, 2).contains(iCoreAggregatedBonusStatus) && listOf(
            1,
            3
        ).contains(promotionStatus)) ||
                (iCoreAggregatedBonusStatus != null && 5.equals(iCoreAggregatedBonusStatus) && (listOf(
                    1,
                    3
                ).contains(
                    promotionStatus
                ) || promotionStatus == null))
    }

    /**
     * Validates the promotion based on bonus status and promotion status.
     *
     * @return `true` if the promotion is valid, `false` otherwise.
     */
    fun isPromotionValid(): Boolean {
        // Unlike isPromotionBannerValidToBeShown, a null promotion status is also accepted for
        // bonus statuses 1 and 2. For example, bonus 1 with a null promotion status gives true
        // here but false for the banner check. A null bonus status gives false because the list
        // holds no null.
        return listOf(1, 2, 5).contains(iCoreAggregatedBonusStatus) &&
                (listOf(
                    1,
                    3
                ).contains(promotionStatus) || promotionStatus == null)
    }

    // Zero sets no content flags, such as the flag for file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the contents of the object to a Parcel.
     *
     * @param parcel The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order matches the constructor parameter order, which is also the order
        // createFromParcel reads. Adding, removing or reordering a field needs the same change in
        // both places, or every later field is read from the wrong position.
        parcel.writeOptionalInt(promotionId)
        parcel.writeString(promotionName)
        parcel.writeString(friendlyName)
        parcel.writeString(promotionFriendlyName)
        parcel.writeString(description)
        parcel.writeString(optInCode)
        parcel.writeString(promotionTypeId)
        parcel.writeOptionalInt(priority)
        parcel.writeOptionalBoolean(recommended)
        parcel.writeOptionalInt(recommendedPriority)
        parcel.writeOptionalInt(iCoreAggregatedBonusStatus)
        parcel.writeOptionalInt(promotionStatus)
        parcel.writeOptionalInt(bonusCategoryId)
        parcel.writeOptionalInt(productTypeId)
        parcel.writeString(bonusExpirationDate)
        parcel.writeString(couponEventTime)
        parcel.writeOptionalBoolean(promotionActive)
        parcel.writeOptionalInt(daysLeft)
        // writeStringList writes -1 for a null list, and createStringArrayList turns that back
        // into null, so these lists need no separate presence flag.
        parcel.writeStringList(promotionCategory)
        parcel.writeString(countDownTimer)
        parcel.writeOptionalInt(promotionCategoryTitle)
        parcel.writeOptionalInt(filterTag)
        parcel.writeOptionalInt(couponEventId)
        parcel.writeOptionalInt(disabled)
        parcel.writeOptionalInt(showDate)
        parcel.writeString(subtext1)
        parcel.writeString(image)
        parcel.writeString(heroBannerImage)
        parcel.writeString(promoBadge)
        parcel.writeString(descriptionUrl)
        parcel.writeOptionalBoolean(isRebate)
        parcel.writeOptionalBoolean(optOutEnabled)
        parcel.writeStringList(categories)
        // A null list is written as a single 0. Otherwise the layout is 1, then the count, then
        // each item through its own writeToParcel, which readOptionalList reads back element by
        // element with the creator supplied in createFromParcel.
        categoriesItemList.let { list ->
            if (list == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(list.size)
                list.forEach { item -> item.writeToParcel(parcel, flags) }
            }
        }
        parcel.writeString(headline)
        parcel.writeString(launchType)
        parcel.writeString(gameId)
        parcel.writeString(name)
        // Same layout as the list: 0 for null, else 1, the size, then a key string and a value
        // string for each entry, in the map's iteration order.
        parameters.let { map ->
            if (map == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(map.size)
                for ((key, value) in map) {
                    parcel.writeString(key)
                    parcel.writeString(value)
                }
            }
        }
        parcel.writeString(heroBannerImageOnHomePage)
        parcel.writeString(cmISOCode)
    }

    // The flag keeps null distinct from zero. For example, 7 is written as 1 then 7, 0 as 1 then
    // 0, and null as a single 0. This must stay in step with readOptionalInt.
    private fun Parcel.writeOptionalInt(value: Int?) {
        if (value == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(value)
        }
    }

    // The scheme matches writeOptionalInt: true becomes 1 then 1, false becomes 1 then 0, and null
    // becomes a single 0.
    private fun Parcel.writeOptionalBoolean(value: Boolean?) {
        if (value == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (value) 1 else 0)
        }
    }

    // A nested class rather than inner, so it needs no PlayerPromotions instance and can be built
    // for the companion's CREATOR.
    class PlayerPromotionsCreator : Parcelable.Creator<PlayerPromotions> {
        override fun createFromParcel(parcel: Parcel): PlayerPromotions {
            // The arguments are positional. Each read must have the same type and position as the
            // matching write in writeToParcel, since a mismatch shifts every later read.
            return PlayerPromotions(
                parcel.readOptionalInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readOptionalInt(),
                parcel.readOptionalBoolean(),
                parcel.readOptionalInt(),
                parcel.readOptionalInt(),
                parcel.readOptionalInt(),
                parcel.readOptionalInt(),
                parcel.readOptionalInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readOptionalBoolean(),
                parcel.readOptionalInt(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readOptionalInt(),
                parcel.readOptionalInt(),
                parcel.readOptionalInt(),
                parcel.readOptionalInt(),
                parcel.readOptionalInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readOptionalBoolean(),
                parcel.readOptionalBoolean(),
                parcel.createStringArrayList(),
                parcel.readOptionalList(parcelableCreator<CmsPromotionsCategory>()),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readOptionalStringMap(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * The flag is read first, and the value int is consumed only when the flag is nonzero.
         * This matches the single int written for null.
         */
        private fun Parcel.readOptionalInt(): Int? = if (readInt() == 0) null else readInt()

        /**
         * Any nonzero value int is read as true. For example, the pair 1, 0 yields false and a
         * lone 0 yields null.
         */
        private fun Parcel.readOptionalBoolean(): Boolean? =
            if (readInt() == 0) null else readInt() != 0

        private fun <T : Parcelable> Parcel.readOptionalList(creator: Parcelable.Creator<T>): List<T>? {
            if (readInt() == 0) return null
            val size = readInt()
            val list = ArrayList<T>(size)
            repeat(size) {
                // Each element is created from the current parcel position, so elements are
                // consumed back to back in the order they were written.
                list.add(creator.createFromParcel(this))
            }
            return list
        }

        // Keys and values are read as written, without null checks
        @Suppress("UNCHECKED_CAST")
        private fun Parcel.readOptionalStringMap(): Map<String, String>? {
            if (readInt() == 0) return null
            val size = readInt()
            // LinkedHashMap keeps the entries in the order they were written, so the rebuilt map
            // iterates in the same order as the original.
            val map = LinkedHashMap<String?, String?>(size)
            repeat(size) {
                map[readString()] = readString()
            }
            return map as Map<String, String>
        }

        /**
         * arrayOfNulls returns an array of the requested size with every slot null, as the
         * Parcelable.Creator contract expects.
         */
        override fun newArray(size: Int): Array<PlayerPromotions?> = arrayOfNulls(size)
    }
}
