package com.vellaria.cn.app.ui.vip

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.theme.AppTypography
import app.theme.ColorPalette

/**
 * Content of one VIP level requirement card: the label at the top and the amount under it, both
 * from the card's start.
 */
@Composable
fun ConstraintLayoutScope.VipLevelRequirementLayoutContent(title: String, amount: String) {
    val (titleRef, amountRef) = createRefs()
    Text(
        text = title,
        modifier = Modifier.constrainAs(titleRef) {
            top.linkTo(parent.top, margin = 12.dp)
            start.linkTo(parent.start, margin = 8.dp)
        },
        color = ColorPalette.color06,
        style = AppTypography.latoRegular10,
        maxLines = 1
    )
    Text(
        text = amount,
        modifier = Modifier.constrainAs(amountRef) {
            top.linkTo(titleRef.bottom, margin = 4.dp)
            start.linkTo(parent.start, margin = 8.dp)
        },
        color = ColorPalette.color04,
        style = AppTypography.montserratBold14,
        maxLines = 1
    )
}
