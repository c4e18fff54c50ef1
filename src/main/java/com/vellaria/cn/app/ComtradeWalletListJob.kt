package com.vellaria.cn.app

import com.vellaria.cn.app.data.models.response.ComtradeExternalWalletList
import kotlinx.coroutines.CoroutineScope

// Coroutine block used by getAccountWalletList to load the Comtrade wallet list.
class ComtradeWalletListJob(private val model: MainActivityViewModel) : suspend (CoroutineScope) -> ComtradeExternalWalletList {
    /**
     * Exceptions from the helper are not caught here, so they reach whoever runs this block.
     */
    override suspend fun invoke(scope: CoroutineScope): ComtradeExternalWalletList {
        return MainActivityViewModel.callGetComtradeWalletList(model)
    }
}
