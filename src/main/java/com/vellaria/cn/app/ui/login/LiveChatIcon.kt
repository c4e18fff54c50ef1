/*
 * Shows a 56dp live-chat image that, when tapped, asks the hosting MainActivity to start live
 * chat. The context must be that activity, or the cast throws at tap time rather than at
 * composition.
 */
package com.vellaria.cn.app.ui.login

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.R

internal class LiveChatIcon(
    private val context: Context
) : (@Composable () -> Unit) {

    @Composable
    override fun invoke() {
        Image(
            painter = painterResource(id = R.drawable.ic_live_chat), contentDescription = null,
            modifier = Modifier.size(56.dp).clickable { (context as MainActivity).startLiveChat() }
        )
    }
}
