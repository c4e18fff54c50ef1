/*
 * Supplies composable content that draws a 56 dp live-chat image. Tapping the image casts the
 * context to MainActivity and opens a chat window with a visitor built by LiveChatConfig's shared
 * instance. A context that is not a MainActivity makes the cast throw.
 */
package com.vellaria.cn.app.ui.otp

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
import app.analytics2.LiveChatConfig

private class OtpLiveChatIcon(private val context: Context) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The visitor is created anew on every tap, not once per composition.
        Image(
            painter = painterResource(id = R.drawable.ic_live_chat),
            contentDescription = null,
            modifier = Modifier
                .size(56.dp)
                .clickable {
                    (context as MainActivity).openChatWindow(
                        LiveChatConfig.instance.createChatVisitor()
                    )
                }
        )
    }
}
