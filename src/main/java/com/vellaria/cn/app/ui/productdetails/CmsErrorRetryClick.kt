/*
 * Wraps a no-argument callback and forwards each invocation to it unchanged.
 */
package com.vellaria.cn.app.ui.productdetails

private class CmsErrorRetryClick(
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
