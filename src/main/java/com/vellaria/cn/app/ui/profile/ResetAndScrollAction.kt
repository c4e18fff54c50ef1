/*
 * Resets the view model, then animates the pager back to page 0. The scroll suspends, so it runs
 * in a coroutine launched on scope, and invoke returns before the scroll ends.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.foundation.pager.PagerState
import com.vellaria.cn.app.ui.profile.viewmodel.AccountProfileViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ResetAndScrollAction(
    private val viewModel: AccountProfileViewModel,
    private val scope: CoroutineScope,
    private val pagerState: PagerState
) : () -> Unit {
    @Override
    public override fun invoke() {
        viewModel.reset()
        scope.launch {
            pagerState.animateScrollToPage(0)
        }
    }
}
