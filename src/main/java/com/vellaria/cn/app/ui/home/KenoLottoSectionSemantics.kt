/*
 * Supplies the content description that labels the home Keno and Lotto section in semantics.
 */
package com.vellaria.cn.app.ui.home

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal val kenoLottoSectionSemantics: SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = "Home_Kenolotto_Section"
}
