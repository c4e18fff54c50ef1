/*
 * Lays out one live casino product card inside a caller's ConstraintLayout. The card has a
 * 114x90dp banner, then either the provider logo with its powered-by label or, for a product under
 * maintenance, a centred maintenance notice. isChained is state shared with the caller, and the
 * logo's error callback sets it to true. That recomposes the card with its pieces packed into a
 * vertical chain. A maintenance banner is drawn in greyscale, and a banner that fails to load
 * shows the invalid-provider drawable.
 */
package com.vellaria.cn.app.ui.livecasino

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.response.LiveCasinoProductsList
import app.theme.AppTypography
import app.theme.ColorPalette

@Composable
internal fun LiveCasinoProviderItemLayout(
    scope: ConstraintLayoutScope,
    isChained: MutableState<Boolean>,
    viewModel: LiveCasinoViewModel,
    product: LiveCasinoProductsList,
) = with(scope) {
    // Three refs are always created, but isMaintenance places only one of productName and
    // maintenanceRow on each card.
    val (productImage, productName, maintenanceRow) = createRefs()
    // Before any logo error, the banner is linked to both parent edges, so it sits vertically
    // centred on its own. The packed chain instead groups the banner and the row below it together
    // in the middle.
    if (isChained.value) {
        createVerticalChain(
            productImage,
            productName,
            maintenanceRow,
            chainStyle = ChainStyle.Packed,
        )
    }

    AsyncImage(// product image
        model = viewModel.apiBaseUrl + product.productBanner,
        contentDescription = null,
        modifier = Modifier.constrainAs(productImage) {
            // When chained, the banner's bottom meets the name row's top with 6dp between them.
            // Otherwise it links to the parent bottom with no margin.
            linkTo(
                top = parent.top,
                bottom = if (isChained.value) productName.top else parent.bottom,
                bottomMargin = if (isChained.value) 6.dp else 0.dp,
            )
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.value(114.dp)
            height = Dimension.value(90.dp)
        },
        error = painterResource(R.drawable.ic_invalid_provider),
        colorFilter = if (product.isMaintenance) ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) }) else null,
    )
    // This row stays after the logo has failed, so the powered-by label is still shown below the
    // chained image.
    if (!product.isMaintenance) Row(// provider image and powered-by label
        modifier = Modifier.constrainAs(productName) {
            // The row sits 4dp below the banner and 6dp above the parent bottom, and its height
            // wraps the 12dp logo and the label.
            linkTo(top = productImage.bottom, bottom = parent.bottom, topMargin = 4.dp, bottomMargin = 6.dp)
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A failed logo load is the only place in this layout that writes isChained, and it
        // switches the whole card to the chained layout on the next recomposition.
        AsyncImage(
            model = viewModel.apiBaseUrl + product.providerImage,
            contentDescription = null,
            modifier = Modifier.height(12.dp),
            onError = { isChained.value = true },
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = product.poweredBy.orEmpty(),
            color = ColorPalette.color14,
            style = AppTypography.latoRegular6,
        )
    }
    // This is the exact opposite of the provider row's condition, so each card shows exactly one
    // of the two rows.
    if (product.isMaintenance)
        Row(// product under maintenance
            modifier = Modifier.constrainAs(maintenanceRow) {
                linkTo(top = productImage.bottom, bottom = parent.bottom)
                width = Dimension.wrapContent
                height = Dimension.wrapContent
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_maintenance),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = stringResource(R.string.product_under_maintenance),
                color = ColorPalette.color14,
                style = AppTypography.latoRegular10,
            )
        }
}
