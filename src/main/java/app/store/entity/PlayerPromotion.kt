/*
 * Room entity for table player_promotions, one row per promotionId, which the caller supplies
 * because it is not generated. Each column name matches its property name, and every field is
 * nullable. Fields such as bonusExpirationDate, couponEventTime, countDownTimer and categories are
 * plain Strings, so this class does no parsing or splitting.
 */
package app.store.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Flags are mixed: isRebate, optOutEnabled, recommended and promotionActive are Booleans, while
 * disabled and showDate are Ints. Room stores both kinds as integer columns. promotionTypeId is a
 * String, but the other id fields are Ints.
 */
@Entity(tableName = "player_promotions")
class PlayerPromotion(
    @ColumnInfo(name = "promotionId")
    @PrimaryKey
    val promotionId: Int?,
    @ColumnInfo(name = "subtext1")
    val subtext1: String?,
    @ColumnInfo(name = "image")
    val image: String?,
    @ColumnInfo(name = "heroBannerImage")
    val heroBannerImage: String?,
    @ColumnInfo(name = "promoBadge")
    val promoBadge: String?,
    @ColumnInfo(name = "descriptionUrl")
    val descriptionUrl: String?,
    @ColumnInfo(name = "isRebate")
    val isRebate: Boolean?,
    @ColumnInfo(name = "optOutEnabled")
    val optOutEnabled: Boolean?,
    @ColumnInfo(name = "categories")
    val categories: String?,
    @ColumnInfo(name = "promotionName")
    val promotionName: String?,

    @ColumnInfo(name = "friendlyName")
    val friendlyName: String?,
    @ColumnInfo(name = "promotionFriendlyName")
    val promotionFriendlyName: String?,
    @ColumnInfo(name = "description")
    val description: String?,
    @ColumnInfo(name = "optInCode")
    val optInCode: String?,
    @ColumnInfo(name = "promotionTypeId")
    val promotionTypeId: String?,

    @ColumnInfo(name = "priority")
    val priority: Int?,
    @ColumnInfo(name = "recommended")
    val recommended: Boolean?,
    @ColumnInfo(name = "recommendedPriority")
    val recommendedPriority: Int?,
    @ColumnInfo(name = "iCoreAggregatedBonusStatus")
    val iCoreAggregatedBonusStatus: Int?,
    @ColumnInfo(name = "promotionStatus")
    val promotionStatus: Int?,
    @ColumnInfo(name = "bonusCategoryId")
    val bonusCategoryId: Int?,
    @ColumnInfo(name = "productTypeId")
    val productTypeId: Int?,
    @ColumnInfo(name = "bonusExpirationDate")
    val bonusExpirationDate: String?,
    @ColumnInfo(name = "couponEventTime")
    val couponEventTime: String?,
    @ColumnInfo(name = "promotionActive")
    val promotionActive: Boolean?,
    @ColumnInfo(name = "daysLeft")
    val daysLeft: Int?,
    @ColumnInfo(name = "promotionCategory")
    val promotionCategory: String?,

    @ColumnInfo(name = "countDownTimer")
    val countDownTimer: String?,
    @ColumnInfo(name = "promotionCategoryTitle")
    val promotionCategoryTitle: Int?,
    @ColumnInfo(name = "filterTag")
    val filterTag: Int?,
    @ColumnInfo(name = "couponEventId")
    val couponEventId: Int?,
    @ColumnInfo(name = "disabled")
    val disabled: Int?,

    @ColumnInfo(name = "showDate")
    val showDate: Int?
)
