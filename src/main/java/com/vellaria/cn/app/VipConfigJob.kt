package com.vellaria.cn.app

import com.vellaria.cn.app.data.models.VipConfig
import kotlinx.coroutines.CoroutineScope

// Coroutine block used by getPopups to load the VIP configuration.
class VipConfigJob(private val model: MainActivityViewModel) : suspend (CoroutineScope) -> VipConfig {
    /**
     * The result is passed through unchanged, and a failure surfaces to the caller.
     */
    override suspend fun invoke(scope: CoroutineScope): VipConfig {
        return MainActivityViewModel.callGetVipConfig(model)
    }
}
