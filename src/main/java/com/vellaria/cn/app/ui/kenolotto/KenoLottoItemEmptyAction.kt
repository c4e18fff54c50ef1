/*
 * A no-op callback; the companion holds one shared instance.
 */
package com.vellaria.cn.app.ui.kenolotto

internal class KenoLottoItemEmptyAction : () -> Unit {

    override fun invoke() {
        // Intentionally does nothing.
    }

    companion object {
        @JvmField
        val INSTANCE = KenoLottoItemEmptyAction()
    }
}
