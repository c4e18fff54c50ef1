/*
 * A callback that launches scrollToFirstPage(pagerState) in scope and returns at once without
 * waiting for it.
 */
package com.vellaria.cn.app.ui.jackpot

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 在 `scope` 中启动协程滚动 Pager。 */
class PagerScrollAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
) : Function0<Unit> {
    override fun invoke() {
        scope.launch { scrollToFirstPage(pagerState) }
    }
}
