/*
 * Renders a static "about" sheet with no parameters, state or callbacks: a short horizontal bar
 * near the top, then a column of titled text sections and a row of four sponsor logos, all on one
 * solid background colour. A ConstraintLayout places only the bar and the column, and the column
 * stacks everything else top to bottom in source order. All wording comes from string resources,
 * so changing the text means editing resources, not this code.
 */
package com.vellaria.cn.app.ui.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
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
import com.vellaria.cn.app.R
import app.theme.AppTypography
import app.theme.ColorPalette

@Composable
fun AboutBottomSheetScreen() {
    // The layout fills the available width but wraps its height, so the sheet is exactly as tall
    // as its content and the background colour covers all of it.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(ColorPalette.color14)
    ) {
        // The destructured refs are matched by position to the two constrainAs calls below, so a
        // new constrained child needs another ref here.
        val (spacer, column) = createRefs()

        Spacer(
            modifier = Modifier
                .constrainAs(spacer) {
                    // Linking both start and end to the parent centres the bar horizontally, 8 dp
                    // below the top edge.
                    top.linkTo(parent.top, 8.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // Wrap-content dimensions leave sizing to the height and width modifiers that
                    // follow, which gives an 80 by 2 dp bar.
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                }
                .height(2.dp)
                .width(80.dp)
                .background(ColorPalette.color10)
        )

        Column(
            modifier = Modifier
                .constrainAs(column) {
                    // The title starts 8 + 2 + 12 + 16 = 38 dp below the sheet's top edge: the
                    // bar's offset, the bar's height, this margin and the column's top padding.
                    top.linkTo(spacer.bottom, 12.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // Linking the bottom to the parent lets the wrap-content parent measure its
                    // height to include the whole column.
                    bottom.linkTo(parent.bottom)
                }
                .padding(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title
            Text(
                text = stringResource(R.string.about_m888_title),
                style = AppTypography.latoBold16
            )

            // Sections are 24 dp apart, and each title sits 4 dp above its description; new
            // sections should keep this rhythm.
            Spacer(modifier = Modifier.height(24.dp))
            // Who we are
            Text(text = stringResource(R.string.about_who_is_m88_title), style = AppTypography.latoBold14)
            Spacer(modifier = Modifier.height(4.dp))
            Text(text = stringResource(R.string.about_who_is_m88_description), textAlign = TextAlign.Start, style = AppTypography.latoRegular12)

            Spacer(modifier = Modifier.height(24.dp))
            // Games and game play
            Text(text = stringResource(R.string.about_m88_games_and_game_play_title), style = AppTypography.latoBold14)
            Spacer(modifier = Modifier.height(4.dp))
            Text(text = stringResource(R.string.about_m88_games_and_game_play_description), textAlign = TextAlign.Start, style = AppTypography.latoRegular12)

            Spacer(modifier = Modifier.height(24.dp))
            // Online security
            Text(text = stringResource(R.string.about_online_security_title), style = AppTypography.latoBold14)
            Spacer(modifier = Modifier.height(4.dp))
            Text(text = stringResource(R.string.about_online_security_description), textAlign = TextAlign.Start, style = AppTypography.latoRegular12)

            Spacer(modifier = Modifier.height(24.dp))
            // Sponsorship
            Text(text = stringResource(R.string.about_sponsorship_title), style = AppTypography.latoBold14)
            Spacer(modifier = Modifier.height(4.dp))
            Text(text = stringResource(R.string.about_sponsorship_description), textAlign = TextAlign.Start, style = AppTypography.latoRegular12)

            Spacer(modifier = Modifier.height(24.dp))
            // Sponsors
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // A null contentDescription makes accessibility services skip each logo, so they
                // are decorative only.
                Image(
                    painter = painterResource(id = R.drawable.ic_sponsor_bournemouth),
                    contentDescription = null,
                    modifier = Modifier.wrapContentSize()
                )
                // The row neither scrolls nor wraps, so the four logos at their natural size plus
                // three 16 dp gaps (48 dp) must fit in the width left after the 12 dp side
                // paddings.
                Spacer(modifier = Modifier.width(16.dp))
                Image(
                    painter = painterResource(id = R.drawable.ic_sponsor_crystal_palace),
                    contentDescription = null,
                    modifier = Modifier.wrapContentSize()
                )
                Spacer(modifier = Modifier.width(16.dp))
                Image(
                    painter = painterResource(id = R.drawable.ic_sponsor_manchester),
                    contentDescription = null,
                    modifier = Modifier.wrapContentSize()
                )
                Spacer(modifier = Modifier.width(16.dp))
                Image(
                    painter = painterResource(id = R.drawable.ic_sponsor_tottenham),
                    contentDescription = null,
                    modifier = Modifier.wrapContentSize()
                )
            }

            Spacer(modifier = Modifier.height(24.dp))
            // Customer service
            Text(text = stringResource(R.string.about_customer_service_title), style = AppTypography.latoBold14)
            Spacer(modifier = Modifier.height(4.dp))
            // The column's 32 dp bottom padding leaves room beneath this last section at the
            // bottom of the sheet.
            Text(text = stringResource(R.string.about_customer_service_description), textAlign = TextAlign.Start, style = AppTypography.latoRegular12)
        }
    }
}
