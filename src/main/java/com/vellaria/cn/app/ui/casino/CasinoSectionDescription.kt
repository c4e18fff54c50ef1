/*
 * Semantics block that sets a node's content description to either "home" or "casinoCasino_"
 * followed by the casino id.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/** Описание секции (см. семантику) */
internal class CasinoSectionDescription(
    private val isHome: Boolean,
    private val casinoId: String,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        // Home ignores casinoId; for example, id 42 yields "casinoCasino_42".
        semanticsPropertyReceiver.contentDescription = if (isHome) "home" else "casinoCasino_$casinoId"
    }
}
