package com.vellaria.cn.app.ui.casino

/**
 * Provides an empty callback implementation.
 */
internal object EmptyCallback : () -> Unit {

    /**
     * Does nothing. As an object, one instance serves wherever a no-op callback is passed.
     */
    override fun invoke() {
    }
}
