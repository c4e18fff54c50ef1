package com.vellaria.cn.app.ui.livecasino

import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.response.LiveCasinoProductsList
import com.vellaria.cn.app.data.models.response.OverridingParameters
import com.vellaria.cn.app.ui.productdetails.ProductDetailsBottomSheet

/**
 * 提供商条目详情底部抽屉
 */
@Composable
internal fun LiveCasinoProviderItemSheet(
    product: LiveCasinoProductsList,
    onDismiss: () -> Unit,
    content: (@Composable () -> Unit) -> Unit
) {
    // 使用 ProductDetailsBottomSheet 展示详情
    ProductDetailsBottomSheet(
        name = product.name ?: "",
        launchType = product.launchType ?: "",
        parameters = OverridingParameters(product.overridingParameters),
        parametersPg = OverridingParameters(product.overridingParametersPg),
        onDismissBottomSheet = onDismiss,
        onNavigateToBottomSheet = content
    )
}
