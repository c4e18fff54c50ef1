package com.vellaria.cn.app

import com.vellaria.cn.app.data.models.response.RemContents
import kotlinx.coroutines.CoroutineScope

// Coroutine block used by getRelationshipManager to load the relationship manager contents.
class RemContentsJob(private val model: MainActivityViewModel) : suspend (CoroutineScope) -> RemContents {
    /**
     * Errors from loading the contents are not handled here and propagate to the caller.
     */
    override suspend fun invoke(scope: CoroutineScope): RemContents {
        return MainActivityViewModel.callGetRemContents(model)
    }
}
