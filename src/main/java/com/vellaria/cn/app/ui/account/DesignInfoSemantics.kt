/*
 * Supplies a ConstraintLayout Measurer as the node's design info provider; as a function of the
 * semantics receiver, an instance fits any semantics property block.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class DesignInfoSemantics(private val measurer: Measurer): (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        scope.designInfoProvider = measurer
    }
}
