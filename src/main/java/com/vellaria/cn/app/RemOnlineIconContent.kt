/*
 * Composable function object that draws the online icon for the status's profile, using the view
 * model's normalizedBaseUrl.
 */
package com.vellaria.cn.app

import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.RemChatStatus
import com.vellaria.cn.app.ui.rem.RemOnlineIcon

internal class RemOnlineIconContent(
    private val model: MainActivityViewModel,
    private val status: RemChatStatus,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A null remProfileId is passed on as an empty string, and the icon is still drawn.
        RemOnlineIcon(model.normalizedBaseUrl, status.remProfileId ?: "")
    }
}
