/*
 * Sets one constant content description on the semantics node it is applied to, as an
 * accessibility label.
 */
package com.vellaria.cn.app.ui.home

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class SportsProductSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.contentDescription = "Home_SportsEvents_ProductList"
    }
}
