/*
 * Returns a ConstrainScope lambda for a provider item's top element; its bottom anchor and height
 * depend on the expanded flag and the product's maintenance state.
 */
package com.vellaria.cn.app.ui.livecasino

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.vellaria.cn.app.data.models.response.LiveCasinoProductsList

/**
 * 根据展开状态设置约束：展开时贴合父布局底部，否则位于参照元素之上
 */
internal fun LiveCasinoProviderItemConstrain(
    isExpanded: MutableState<Boolean>,
    reference: ConstrainedLayoutReference,
    product: LiveCasinoProductsList
): ConstrainScope.() -> Unit {
    return {
        top.linkTo(parent.top)
        // isExpanded.value is read each time the lambda runs, not when the lambda is built.
        if (isExpanded.value) {
            bottom.linkTo(parent.bottom)
        } else {
            bottom.linkTo(reference.top)
        }
        // 常规布局参数
        start.linkTo(parent.start, margin = 24.dp)
        end.linkTo(parent.end, margin = 24.dp)
        // Expanded and not in maintenance gives 32.dp; collapsed, or expanded during maintenance,
        // gives 24.dp.
        height = Dimension.value(if (isExpanded.value && !product.isMaintenance) 32.dp else 24.dp)
        width = Dimension.fillToConstraints
    }
}
