package com.vellaria.cn.app

import com.vellaria.cn.app.data.models.response.AccountWalletList
import com.vellaria.cn.app.data.models.response.CmsExternalWallet
import kotlinx.coroutines.CoroutineScope

// Coroutine block used by getAccountWalletList to load the account wallet list for one external wallet.
class ExternalAccountWalletListJob(private val model: MainActivityViewModel, private val wallet: CmsExternalWallet) : suspend (CoroutineScope) -> AccountWalletList {
    /**
     * The wallet is fixed at construction, so each external wallet needs its own job instance.
     */
    override suspend fun invoke(scope: CoroutineScope): AccountWalletList {
        return MainActivityViewModel.callGetExternalAccountWalletList(model, wallet)
    }
}
