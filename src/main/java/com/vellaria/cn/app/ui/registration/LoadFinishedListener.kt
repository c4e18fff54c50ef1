/*
 * Success callback for an async image painter that clears a shared loading flag once an image has
 * loaded.
 */
package com.vellaria.cn.app.ui.registration

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

/**
 * Only Success states reach this listener, so a failed load leaves the flag true.
 */
class LoadFinishedListener(private val loading: MutableState<Boolean>) : (AsyncImagePainter.State.Success) -> Unit {

    override fun invoke(it: AsyncImagePainter.State.Success) = onLoadFinished(it)

    @Suppress("UNUSED_PARAMETER")
    private fun onLoadFinished(it: AsyncImagePainter.State.Success) {
        // Writing the MutableState triggers recomposition of anything reading it; the success
        // state itself is ignored.
        this.loading.value = false
    }
}
