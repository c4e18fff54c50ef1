/*
 * Sends filtered-game requests to the view model, with one offset state shared by a new search and
 * by load-more calls. applyFilteredSearch sets the offset to 20, and each later
 * loadMoreFilteredGames call steps it up by 20.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

// Goes back to the casino screen once both filter lists are cleared; otherwise reloads from the first page.
internal fun applyFilteredSearch(
    filters: Map<String, List<String>>,
    navController: NavController,
    model: CasinoFilteredResultsViewModel,
    offset: MutableIntState,
    resetFlag: MutableState<Boolean>,
    sortIndex: MutableIntState
) {
    // The screen is popped only when both keys are present with empty lists. A missing key gives
    // null, so it does not count as cleared.
    if (filters["categoryname"]?.isEmpty() == true && filters["productname"]?.isEmpty() == true) {
        navController.popBackStack("casino", inclusive = false)
        return
    }

    offset.intValue = 20
    val payload = when {
        // A pending reset flag is used only once. It sends null in place of the offset and is then
        // cleared, so the next search sends 20.
        resetFlag.value -> {
            resetFlag.value = false
            null
        }
        else -> offset.intValue
    }
    model.getFilteredGames(filters, payload, sortIndex.intValue)
}

internal fun loadMoreFilteredGames(
    model: CasinoFilteredResultsViewModel,
    filters: Map<String, List<String>>,
    offset: MutableIntState,
    sortIndex: MutableIntState
) {
    // For example, after a search leaves the offset at 20, the next two calls request 40 and then
    // 60.
    offset.intValue = offset.intValue + 20
    model.getFilteredGames(filters, offset.intValue, sortIndex.intValue)
}
