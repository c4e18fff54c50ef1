/*
 * Handles edits to a search field: the new text is stored, and the regex is fetched again, only
 * when the dropdown is closed or the text is empty.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.ui.profile.viewmodel.BankDetailsViewModel

private class SearchTextChangeHandler(
    private val isOpen: MutableState<Boolean>,
    private val viewModel: BankDetailsViewModel,
    private val text: MutableState<String>
) : (String) -> Unit {
    override fun invoke(newSearchText: String) {
        // While the dropdown is open, non-empty input is dropped, but clearing the field is always
        // accepted.
        if (!isOpen.value || newSearchText.isEmpty()) {
            viewModel.fetchHolderNameRegex()
            text.value = newSearchText
        }
    }
}
