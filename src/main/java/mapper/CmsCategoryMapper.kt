package mapper

import app.store.entity.PlayerPromotion
import app.store.entity.PlayerPromotionCategory
import com.vellaria.cn.app.data.models.response.CmsPromotions
import com.vellaria.cn.app.data.models.response.CmsPromotionsCategory
import com.vellaria.cn.app.data.models.response.PlayerPromotions

/**
 * Maps the player's promotions and their CMS categories to and from the rows of
 * PlayerLobbyDatabase. A stored promotion keeps its category ids and its promotion categories as
 * comma-separated text.
 */
object CmsCategoryMapper {
    fun toCmsPromotionsCategory(category: PlayerPromotionCategory): CmsPromotionsCategory = CmsPromotionsCategory(
        name = category.name,
        displayName = category.displayName,
        backgroundColor = category.backgroundColor,
        textColor = category.textColor,
    )

    fun toCategoryEntity(category: CmsPromotionsCategory): PlayerPromotionCategory = PlayerPromotionCategory(
        name = category.name,
        displayName = category.displayName,
        backgroundColor = category.backgroundColor,
        textColor = category.textColor,
    )

    /** The player's promotion, with the CMS entry's art, texts and stored category ids. */
    fun attachCmsPromotion(promotion: PlayerPromotions, cms: CmsPromotions): PlayerPromotion = PlayerPromotion(
        promotionId = promotion.promotionId,
        subtext1 = cms.subtext1,
        image = cms.image,
        heroBannerImage = cms.heroBannerImage,
        promoBadge = cms.promoBadge,
        descriptionUrl = cms.description,
        isRebate = cms.isRebate,
        optOutEnabled = cms.optOutEnabled,
        categories = cms.categoryIds?.joinToString(","),
        promotionName = promotion.promotionName,
        friendlyName = promotion.friendlyName,
        promotionFriendlyName = promotion.promotionFriendlyName,
        description = promotion.description,
        optInCode = promotion.optInCode,
        promotionTypeId = promotion.promotionTypeId,
        priority = promotion.priority,
        recommended = promotion.recommended,
        recommendedPriority = promotion.recommendedPriority,
        iCoreAggregatedBonusStatus = promotion.iCoreAggregatedBonusStatus,
        promotionStatus = promotion.promotionStatus,
        bonusCategoryId = promotion.bonusCategoryId,
        productTypeId = promotion.productTypeId,
        bonusExpirationDate = promotion.bonusExpirationDate,
        couponEventTime = promotion.couponEventTime,
        promotionActive = promotion.promotionActive,
        daysLeft = promotion.daysLeft,
        promotionCategory = promotion.promotionCategory?.joinToString(","),
        countDownTimer = promotion.countDownTimer,
        promotionCategoryTitle = promotion.promotionCategoryTitle,
        filterTag = promotion.filterTag,
        couponEventId = promotion.couponEventId,
        disabled = promotion.disabled,
        showDate = promotion.showDate,
    )

    fun toPlayerPromotions(promotion: PlayerPromotion): PlayerPromotions = PlayerPromotions(
        promotionId = promotion.promotionId,
        promotionName = promotion.promotionName,
        friendlyName = promotion.friendlyName,
        promotionFriendlyName = promotion.promotionFriendlyName,
        description = promotion.description,
        optInCode = promotion.optInCode,
        promotionTypeId = promotion.promotionTypeId,
        priority = promotion.priority,
        recommended = promotion.recommended,
        recommendedPriority = promotion.recommendedPriority,
        iCoreAggregatedBonusStatus = promotion.iCoreAggregatedBonusStatus,
        promotionStatus = promotion.promotionStatus,
        bonusCategoryId = promotion.bonusCategoryId,
        productTypeId = promotion.productTypeId,
        bonusExpirationDate = promotion.bonusExpirationDate,
        couponEventTime = promotion.couponEventTime,
        promotionActive = promotion.promotionActive,
        daysLeft = promotion.daysLeft,
        promotionCategory = promotion.promotionCategory?.split(",")?.filter { it.isNotEmpty() },
        countDownTimer = promotion.countDownTimer,
        promotionCategoryTitle = promotion.promotionCategoryTitle,
        filterTag = promotion.filterTag,
        couponEventId = promotion.couponEventId,
        disabled = promotion.disabled,
        showDate = promotion.showDate,
        subtext1 = promotion.subtext1,
        image = promotion.image,
        heroBannerImage = promotion.heroBannerImage,
        promoBadge = promotion.promoBadge,
        descriptionUrl = promotion.descriptionUrl,
        isRebate = promotion.isRebate,
        optOutEnabled = promotion.optOutEnabled,
        categories = promotion.categories?.split(",")?.filter { it.isNotEmpty() },
    )
}
