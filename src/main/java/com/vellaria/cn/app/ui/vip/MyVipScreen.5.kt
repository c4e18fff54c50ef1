package com.vellaria.cn.app.ui.vip

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.VipLevel
import com.vellaria.cn.app.utils.Utils
import app.theme.AppTypography
import app.theme.ColorPalette

// Banner card: background image, badge, current level name, tier points and an outlined button.
@Composable
fun MyVipCardItem(
    model: VipViewModel = hiltViewModel(),
    vipLevel: VipLevel,
    onNavigateToAboutTab: () -> Unit,
) {
    // The rectangle clip keeps the cropped background from drawing outside the fixed 88dp height.
    Box(
        modifier = Modifier
            .height(88.dp)
            .fillMaxWidth()
            .clip(RectangleShape)
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            val (bg, badge, currentLevel, stateText, buttonTag) = createRefs()

            // The URL is the base plus the level's path; if loading fails, the bundled banner is
            // shown instead.
            AsyncImage(
                model = model.imgBaseUrl + vipLevel.bannerImage,
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(bg) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .fillMaxSize(),
                error = painterResource(R.drawable.bg_vip_banner),
                contentScale = ContentScale.Crop
            )

            // The badge is pinned to the top-start corner, and both text rows anchor their start
            // to its end.
            AsyncImage(
                model = model.imgBaseUrl + vipLevel.bannerBadgeImage,
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(badge) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .size(32.dp),
                error = painterResource(R.drawable.ic_vip_badge)
            )

            Text(
                buildAnnotatedString {
                    withStyle(style = AppTypography.textStyleBold12W500.copy(color = ColorPalette.color14)) {
                        append(stringResource(id = R.string.my_vip_current_level))
                    }
                    withStyle(style = AppTypography.textStyleBold14W500.copy(color = ColorPalette.color14)) {
                        // A level with no name shows "-", so the label never ends without a value.
                        append(vipLevel.name ?: "-")
                    }
                },
                modifier = Modifier.constrainAs(currentLevel) {
                    // The level text is centred vertically between the badge top and the button
                    // top.
                    top.linkTo(badge.top)
                    bottom.linkTo(buttonTag.top)
                    start.linkTo(badge.end)
                },
                color = ColorPalette.color14,
                textAlign = TextAlign.Start,
                maxLines = 1,
                style = AppTypography.textStyleBold10W500,
            )

            // If there is no loyalty data or no period points, "0" is shown rather than an empty
            // value.
            val current = model.getLoyalty()
            val points = current?.vipPointsInPeriod
                ?.toDouble()
                ?.let { Utils.formatAmount(it, "CNY", false, "###,##0") }
                ?: "0"
            val pointsText = buildAnnotatedString {
                withStyle(
                    style = AppTypography.pointsLabelStyle.copy(color = ColorPalette.color14)
                ) {
                    // The trailing space separates the label from the number, since the two spans
                    // have different styles.
                    append("${stringResource(id = R.string.my_vip_tier_points)} ")
                }
                withStyle(
                    style = AppTypography.textStyleBoldMont14W500.copy(color = ColorPalette.color14)
                ) {
                    append(points.toString())
                }
            }
            Text(
                text = pointsText,
                modifier = Modifier.constrainAs(stateText) {
                    // The points row sits directly below the button, not below the level text.
                    top.linkTo(buttonTag.bottom)
                    start.linkTo(badge.end)
                },
                textAlign = TextAlign.Start,
                maxLines = 1,
            )

            // The button has no content and zero padding, so only its white outline and click area
            // show. All elevations are zero because a shadow would show through the transparent
            // background.
            OutlinedButton(
                onClick = onNavigateToAboutTab,
                modifier = Modifier.constrainAs(buttonTag) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
                border = BorderStroke(
                    width = 1.dp,
                    color = Color.White
                ),
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 0.dp,
                    disabledElevation = 0.dp,
                    hoveredElevation = 0.dp,
                    focusedElevation = 0.dp,
                ),
                shape = MaterialTheme.shapes.medium,
                content = {},
                contentPadding = PaddingValues(0.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Transparent,
                ),
            )
        }
    }
}
