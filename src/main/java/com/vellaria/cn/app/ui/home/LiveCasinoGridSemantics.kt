/*
 * Supplies the content description that labels the home live casino grid in semantics.
 */
package com.vellaria.cn.app.ui.home

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal val liveCasinoGridSemantics: SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = "Home_LiveCasino_Grid_List"
}
