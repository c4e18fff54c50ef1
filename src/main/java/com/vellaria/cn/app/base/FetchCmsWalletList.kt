/*
 * Suspends on the view model's CMS wallet list call and returns its nullable result.
 */
package com.vellaria.cn.app.base

import com.vellaria.cn.app.data.models.response.CMSExternalWalletList

suspend fun fetchCmsWalletList(model: BaseViewModel): CMSExternalWalletList? =
    model.getCmsWalletList()
