/*
 * Supplies a semantics block that gives a Compose node one fixed content description, shared
 * through a single companion instance.
 */
package com.vellaria.cn.app.ui.home

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class HomeESportsSectionSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(
        semantics: SemanticsPropertyReceiver,
    ) {
        // Any lookup of this section by content description must match this exact string.
        semantics.contentDescription = "Home_Esports_Section"
    }

    companion object {
        /**
         * A single shared instance lets callers pass the same lambda object each time instead of
         * allocating a new one.
         */
        val instance = HomeESportsSectionSemantics()
    }
}
