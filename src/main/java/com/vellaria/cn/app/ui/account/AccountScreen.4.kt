package com.vellaria.cn.app.ui.account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.theme.AppTypography
import app.theme.ColorPalette

@Composable
fun AccountVipSectionDefault(
	sectionHeight: SnapshotStateList<Int>,
	index: Int,
	isVip: Boolean,
) {
	ConstraintLayout(
		modifier = Modifier
			.fillMaxWidth()
			.height(92.dp)
			// Reports the measured height of this section back to the shared list.
			.onSizeChanged {
				// Height is in pixels, not dp. index must be below sectionHeight.size or the set
				// throws; the write is snapshot state, so readers of the list recompose.
				sectionHeight[index] = it.height
			}
	) {
		val (gradientConstraint, cardConstraint) = createRefs()

		Box(
			modifier = Modifier
				.constrainAs(gradientConstraint){
					top.linkTo(parent.top)
				}
				.fillMaxWidth()
				.height(26.dp)
				.background(
					color = ColorPalette.color28,
				)
		)

		// The 87dp card is bottom-aligned in the 92dp parent, so it starts 5dp down and covers the
		// lower 21dp of the 26dp strip.
		ConstraintLayout(
			modifier = Modifier
				.constrainAs(cardConstraint){
					bottom.linkTo(parent.bottom)
					// With no width set, linking both sides centres the card at its content width.
					start.linkTo(parent.start)
					end.linkTo(parent.end)
				}
				.height(87.dp)
				.clip(
					shape = RoundedCornerShape(4.dp)
				)
				.background(
					color = ColorPalette.color14,
				)
		) {
			AccountVipSectionDefaultInlined(
				isVip = isVip
			)
		}
	}
}

@Composable
fun AppUpdateCounter() {
    // The 2dp top padding leaves a 16x14dp area, so the 14dp circle sits 2dp down and 1dp in from
    // each side.
    Box(
        modifier = Modifier
            .size(16.dp)
			.padding(
				top = 2.dp
			),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .size(14.dp)
                .background(
                    color = ColorPalette.color29,
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "1",
                style = AppTypography.montserratBold8.copy(
                    fontSize = 8.sp,
                ),
            )
        }
    }
}
