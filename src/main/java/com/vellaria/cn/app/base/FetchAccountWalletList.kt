/*
 * Suspends on the given view model's central account wallet list call and returns its nullable
 * result.
 */
package com.vellaria.cn.app.base

import com.vellaria.cn.app.data.models.response.AccountWalletList

suspend fun fetchAccountWalletList(model: BaseViewModel): AccountWalletList? =
    model.getCentralAccountWalletList()
