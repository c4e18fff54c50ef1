/*
 * Stores a measured height in a shared snapshot list at a fixed slot, so composables reading that
 * list see the update.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.IntSize

internal class ProviderHeightReporter(
    private val heights: SnapshotStateList<Int>?,
    private val index: Int?
) : (IntSize) -> Unit {

    override fun invoke(size: IntSize) {
        // Nothing is stored when either the list or the index is null.
        if (heights != null && index != null) {
            heights[index] = size.height
        }
    }
}
