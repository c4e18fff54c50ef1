/*
 * Shows a product-details bottom sheet for one live casino table, picking reserved or normal
 * launch parameters.
 */
package com.vellaria.cn.app.ui.livecasino

import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.response.LiveCasinoTableListItem
import com.vellaria.cn.app.data.models.response.OverridingParameters
import com.vellaria.cn.app.ui.productdetails.ProductDetailsBottomSheet

/**
 * When reserved is true, both parameters and parametersPg come from the reserved fields. A null
 * productName or launchType becomes an empty string, and onClose and onImageCallback are passed
 * straight through.
 */
@Composable
internal fun TableListItemContent(
    productName: String?,
    item: LiveCasinoTableListItem,
    reserved: Boolean,
    onClose: () -> Unit,
    onImageCallback: (@Composable () -> Unit) -> Unit,
) = ProductDetailsBottomSheet(
    name = productName.orEmpty(),
    launchType = item.launchType.orEmpty(),
    parameters = if (reserved) OverridingParameters(item.reservedParameters) else OverridingParameters(item.parameters),
    parametersPg = if (reserved) OverridingParameters(item.reservedParametersPg) else OverridingParameters(item.parametersPg),
    onDismissBottomSheet = onClose,
    onNavigateToBottomSheet = onImageCallback,
)
