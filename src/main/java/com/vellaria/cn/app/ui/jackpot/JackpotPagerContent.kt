/*
 * Picks each pager page's content from the section state at that index and feeds it shared data.
 * Reading the gamesState and pageState values inside the composable recomposes the page when
 * either changes. contentWrapper and onBack are passed unchanged to every page.
 */
package com.vellaria.cn.app.ui.jackpot

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.data.models.response.Game
import com.vellaria.cn.app.data.models.response.JackpotPage

/** Pager 每页内容。 */
class JackpotPagerContent(
    private val sections: List<JackpotSectionState>,
    private val title: String,
    private val pageState: MutableState<JackpotPage?>,
    private val gamesState: MutableState<List<Game>?>,
    private val contentWrapper: (@Composable () -> Unit) -> Unit,
    private val onBack: () -> Unit,
) {
    @Composable
    fun PagerScope.composePagerPage(page: Int) {
        // page must be a valid index into sections; an out-of-range page throws.
        when (sections[page]) {
            JackpotSectionState.ActiveState -> {
                // If pageState holds null, the tab passed on is null too.
                val jackpotTab=pageState.value?.howToPlayTab
                // A null game list becomes empty, so the page always gets a list.
                val game = gamesState.value.orEmpty()
                HowToPlayJackpotPage(
                    title,
                    jackpotTab,
                    game,
                    contentWrapper,
                    onBack,
                )
            }
            JackpotSectionState.IdleState -> {
                val game = gamesState.value.orEmpty()
                val jackpotTab=pageState.value?.termsAndConditionsTab
                TermsAndConditionsJackpotPage(
                    jackpotTab,
                    game,
                    contentWrapper,
                    onBack,
                )
            }
            JackpotSectionState.FinishedState -> {
                val game = gamesState.value.orEmpty()
                // The winners page gets no tab or title, only the games and both callbacks.
                WinnersJackpotPage(
                    casinoList = game,
                    onNavigateToBottomSheet = contentWrapper,
                    onDismissBottomSheet = onBack,
                )
            }
        }
    }
}
