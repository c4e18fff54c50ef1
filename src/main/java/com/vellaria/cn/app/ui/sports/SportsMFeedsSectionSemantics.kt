/*
 * Gives a section an accessibility description built from its id plus a fixed suffix.
 */
package com.vellaria.cn.app.ui.sports

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class SportsMFeedsSectionSemantics(private val sectionId: String) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) = p1.setSectionSemantics()

    private fun SemanticsPropertyReceiver.setSectionSemantics() {
        // The suffix is appended with no extra separator, so sectionId "live" yields
        // "live_SportsEvent_Section_List".
        contentDescription = buildString {
            append(sectionId)
            append(CONTENT_DESCRIPTION_NAME)
        }
    }

    companion object {
        private const val CONTENT_DESCRIPTION_NAME = "_SportsEvent_Section_List"
    }
}
