/*
 * Zero-argument action that does nothing; callers share its single instance.
 */
package com.vellaria.cn.app.ui.casino

internal class NoOpOtherAction : () -> Unit {
    override fun invoke() = Unit

    companion object {
        val instance = NoOpOtherAction()
    }
}
