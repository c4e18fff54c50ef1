/*
 * Stores the given Measurer as the semantics design-info provider when run as a one-argument
 * semantics block, replacing any provider set before.
 */
package com.vellaria.cn.app.ui.promotions

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider
import kotlin.jvm.internal.Lambda

class DesignInfoSemanticsLambda(
    private val measurer: Measurer


) : Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
