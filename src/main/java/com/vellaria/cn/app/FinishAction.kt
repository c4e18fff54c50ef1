/*
 * Wraps activity.finish() as a no-argument function value that can be passed as a callback.
 */
package com.vellaria.cn.app

class FinishAction(private val activity: WebViewActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
