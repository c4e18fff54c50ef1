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
        productName = product.name ?: "",
        launchType = product.launchType ?: "",
        overridingParameters = OverridingParameters(product.overridingParameters),
        overridingParametersPg = OverridingParameters(product.overridingParametersPg),
        onDismiss = onDismiss,
        content = content
    )
}
