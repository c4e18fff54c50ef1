package com.vellaria.cn.app.data.models.response

/** The promotion screens' name for a CMS promotion category; the same record. */
typealias PromotionCategoryItem = CmsPromotionsCategory
