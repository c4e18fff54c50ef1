package com.vellaria.cn.app.ui.account

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavController
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.account.viewmodel.AccountViewModel
import app.theme.AppTypography
import theme.DefaultPalette

@Composable
fun HeaderAccountPage(viewModel: AccountViewModel, navController: NavController) {
    // Keyed on Unit, so the bonus load runs once when this header enters composition, not on every
    // recomposition.
    LaunchedEffect(key1 = Unit, block = {
        viewModel.loadAllBonus()
    })
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(DefaultPalette.Color28),

        ) {
        val (ivUser, tvUsername, tvPointsBalance, tvPoints, btnDeposit, btnBell) = createRefs()
        Image(
            painter = painterResource(id = R.drawable.ic_account_header_user),
            contentDescription = null,
            modifier = Modifier
                .size(14.dp)
                .constrainAs(ivUser) {
                    start.linkTo(parent.start, 16.dp)
                    top.linkTo(parent.top, 16.dp)
                    bottom.linkTo(parent.bottom, 16.dp)
                },
            contentScale = ContentScale.FillBounds
        )
        Text(
            modifier = Modifier.constrainAs(tvUsername) {
                top.linkTo(parent.top, 10.dp)
                start.linkTo(ivUser.end, 16.dp)
            },
            text = viewModel.safeGetAccountProfile()?.username ?: "",
            color = DefaultPalette.Color14,
            maxLines = 1,
            style = AppTypography.headerTitle,
        )
        Text(
            modifier = Modifier.constrainAs(tvPointsBalance) {
                // 46dp equals 16dp margin + 14dp icon + 16dp gap, so this label starts in line
                // with the username above it.
                start.linkTo(parent.start, 46.dp)
                bottom.linkTo(parent.bottom, 4.dp)
            },
            text = stringResource(id = R.string.account_bonus_points),
            color = DefaultPalette.Color14,
            maxLines = 1,
            style = AppTypography.headerLabel,
        )
        Text(
            modifier = Modifier.constrainAs(tvPoints) {
                // Top and bottom both link to the label, which centres the value on the label line
                // even though the two text styles differ in height.
                top.linkTo(tvPointsBalance.top)
                bottom.linkTo(tvPointsBalance.bottom)
                start.linkTo(tvPointsBalance.end, 4.dp)
            },
            // Whole points, or "--" while the balance is not known yet
            text = if (viewModel.pointsBalance2.value != null) viewModel.pointsBalance2.value?.toInt().toString() else "--",
            color = DefaultPalette.Color36,
            maxLines = 1,
            style = AppTypography.headerValue,
        )
        Box(
            modifier = Modifier
                .size(24.dp)
                .clip(shape = RoundedCornerShape(2.dp))
                .constrainAs(btnBell) {
                    // In the 56dp header, 17dp and 9dp margins leave 30dp, and the 24dp box is
                    // centred in that, so its top sits at 20dp and its bottom at 44dp.
                    linkTo(parent.top, parent.bottom, topMargin = 17.dp, bottomMargin = 9.dp)
                    end.linkTo(parent.end, 16.dp)
                    width = Dimension.preferredWrapContent
                }
                .background(DefaultPalette.Color27)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    headerBellClick(navController)
                },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_account_header_bell),
                contentDescription = null,
                contentScale = ContentScale.Fit,
                modifier = Modifier.size(10.dp)
            )
        }
        Box(
            modifier = Modifier
                .height(24.dp)
                .clip(RoundedCornerShape(2.dp))
                .constrainAs(btnDeposit) {
                    // Uses the same margins as the bell so both buttons share one top and bottom
                    // edge.
                    linkTo(parent.top, parent.bottom, topMargin = 17.dp, bottomMargin = 9.dp)
                    // Anchored to the bell rather than the parent, so the deposit button always
                    // sits 6dp left of the bell.
                    end.linkTo(btnBell.start, 6.dp)
                    width = Dimension.preferredWrapContent
                }
                .background(DefaultPalette.Color36)
                .padding(horizontal = 8.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    headerDepositClick(viewModel)
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(id = R.string.deposit),
                color = DefaultPalette.Color04,
                maxLines = 1,
                style = AppTypography.buttonLabel,
            )
        }

    }
}
