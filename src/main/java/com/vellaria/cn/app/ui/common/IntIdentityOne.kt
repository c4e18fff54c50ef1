/*
 * A function object returning its integer argument unchanged, e.g. 3 gives 3.
 */
package com.vellaria.cn.app.ui.common

object IntIdentityOne : (Int) -> Int {
    override fun invoke(index: Int) = index
}
