/*
 * Accepts a composable content lambda and returns without ever running it.
 */
package com.vellaria.cn.app.ui.promotions

import androidx.compose.runtime.Composable

object ConsumeContentLambda : Function1<@Composable () -> Unit, Unit> {
    override fun invoke(content: @Composable () -> Unit): Unit = Unit
}
