/*
 * A callback that starts an animated pager scroll to index 1 in scope; invoke returns while the
 * animation runs.
 */
package com.vellaria.cn.app.ui.jackpot

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 在 `scope` 中启动协程：`pagerState.animateScrollToPage(1)`。 */
class ScrollToIndexOneAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
) : Function0<Unit> {
    override fun invoke() {
        scope.launch { pagerState.animateScrollToPage(1) }
    }
}
