/*
 * Sets the shared loaded flag to true when an image load succeeds; it never sets the flag back to
 * false.
 */
package com.vellaria.cn.app.ui.kenolotto

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

internal class KenoLottoItemImageLoadedListener(
    @JvmField val imageLoaded: MutableState<Boolean>
) : (AsyncImagePainter.State.Success) -> Unit {

    override fun invoke(state: AsyncImagePainter.State.Success) {
        imageLoaded.value = true
    }
}
