package com.vellaria.cn.app.ui.profile

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.data.models.response.HolderNameRegex
import app.analytics2.UiState

internal class WebViewRegexUpdater(
    private val url: String,
    private val response: UiState<HolderNameRegex>?,
    private val errorMessage: MutableState<String>,
    private val regexInput: MutableState<String>
) : (WebView) -> Unit {
    override fun invoke(webview: WebView) {
        // Loaded once: a reload on each update would drop checkRegex before the check below runs.
        if (webview.url != url) webview.loadUrl(url)
        when (response) {
            is UiState.Loading -> {
            }
            is UiState.Success -> {
                val regexPattern = response.data.regex?.replace("\\", "\\\\")?.replace("'", "\\'")
                errorMessage.value = response.data.validationErrorMessage.orEmpty()
                // Escape the input so it stays inside the single-quoted JS string literal
                val escapedInput = regexInput.value.replace("\\", "\\\\").replace("'", "\\'")
                val call = "javascript:checkRegex('$regexPattern', '$escapedInput')"
                if (regexPattern != null) webview.evaluateJavascript(call, null)
            }
            is UiState.Error -> {
            }
            null -> Unit
        }
    }
}
