/*
 * Stores every new query in the shared state but filters games only from three characters on.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.runtime.MutableState

private class SearchTextChangeHandler(
    private val state: MutableState<String>,
    private val viewModel: CasinoSearchGameViewModel,
) : (String) -> Unit {
    override fun invoke(query: String) {
        state.value = query
        when {
            // For example, "ab" only updates the state, while "abc" also searches.
            query.length >= 3 -> viewModel.getFilteredGamesByName(query)
            else -> Unit
        }
    }
}
