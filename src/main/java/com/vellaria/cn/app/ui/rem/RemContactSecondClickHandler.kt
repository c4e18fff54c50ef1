/*
 * Wraps a click lambda so that invoking the wrapper runs onClick unchanged.
 */
package com.vellaria.cn.app.ui.rem

internal class RemContactSecondClickHandler(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
