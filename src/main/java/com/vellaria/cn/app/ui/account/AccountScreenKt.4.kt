package com.vellaria.cn.app.ui.account

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavController
import com.vellaria.cn.app.R
import app.theme.AppTypography
import app.theme.ColorPalette

/**
 * History card that reports its own measured height into sectionHeight at index.
 */
@Composable
fun MyHistorySection(navController: NavController, sectionHeight:SnapshotStateList<Int>, index:Int) {
    Column(
        Modifier
            .fillMaxWidth()
            .background(ColorPalette.color14)
            .onSizeChanged {
                // sectionHeight must already have an element at index, or this write throws. The
                // value is the measured height in pixels, not dp, and it is rewritten on every
                // size change, which recomposes anything that reads that slot.
                sectionHeight[index] = it.height
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // space
        Spacer(modifier = Modifier.height(16.dp))
        // title
        Text(
            text = stringResource(id = R.string.account_history_section_title),
            modifier = Modifier.padding(horizontal = 12.dp),
            color = ColorPalette.color04,
            style = AppTypography.latoBold14,
            textAlign = TextAlign.Start,
            maxLines = 1,
        )
        // space
        Spacer(modifier = Modifier.height(16.dp))
        // content
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The 12dp lead matches the title's horizontal padding, so the items line up with the
            // heading.
            Spacer(Modifier.width(12.dp))
            MenuItem(
                navController = navController,
                route = "depositwithdrawalhistory",
                iconRes = R.drawable.ic_account_myhistory_deposit,
                title = stringResource(id = R.string.account_history_section_deposit_withdrawal)
            )
            // 16dp gap between the two menu items.
            Spacer(Modifier.width(16.dp))
            MenuItem(
                navController = navController,
                route = "mybettinghistory",
                iconRes = R.drawable.ic_account_myhistory_mybetting,
                title = stringResource(id = R.string.account_history_section_mybetting)
            )
        }
        // space
        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
fun MyWalletItemView(
    @DrawableRes iconRes: Int? = null,
    title:String,
    amount:String,) {
    val shape = RoundedCornerShape(size = 4.dp)
    // Fixed 71dp height with at least 160dp width. The shadow comes before the background, so the
    // background is clipped to the rounded shape.
    ConstraintLayout(
        Modifier
            .shadow(elevation = 4.dp,
                shape = shape,
                spotColor = ColorPalette.color07)
            .background(ColorPalette.color14)
            .height(71.dp)
            .widthIn(min = 160.dp),
        ) {

        val (iconRef, titleRef, amountRef) = createRefs()

        // The icon is optional. When iconRes is null, iconRef stays unused and only the two texts
        // are laid out.
        iconRes?.let{
            Image(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(iconRef) {
                        // 设置 icon 的约束
                        end.linkTo(parent.end)
                        // The icon sits in the top-end corner, sharing the top edge with the title
                        // on the start side.
                        top.linkTo(parent.top)
                    }
                    .size(20.dp),
                contentScale = ContentScale.Fit
            )
        }

        // 设置第一个 item 内容的约束
        Text(
            text = title,
            modifier = Modifier
                .constrainAs(titleRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                },
            color = ColorPalette.color08,
            style = AppTypography.latoRegular12,
            textAlign = TextAlign.Start,
            maxLines = 1,
        )

        // 设置第二个 item 内容的约束
        Text(
            text = amount,
            modifier = Modifier
                .constrainAs(amountRef) {
                    // Only the vertical link is set, placing the amount directly under the title.
                    top.linkTo(titleRef.bottom)
                }
                .padding(horizontal = 12.dp),
            color = ColorPalette.color04,
            style = AppTypography.montserratBold16,
            textAlign = TextAlign.Start,
            maxLines = 1,
        )
    }
}
