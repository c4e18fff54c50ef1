/*
 * Used as a semantics lambda: each invoke stores the held Measurer in the receiver's
 * designInfoProvider, replacing any value set there before.
 */
package com.vellaria.cn.app.ui.common

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

/** Exposes the constraint layout measurer to tooling through semantics. */
private class QuickDepositSemantics(private val measurer: Measurer) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
