/*
 * Function object over Int whose invoke returns its argument unchanged.
 */
package com.vellaria.cn.app.ui.common

private object QuickDepositIndexOne : ((Int) -> Int) {
    override fun invoke(p1: Int): Int {
        return p1
    }
}
