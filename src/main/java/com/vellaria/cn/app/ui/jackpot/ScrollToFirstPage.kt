/*
 * Suspends while the pager animates back to page 0, so it must be called from a coroutine.
 */
package com.vellaria.cn.app.ui.jackpot

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToFirstPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(page = 0)
}
