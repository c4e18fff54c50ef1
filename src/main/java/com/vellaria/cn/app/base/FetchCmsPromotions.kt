/*
 * Suspends on the view model's CMS promotions call and returns its nullable result.
 */
package com.vellaria.cn.app.base

import com.vellaria.cn.app.data.models.response.CmsPromotionsList

suspend fun fetchCmsPromotions(model: BaseViewModel): CmsPromotionsList? =
    model.getCmsPromotions()
