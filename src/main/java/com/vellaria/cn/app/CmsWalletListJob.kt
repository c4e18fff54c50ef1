package com.vellaria.cn.app

import com.vellaria.cn.app.data.models.response.CMSExternalWalletList
import kotlinx.coroutines.CoroutineScope

// Coroutine block used by getAccountWalletList to load the CMS wallet list.
class CmsWalletListJob(private val model: MainActivityViewModel) : suspend (CoroutineScope) -> CMSExternalWalletList {
    /**
     * Returns the list as received, and any failure propagates to the caller unhandled.
     */
    override suspend fun invoke(scope: CoroutineScope): CMSExternalWalletList {
        return MainActivityViewModel.callGetCmsWalletList(model)
    }
}
