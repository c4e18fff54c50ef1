/*
 * Sets the given constraint layout Measurer as the designInfoProvider semantics property of
 * whatever node applies this block.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.vellaria.cn.app

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class DesignInfoSemantics(private val measurer: Measurer) :
    (SemanticsPropertyReceiver) -> Unit {
    public override fun invoke(`$this$semantics`: SemanticsPropertyReceiver) {
        // The backticked parameter is simply the semantics receiver.
        `$this$semantics`.designInfoProvider = measurer
    }
}
