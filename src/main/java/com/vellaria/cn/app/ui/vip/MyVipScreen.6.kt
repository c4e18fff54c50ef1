package com.vellaria.cn.app.ui.vip

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.common.DarkOutlinedButton
import app.theme.AppTypography
import app.theme.ColorPalette

// Banner card of the VIP screen with placeholder values for the current level and tier points.
@Composable
fun MyVipCardSectionDefault() {
    // Clipping keeps the cropped background image inside this 88dp box, since Crop can scale it
    // past the bounds.
    Box (modifier = Modifier
        .height(88.dp)
        .fillMaxWidth()
        .clip(RectangleShape)){
        ConstraintLayout (modifier = Modifier
            .fillMaxSize()
        ) {
            val (bgVipBanner, ivBadge,tvCurrentLevel,
                tvTierPoints,btnSeeAllLevels) = createRefs()
            // Declared first so it draws beneath the badge, texts and button. Multiply with
            // color09 darkens the banner behind the text.
            Image(
                painter = painterResource(R.drawable.bg_vip_banner),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(bgVipBanner) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .fillMaxSize(),
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(ColorPalette.color09, BlendMode.Multiply)
            )
            Image(
                painter = painterResource(R.drawable.ic_vip_badge),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(ivBadge) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .size(32.dp)
            )
            Text(
                modifier = Modifier.constrainAs(tvCurrentLevel) {
                    // Level text aligns to the badge's top edge and tier points to its bottom, so
                    // the two lines share the 32dp badge height.
                    top.linkTo(ivBadge.top)
                    start.linkTo(ivBadge.end)
                    // Bounded by the badge end and the button start so the text sits between them;
                    // maxLines keeps it to one line.
                    end.linkTo(btnSeeAllLevels.start)
                },
                text = "${stringResource(R.string.my_vip_current_level)} -",
                textAlign = TextAlign.Start,
                color = ColorPalette.color14,
                maxLines = 1,
                style = AppTypography.latoBold10,
            )
            Text(
                modifier = Modifier.constrainAs(tvTierPoints) {
                    bottom.linkTo(ivBadge.bottom)
                    start.linkTo(ivBadge.end)
                    end.linkTo(btnSeeAllLevels.start)
                },
                text = "${stringResource(R.string.my_vip_tier_points)} -",
                textAlign = TextAlign.Start,
                color = ColorPalette.color14,
                maxLines = 1,
                style = AppTypography.latoBold10,
            )
            DarkOutlinedButton(
                modifier = Modifier.constrainAs(btnSeeAllLevels) {
                    // Top and bottom links centre the button vertically, while the badge stays
                    // pinned to the top.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                },
                onClick = {},
                enabled = true,
                loading = false,
                text = stringResource(R.string.see_all_levels)
            )
        }
    }
}
