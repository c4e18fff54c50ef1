/*
 * Click action that runs the caller's onClick and then opens WebViewActivity in demo mode. It
 * reads url and haveBonus from their states at click time and sends them with title and name as
 * intent extras.
 */
package com.vellaria.cn.app.ui.casino

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.WebViewActivity

internal class OpenDemoGameAction(
    private val onClick: () -> Unit,
    private val context: Context,
    private val title: String,
    private val name: String,
    private val haveBonus: MutableState<Boolean>,
    private val url: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        onClick.invoke()
        // Throws ClassCastException unless context is a MainActivity.
        val activity = context as MainActivity
        val intent = Intent(activity, WebViewActivity::class.java)
        val bundle = Bundle()
        // Switch the game URL from real play to demo play
        val demoUrl = url.value.replace("realPlay%3DTrue", "realPlay%3DFalse")
        bundle.putString("url", demoUrl)
        bundle.putString("title", title)
        bundle.putString("name", name)
        bundle.putBoolean("haveBonus", haveBonus.value)
        // Only this action sets isDemo; OpenGameAction leaves the key out.
        bundle.putBoolean("isDemo", true)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }
}
