/*
 * Suspends on the view model's after-login Ct waiting bonuses call and returns its nullable
 * result.
 */
package com.vellaria.cn.app.base

import com.vellaria.cn.app.data.models.response.WaitingBonuses

suspend fun fetchWaitingBonusFromCt(model: BaseViewModel): WaitingBonuses? =
    model.getWaitingBonusesFromCtAfterLogin()
