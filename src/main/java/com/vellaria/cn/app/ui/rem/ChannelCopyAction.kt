/*
 * Copies a channel's value to the system clipboard as plain text when invoked, so it can serve as
 * a no-argument click callback.
 */
package com.vellaria.cn.app.ui.rem

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.vellaria.cn.app.data.models.response.Channel

class ChannelCopyAction(
    private val channel: Channel,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // The channel value is used as both the clip label and the copied text.
        val clip = ClipData.newPlainText(channel.value, channel.value)
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(clip)
    }
}
