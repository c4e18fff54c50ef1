package com.vellaria.cn.app.ui.registration

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

class LoadFinishedListener(private val loading: MutableState<Boolean>) : (AsyncImagePainter.b_2.b_3) -> Unit {

    override fun invoke(it: AsyncImagePainter.b_2.b_3) = onLoadFinished(it)

    /**
     * The load result is ignored; any call here just clears the loading flag.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onLoadFinished(it: AsyncImagePainter.b_2.b_3) {
        this.loading.value = false
    }
}
