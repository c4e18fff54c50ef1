/*
 * Supplies the content description that labels the home Keno and Lotto list in semantics.
 */
package com.vellaria.cn.app.ui.home

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal val kenoLottoListSemantics: SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = "Home_Keno&Lotto_List"
}
