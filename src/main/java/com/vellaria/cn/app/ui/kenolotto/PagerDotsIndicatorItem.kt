/*
 * Renders one pager indicator dot per lazy-list item, as an 8 dp circle coloured by whether its
 * index is the selected page.
 */
package com.vellaria.cn.app.ui.kenolotto

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette

/** 轮播分页指示点单元渲染 */
internal class PagerDotsIndicatorItem(
    private val selectedPage: Int,
    private val pageCount: Int
) : @Composable (LazyItemScope, Int) -> Unit {
    /**
     * Only the index is read; the scope parameter is ignored.
     */
    @Composable override fun invoke(scope: LazyItemScope, index: Int) {
        Box(
            modifier = Modifier
                .size(8.dp)
                .clip(CircleShape)
                .background(if (index == selectedPage) ColorPalette.palette.color04 else ColorPalette.palette.color11)
        )
        // With pageCount 3, gaps follow indices 0 and 1 only, so the row ends without trailing
        // space.
        if (index != pageCount - 1) Spacer(modifier = Modifier.width(12.dp))
    }
}
