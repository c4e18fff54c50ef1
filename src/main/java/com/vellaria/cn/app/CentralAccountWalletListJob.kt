package com.vellaria.cn.app

import com.vellaria.cn.app.data.models.response.AccountWalletList
import kotlinx.coroutines.CoroutineScope

// Coroutine block used by getAccountWalletList to load the account wallet list.
class CentralAccountWalletListJob(private val model: MainActivityViewModel) : suspend (CoroutineScope) -> AccountWalletList {
    /**
     * Any exception from the call propagates to whoever runs this block, because nothing is caught
     * here.
     */
    override suspend fun invoke(scope: CoroutineScope): AccountWalletList {
        return MainActivityViewModel.callGetCentralAccountWalletList(model)
    }
}
