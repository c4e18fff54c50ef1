/*
 * Draws an opt-out confirmation sheet: a centred handle bar on top, then a warning icon, title,
 * body text, divider and a right-aligned pair of back and confirm buttons. It keeps no state and
 * acts on no click itself, so each tap goes straight to the matching caller lambda. An outer
 * Column stacks the handle above a ConstraintLayout, and inside it each element is pinned below
 * the one before. The sheet's height therefore comes from content plus margins.
 */
package com.vellaria.cn.app.ui.promotions

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.common.MansionTertiaryButton
import com.vellaria.cn.app.ui.common.MansionButton
import app.theme.AppTypography
import app.theme.ColorPalette

@Composable
fun OptOutConfirmationBottomSheet(
    onClickBackButton: () -> Unit,
    onClickConfirmButton: () -> Unit
) {

    // Height wraps the content, so the sheet is exactly as tall as the handle spacing plus the
    // constraint layout. Centring matters only for the narrow handle bar, since the layout fills
    // the width anyway.
    Column(
        modifier = Modifier
            .wrapContentHeight() // Ensures the Column adjusts height based on content
            .fillMaxWidth()
            .background(ColorPalette.palette.color14),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Handle Bar
        Spacer(modifier = Modifier.height(12.dp))
        // A Spacer with a background draws the 80 by 2 dp handle bar in color10; it has no drag
        // behaviour of its own.
        Spacer(
            modifier = Modifier
                .height(2.dp)
                .width(80.dp)
                .background(ColorPalette.palette.color10)
        )
        Spacer(modifier = Modifier.height(24.dp))

        // Wrapping height here depends on the vertical chain of links below reaching from
        // parent.top down to parent.bottom.
        ConstraintLayout(
            modifier = Modifier
                .wrapContentHeight() // Adjust content height
                .fillMaxWidth()
        ) {
            // The five references are destructured in order, and each one is bound to exactly one
            // child through constrainAs.
            val (icon, title, body, divider, buttons) = createRefs()

            // Icon
            Image(
                painter = painterResource(id = R.drawable.ic_warning),
                contentDescription = "icon warning",
                modifier = Modifier
                    .constrainAs(icon) {
                        top.linkTo(parent.top)
                        // The icon and title are both linked to parent.top, so their top edges
                        // line up.
                        start.linkTo(parent.start, margin = 12.dp)
                        height = Dimension.value(16.dp)
                        width = Dimension.value(16.dp)
                    }
            )

            // Title
            Text(
                text = stringResource(R.string.optout_title),
                modifier = Modifier
                    .constrainAs(title) {
                        top.linkTo(parent.top)
                        // The title starts 8 dp after the 16 dp icon, so it begins 36 dp from the
                        // left edge (12 + 16 + 8). With fillToConstraints, long text wraps inside
                        // the space that ends 12 dp from the right.
                        start.linkTo(icon.end, margin = 8.dp)
                        end.linkTo(parent.end, margin = 12.dp)
                        height = Dimension.wrapContent
                        width = Dimension.fillToConstraints
                    },
                style = AppTypography.latoBold14
            )

            // Body
            Text(
                text = stringResource(R.string.optout_body),
                modifier = Modifier
                    .constrainAs(body) {
                        top.linkTo(icon.bottom, margin = 12.dp)
                        start.linkTo(parent.start, margin = 12.dp)
                        end.linkTo(parent.end, margin = 12.dp)
                        height = Dimension.wrapContent
                        width = Dimension.fillToConstraints
                    },
                style = AppTypography.latoRegular12
            )

            // Divider
            Divider(
                modifier = Modifier
                    .height(1.dp)
                    .constrainAs(divider) {
                        // The divider sits 32 dp below the body and spans the full width, with no
                        // side margins, unlike the text above it.
                        top.linkTo(body.bottom, margin = 32.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        height = Dimension.wrapContent
                        width = Dimension.fillToConstraints
                    },
                color = ColorPalette.palette.color11
            )

            // Buttons
            Row(
                modifier = Modifier
                    .constrainAs(buttons) {
                        top.linkTo(divider.bottom, margin = 16.dp)
                        // Linking the bottom to the parent with a 24 dp margin is what makes the
                        // wrapped layout height end 24 dp below the 48 dp buttons.
                        bottom.linkTo(parent.bottom, margin = 24.dp)
                        start.linkTo(parent.start, margin = 12.dp)
                        end.linkTo(parent.end, margin = 12.dp)
                        height = Dimension.wrapContent
                        // The row fills the width between the 12 dp margins, and Arrangement.End
                        // pushes both buttons to the right edge.
                        width = Dimension.fillToConstraints
                    },
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // requiredHeight keeps each button at 48 dp even if the row is measured shorter.
                MansionTertiaryButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .requiredHeight(48.dp),
                    onActionButtonClick = onClickBackButton,
                    true,
                    false,
                    buttonText = stringResource(id = R.string.back)
                )
                // This 8 dp gap separates Back, on the left, from Confirm, on the right.
                Spacer(modifier = Modifier.width(8.dp))
                MansionButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .requiredHeight(48.dp),
                    onActionButtonClick = onClickConfirmButton,
                    true,
                    false,
                    buttonText = stringResource(id = R.string.optout_confirm)
                )
            }
        }
    }
}
