/*
 * Receives page JavaScript messages, which arrive on a WebView background thread, and posts each
 * one to the main thread as a RegexCheckTask.
 */
package com.vellaria.cn.app.ui.profile

import android.webkit.JavascriptInterface
import com.vellaria.cn.app.ui.profile.viewmodel.BankDetailsViewModel
import util.MainThreadPoster

class JsBridge(private val model: BankDetailsViewModel) {
    @JavascriptInterface
    fun postMessage(result: String) {
        MainThreadPoster.post(RegexCheckTask(model, result))
    }
}
