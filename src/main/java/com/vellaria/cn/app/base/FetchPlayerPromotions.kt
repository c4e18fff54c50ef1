/*
 * Suspends on the view model's player promotions call and returns its nullable result.
 */
package com.vellaria.cn.app.base

import com.vellaria.cn.app.data.models.response.PlayerPromotionsList

suspend fun fetchPlayerPromotions(model: BaseViewModel): PlayerPromotionsList? =
    model.getPlayerPromotions()
