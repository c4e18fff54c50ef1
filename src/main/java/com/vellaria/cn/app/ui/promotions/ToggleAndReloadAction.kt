package com.vellaria.cn.app.ui.promotions

/** Flips the flag and reloads the page in the web view, if there is one. */
internal class ToggleAndReloadAction(
    private val toggleState: androidx.compose.runtime.MutableState<Boolean>,
    private val webViewState: androidx.compose.runtime.MutableState<android.webkit.WebView?>,
    private val urlState: androidx.compose.runtime.MutableState<String>
) : () -> Unit {
    /**
     * The flag flips even when there is no web view to reload.
     */
    override fun invoke() {
        toggleState.value = !toggleState.value
        // Reloads the current URL from state, not the page that is showing now.
        webViewState.value?.loadUrl(urlState.value)
    }
}
