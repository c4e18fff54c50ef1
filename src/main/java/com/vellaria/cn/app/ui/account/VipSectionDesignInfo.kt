/*
 * Semantics block that registers the given Measurer through setDesignInfoProvider on the node it
 * is applied to. It sets no layout constraints itself.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

class VipSectionDesignInfo(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        with(receiver) {
            setDesignInfoProvider(measurer)
        }
    }
}
