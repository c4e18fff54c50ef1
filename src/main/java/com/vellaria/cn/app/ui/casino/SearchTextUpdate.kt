package com.vellaria.cn.app.ui.casino

import androidx.compose.runtime.MutableState

/**
 * Обновление поискового запроса при изменении текста.
 */
private class SearchTextUpdate(
    private val searchText: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        // Every text change is passed on unfiltered, including the empty string.
        searchText.value = p1
    }
}
