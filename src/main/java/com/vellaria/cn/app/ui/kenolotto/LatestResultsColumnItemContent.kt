/*
 * Adapts one latest-results row for a LazyColumn. Called with a scope and an index, it renders
 * LatestResultsItem for results[index], using the fixed title and the position given at
 * construction.
 */
package com.vellaria.cn.app.ui.kenolotto

import functions.LazyItemContent
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.response.LatestResult

class LatestResultsColumnItemContent(
    private val results: List<LatestResult>,
    private val title: String,
    private val position: Int,
) : LazyItemContent {
    @Composable
    override operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) = LatestResultsItem(
        title = title,
        result = results[index],
        position = position
    )
}
