/*
 * Adds one lazy-list item per match. Each item is a SportsMFeedsItem that is itemWidth dp wide and
 * shares the section's feed, id and bottom-sheet callbacks.
 */
package com.vellaria.cn.app.ui.sports

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.response.MFeedMatch
import com.vellaria.cn.app.data.models.response.MFeeds

internal class SportsMFeedsSectionRow(
    private val matches: List<MFeedMatch>,
    private val itemWidth: Float,
    private val feeds: MFeeds,
    private val sectionId: String,
    private val content: (@Composable () -> Unit) -> Unit,
    private val onSelect: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) = p1.sectionRow()

    private fun LazyListScope.sectionRow() {
        // Because key is null, items are identified by their position, so reordering matches
        // reuses state by index rather than following each match.
        items(
            count = matches.size,
            key = null,
            // Reads the item at the index and reports no content type
            contentType = {
                matches[it]
                null
            },
        ) {
            // index is the match's position in matches; for example, the third match gets index 2,
            // reported together with page = sectionId.
            SportsMFeedsItem(
                cardWidth = itemWidth.dp,
                mFeeds = feeds,
                match = matches[it],
                page = sectionId,
                index = it,
                onNavigateToBottomSheet = content,
                onDismissBottomSheet = onSelect,
            )
        }
    }
}
