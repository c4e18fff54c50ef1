package com.vellaria.cn.app

import com.vellaria.cn.app.data.models.response.Loyalty
import kotlinx.coroutines.CoroutineScope

// Coroutine block used by getPopups to load the loyalty data.
class LoyaltyJob(private val model: MainActivityViewModel) : suspend (CoroutineScope) -> Loyalty {
    /**
     * Suspends until the loyalty data is loaded, and errors propagate to the caller.
     */
    override suspend fun invoke(scope: CoroutineScope): Loyalty {
        return MainActivityViewModel.callGetLoyalty(model)
    }
}
