/*
 * Clears the filter model's results when its disposable effect is disposed.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.runtime.DisposableEffectResult

class FiltersDisposableEffect(private val model: CasinoGameFiltersViewModel) : DisposableEffectResult {
    override fun dispose() {
        model.clearResults()
    }
}
