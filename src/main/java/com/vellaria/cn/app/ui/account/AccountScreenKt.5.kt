package com.vellaria.cn.app.ui.account

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavController
import app.theme.AppTypography
import app.theme.ColorPalette
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.account.viewmodel.AccountViewModel

/**
 * Reports this section's measured height into sectionHeight[index], so the list must already hold
 * an element at index; setting a missing index throws IndexOutOfBoundsException.
 */
@Composable
fun MyWalletSection(
    viewModel: AccountViewModel,
    navController: NavController,
    sectionHeight: SnapshotStateList<Int>,
    index: Int) {
    // This is null until the LiveData first emits, and it is passed on unchanged to
    // walletRowItems.
    val isLoading = viewModel.loading.observeAsState().value

    // The Unit key runs this fetch once when the section enters composition. Recomposition does
    // not refetch, but leaving and re-entering composition does.
    LaunchedEffect(Unit) {
        viewModel.getAccountWalletList()
    }

    // The stored value is the measured height in pixels, not dp. With the fixed 155.dp height it
    // changes only with screen density.
    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()
        .height(155.dp)
        .onSizeChanged { size ->
            // Record this section's measured height at its index
            sectionHeight[index] = size.height
        }) {
        val (bg, walletRow, title, withdrawBox, depositBox) = createRefs()
        Image(
            painter = painterResource(id = R.drawable.bg_mywallet),
            contentDescription = null,
            modifier = Modifier.constrainAs(bg) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // Both sizes stretch to the parent's edges. With FillBounds the drawable is scaled
                // to the full 155dp box without keeping its aspect ratio.
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            },
            contentScale = ContentScale.FillBounds
        )
        LazyRow(
            modifier = Modifier
                .constrainAs(walletRow) {
                    top.linkTo(parent.top, margin = 20.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        )
        {
            walletRowItems(isLoading, viewModel)
        }
        Text(
            stringResource(R.string.account_my_wallet),
            modifier = Modifier.constrainAs(title) {
                // The title hangs 5dp below the wallet row and lines up with the row's start.
                top.linkTo(walletRow.bottom, margin = 5.dp)
                start.linkTo(walletRow.start)
            },
            color = ColorPalette.getColor04(),
            maxLines = 1,
            style = AppTypography.getLatoBold14()
        )
        // With indication null the click shows no ripple. The interaction source is remembered so
        // it survives recomposition.
        Box(
            modifier = Modifier
                .height(24.dp)
                .clip(RoundedCornerShape(2.dp))
                .constrainAs(depositBox) {
                    top.linkTo(walletRow.bottom, margin = 18.dp)
                    bottom.linkTo(walletRow.bottom)
                    end.linkTo(walletRow.end)
                }
                .background(ColorPalette.getColor36())
                .padding(horizontal = 8.dp, vertical = 0.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    depositClick(viewModel)
                }, Alignment.Center
        ) {
            Text(stringResource(R.string.account_deposit), maxLines = 1, style = AppTypography.getLatoBold10())
        }
        Box(
            modifier = Modifier
                .height(24.dp)
                .clip(RoundedCornerShape(2.dp))
                .constrainAs(withdrawBox) {
                    top.linkTo(walletRow.bottom, margin = 18.dp)
                    // The withdraw button sits 8dp to the left of the deposit button, which is
                    // anchored to the row's end.
                    end.linkTo(depositBox.start, margin = 8.dp)
                    bottom.linkTo(walletRow.bottom)
                    start.linkTo(walletRow.end)
                }
                .border(1.dp, ColorPalette.getColor04(), RoundedCornerShape(2.dp))
                .padding(horizontal = 8.dp, vertical = 0.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    withdrawClick(viewModel)
                }, Alignment.Center
        ) {
            Text(
                stringResource(R.string.account_withdraw),
                color = ColorPalette.getColor04(),
                maxLines = 1,
                style = AppTypography.getLatoBold10()
            )
        }

    }

}
