/*
 * Maps each integer index to itself, so 0 yields 0.
 */
package com.vellaria.cn.app.ui.common

object IntIdentityTwo : (Int) -> Int {
    override fun invoke(index: Int) = index
}
