package com.vellaria.cn.app.ui.rem

import android.content.Context
import com.vellaria.cn.app.data.models.response.Channel
import app.analytics2.ExternalLinks

/**
 * Opens the mail app, the dialer or the app matching the channel key.
 */
internal class RemChannelClickAction(private val channel: Channel, private val context: Context) :
    () -> Unit {
    override fun invoke() {
        // Keys match exactly and case-sensitively, and every other key takes the messenger path. A
        // null value is passed on as an empty string.
        when (channel.key) {
            "Email" -> ExternalLinks.sendEmail(context, channel.value ?: "")
            "Mobile" -> ExternalLinks.dialNumber(context, channel.value ?: "")
            else -> launchMessengerApp(context, getMessengerPackageName(channel.key))
        }
    }
}
