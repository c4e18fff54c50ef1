/*
 * Suspends on the view model's after-login CMS waiting bonus call and returns its nullable result.
 */
package com.vellaria.cn.app.base

import com.vellaria.cn.app.data.models.response.SignUpBonus

suspend fun fetchWaitingBonusFromCms(model: BaseViewModel): SignUpBonus? =
    model.getWaitingBonusesFromCmsAfterLogin()
