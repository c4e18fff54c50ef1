/*
 * A shared callback that does nothing when invoked.
 */
package com.vellaria.cn.app.ui.kenolotto

private object LottoItemEmptyAction: () -> Unit {

    override fun invoke() {
    }

}
