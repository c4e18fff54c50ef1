package com.vellaria.cn.app.ui.vip

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.theme.AppTypography
import app.theme.ColorPalette
import com.vellaria.cn.app.R

// VIP progress section filled with placeholder values.
@Composable
fun VipProgressSectionDefault(
    showProgress: Boolean
) {
    Column(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(ColorPalette.color14),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 12.dp)
            ) {
                Text(
                    stringResource(id = R.string.my_vip_progress),
                    Modifier.padding(horizontal = 12.dp),
                    style = AppTypography.latoBold14,
                    textAlign = TextAlign.Start
                )

                ConstraintLayout(
                    Modifier
                        .fillMaxWidth()
                        .height(87.dp)
                ) {
                    // Every reference is created on every pass, including progressRef, which is
                    // used only when showProgress is true.
                    val (
                        currentLevelRef,
                        nextLevelRef,
                        progressRef,
                        divider,
                        totalScoreRef,
                        qualificationPeriodRef
                    ) = createRefs()

                    // 1. 当前等级
                    VipBadgeItem(
                        modifier = Modifier
                            .constrainAs(currentLevelRef) {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                            },
                        text = stringResource(id = R.string.vip_account_current_level),
                        color = ColorPalette.color08,
                        levelName = "-",
                        startTextColor = "#7F7F7F",
                        endTextColor = null
                    )

                    // 2. 下一等级
                    VipBadgeItem(
                        modifier = Modifier
                            .constrainAs(nextLevelRef) {
                                top.linkTo(parent.top)
                                end.linkTo(parent.end)
                            },
                        text = stringResource(id = R.string.my_vip_next_level),
                        color = ColorPalette.color08,
                        levelName = "-",
                        startTextColor = "#7F7F7F",
                        endTextColor = null
                    )

                    // 5. 总积分
                    VipInfoItem(
                        Modifier
                            .constrainAs(totalScoreRef) {
                                bottom.linkTo(parent.bottom)
                                start.linkTo(parent.start)
                            },
                        stringResource(id = R.string.vip_account_total_points),
                        ColorPalette.color08,
                        "-",
                        ColorPalette.color06,
                        "-"
                    )

                    Row(
                        Modifier
                            .constrainAs(qualificationPeriodRef) {
                                // Linking top and bottom to the total-points item centres this row
                                // on it vertically, whatever its height, while end pins it
                                // opposite that item.
                                top.linkTo(totalScoreRef.top)
                                bottom.linkTo(totalScoreRef.bottom)
                                end.linkTo(parent.end)
                            },
                        Arrangement.Start,
                        Alignment.CenterVertically
                    ) {

                        Text(
                            stringResource(R.string.qualification_period),
                            color = ColorPalette.color08,
                            style = AppTypography.latoRegular10,
                            textAlign = TextAlign.Start,
                            maxLines = 1
                        )

                        Spacer(Modifier.width(4.dp))
                        Text(
                            "-",
                            color = ColorPalette.color06,
                            style = AppTypography.montserratBold12,
                            textAlign = TextAlign.Start,
                            maxLines = 1
                        )
                        Spacer(Modifier.width(4.dp))
                        Image(
                            painter = painterResource(id = R.drawable.ic_vip_info),
                            contentDescription = null,
                            Modifier.size(12.dp)
                        )
                    }


                    // 3. 进度条
                    vipProgressLine(
                        Modifier
                            .height(4.dp)
                            .constrainAs(divider) {
                                // Linking both vertical sides centres the 4dp bar in the gap
                                // between the badge row and the total-points row. If either item's
                                // height changes, the bar moves.
                                bottom.linkTo(totalScoreRef.top)
                                top.linkTo(currentLevelRef.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                // Without fillToConstraints the bar would wrap its content width
                                // instead of spanning parent start to end.
                                width = Dimension.fillToConstraints
                            },
                        0.0,
                        1.0,
                        null
                    )
                    // The indicator is drawn only on request, but progressRef is still created
                    // above, so toggling showProgress does not change the reference list.
                    if (showProgress) {
                        CircularProgressIndicator(
                            color = ColorPalette.color01,
                            backgroundColor = ColorPalette.color10,
                            modifier = Modifier
                                .requiredSize(12.dp)
                                .constrainAs(progressRef) {
                                    // The two 4dp margins have opposite signs, so both move the
                                    // centring band upward instead of squeezing it: the top anchor
                                    // becomes the bar's top minus 4dp and the bottom anchor
                                    // becomes the bar's bottom minus 4dp. The 12dp indicator
                                    // therefore centres 4dp above the bar's midline. It has no
                                    // horizontal constraint, so it stays at the start edge.
                                    top.linkTo(divider.top, margin = (-4).dp)
                                    bottom.linkTo(divider.bottom, margin = 4.dp)
                                },
                            strokeWidth = 2.dp
                        )
                    }
                }
            }
        }
    }
}
