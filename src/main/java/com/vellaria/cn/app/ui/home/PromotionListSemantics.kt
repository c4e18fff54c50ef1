/*
 * Supplies the content description that labels the home promotions list in semantics.
 */
package com.vellaria.cn.app.ui.home

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal val promotionListSemantics: SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = "Home_Promotions_List"
}
