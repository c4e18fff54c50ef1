/*
 * Renders the game at a given index of a section's list as a TCGItem that shares the section title
 * and callbacks.
 */
package com.vellaria.cn.app.ui.kenolotto

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.response.TCGLocalLotteryGame

/** TCG 分组列表中单个游戏项的渲染。 */
internal class TCGSectionItem(
    private val games: List<TCGLocalLotteryGame>,
    private val title: String,
    private val onSheetContent: (@Composable () -> Unit) -> Unit,
    private val onClick: () -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be inside games, or the lookup throws; the launch type is fixed to
        // "kenolotto".
        TCGItem(title, games[index], "kenolotto", index, onSheetContent, onClick)
    }
}
