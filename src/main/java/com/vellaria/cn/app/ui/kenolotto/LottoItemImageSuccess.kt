/*
 * Marks an image as loaded by setting shared Compose state to true when Coil reports a successful
 * load.
 */
package com.vellaria.cn.app.ui.kenolotto

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

internal class LottoItemImageSuccess(
    private val loaded: MutableState<Boolean>
): (AsyncImagePainter.State.Success) -> Unit {

    override fun invoke(it: AsyncImagePainter.State.Success) {
        loaded.value = true
    }

}
