/*
 * On each invocation, casts the context to MainActivity and opens a chat window with a freshly
 * created LiveChatConfig visitor.
 */
package com.vellaria.cn.app.ui.otp

import android.content.Context
import com.vellaria.cn.app.MainActivity
import app.analytics2.LiveChatConfig

private class OpenLiveChat6(private val context: Context) : () -> Unit {
    override fun invoke() {
        (context as MainActivity).openChatWindow(
            LiveChatConfig.instance.createChatVisitor()
        )
    }
}
