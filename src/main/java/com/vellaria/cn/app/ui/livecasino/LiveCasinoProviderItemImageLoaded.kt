/*
 * Builds a Coil success callback that sets the caller-owned loaded flag to true; nothing here
 * resets it.
 */
package com.vellaria.cn.app.ui.livecasino

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

internal fun LiveCasinoProviderItemImageLoaded(isLoaded: MutableState<Boolean>): (AsyncImagePainter.State.Success) -> Unit {
    return {
        // 标记图片已加载
        isLoaded.value = true
    }
}
