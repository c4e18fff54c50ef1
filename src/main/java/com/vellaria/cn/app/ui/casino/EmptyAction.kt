/*
 * Does nothing when invoked; shared as a no-op callback.
 */
package com.vellaria.cn.app.ui.casino

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
