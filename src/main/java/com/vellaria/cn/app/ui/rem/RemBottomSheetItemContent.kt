/*
 * Renders the contact row for the channel at a given lazy-list index, joining the base URL with an
 * icon path derived from the channel key and wiring the link-out and copy callbacks.
 */
package com.vellaria.cn.app.ui.rem

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.analytics2.ApiUrls
import com.vellaria.cn.app.data.models.response.Channel

class RemBottomSheetItemContent(private val channels: List<Channel>, private val baseUrl: String, private val context: Context) {
  @Composable
  operator fun invoke(scope: LazyItemScope, index: Int) {
    // The index must lie within channels, or the list lookup throws.
    val channel = channels[index]
    RemContactItem(
        imageUrl = baseUrl + ApiUrls.getRemIconPath(channel.key ?: ""),
        label = channel.value,
        onLinkOutClick = RemChannelClickAction(channel, context),
        onCopyClick = ChannelCopyAction(channel, context)
    )
  }
}
