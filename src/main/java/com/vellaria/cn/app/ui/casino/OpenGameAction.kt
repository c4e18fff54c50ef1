/*
 * Click action that runs the caller's onClick and then opens WebViewActivity with the game's URL,
 * title, name and bonus flag as extras. It reads url and haveBonus from their states at click
 * time, so the values current at the tap are sent.
 */
package com.vellaria.cn.app.ui.casino

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.WebViewActivity

internal class OpenGameAction(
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
        // The URL is passed as stored, and no isDemo extra is added.
        bundle.putString("url", url.value)
        bundle.putString("title", title)
        bundle.putString("name", name)
        bundle.putBoolean("haveBonus", haveBonus.value)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }
}
