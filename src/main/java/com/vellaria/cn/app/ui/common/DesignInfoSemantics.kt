/*
 * Returns a semantics block that, when applied to a node, sets designInfoProvider to the given
 * ConstraintLayout Measurer.
 */
package com.vellaria.cn.app.ui.common

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

private fun designInfoSemantics(measurer: Measurer): SemanticsPropertyReceiver.() -> Unit {
    return { designInfoProvider = measurer }
}
