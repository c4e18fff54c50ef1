/*
 * Callable wrapper that starts live chat through the activity.
 */
package com.vellaria.cn.app

internal class StartLiveChatAction(
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        activity.startLiveChat()
    }
}
