/*
 * Semantics block that sets the ConstraintLayout measurer as the design-info provider, so tooling
 * can query this layout's constraint details.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class AccountVipSectionDefaultSemantics(private val measurer: Measurer): (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
