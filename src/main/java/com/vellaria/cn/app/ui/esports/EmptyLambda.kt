/*
 * One shared instance, usable wherever a () -> Unit parameter needs a default.
 */
package com.vellaria.cn.app.ui.esports

/** 空操作回调。 */
internal object EmptyLambda : () -> Unit {
    override fun invoke() = Unit
}
