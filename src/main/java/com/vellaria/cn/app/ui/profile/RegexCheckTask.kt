package com.vellaria.cn.app.ui.profile

import com.vellaria.cn.app.ui.profile.viewmodel.BankDetailsViewModel

/**
 * Posted by JsBridge to run on the main thread. Any result other than the match string disables
 * the button.
 */
internal class RegexCheckTask(
    private val model: BankDetailsViewModel,
    private val result: String
) : Runnable {
    override fun run() {
        // The button is enabled only when the page reports a regex match.
        model.setButtonEnabled(result == "regexmatch")
    }
}
