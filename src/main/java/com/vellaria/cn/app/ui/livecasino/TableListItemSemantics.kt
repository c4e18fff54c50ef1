/*
 * Semantics block that sets a ConstraintLayout Measurer as the design info provider; the file-wide
 * suppression silences the visibility errors these references would otherwise raise.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.vellaria.cn.app.ui.livecasino

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class TableListItemSemantics(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {

    override operator fun invoke(properties: SemanticsPropertyReceiver) {
        properties.designInfoProvider = measurer
    }

}
