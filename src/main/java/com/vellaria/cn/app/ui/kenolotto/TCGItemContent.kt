/*
 * Wraps the product details bottom sheet for one lottery game as a composable lambda, and passes
 * on its dismiss and navigation callbacks.
 */
package com.vellaria.cn.app.ui.kenolotto

import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.response.TCGLocalLotteryGame
import com.vellaria.cn.app.ui.productdetails.ProductDetailsBottomSheet

/** 宾果游戏详情底部弹窗内容的渲染委托。 */
internal class TCGItemContent(
    private val game: TCGLocalLotteryGame,
    private val onClick: () -> Unit,
    private val sheetContent: (@Composable () -> Unit) -> Unit
) : @Composable () -> Unit {
    @Composable override fun invoke() {
        // A null game name is shown as empty text, and onClick serves as the sheet's dismiss
        // handler.
        ProductDetailsBottomSheet(
            name = game.name.orEmpty(),
            launchType = "kenolotto",
            onDismissBottomSheet = onClick,
            onNavigateToBottomSheet = sheetContent
        )
    }
}
