/*
 * Draws one bonus card inside a ConstraintLayout scope: the bonus image fills a box with 5dp
 * rounded corners, and a column of fixed width at the right shows a friendly name and the
 * description. The friendly name is looked up in the activity's waitingBonusListFromCT by matching
 * ids. The scope is reset before any content is emitted. Its helpers hash code is compared before
 * and after composing, and onHelpersChanged fires only when the content altered the helpers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.vellaria.cn.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.theme.AppTypography
import app.theme.ColorPalette
import coil.compose.AsyncImage
import com.vellaria.cn.app.data.models.response.Bonus
import com.vellaria.cn.app.data.models.response.WaitingBonus

class MultipleBonusSectionItemContent(
    private val scope: ConstraintLayoutScope,
    private val index: Int,
    private val onHelpersChanged: () -> Unit,
    private val activity: SignUpBonusActivity,
    private val bonus: Bonus,
) {
    @Composable
    operator fun invoke() {
        // The hash is read before reset() so that the later comparison is against the helpers the
        // scope held from the previous composition.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(
                    RoundedCornerShape(5.dp)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The URL is the base URL and the image path joined with no separator added. If
            // loading fails, the error drawable is shown, cropped like the real image.
            AsyncImage(
                model = "${activity.viewModel.getBaseUrl()}${bonus.image}",
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                error = painterResource(R.drawable.ic_invalid_signup_bonus_item),
                contentScale = ContentScale.Crop
            )
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(end = 4.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier.width(dimensionResource(id = R.dimen.size_104dp)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // When the activity's list is null, this throws, so the activity must set
                    // waitingBonusListFromCT before this card composes.
                    val waitingBonusListFromCT: List<WaitingBonus> =
                        activity.waitingBonusListFromCT
                            ?: throw UninitializedPropertyAccessException("lateinit property waitingBonusListFromCT has not been initialized")
                    // Both ids are compared through their string forms, so values of different
                    // types match when they print alike. When nothing matches, or the name is
                    // null, the text is empty.
                    Text(
                        text = waitingBonusListFromCT.firstOrNull {
                            "${it.bonusIncentiveId}" == "${bonus.id}"
                        }?.bonusFriendlyName ?: "",
                        maxLines = 2,
                        style = AppTypography.montserratBold14.copy(color = ColorPalette.color14),
                    )
                    Text(
                        text = "${bonus.description}",
                        maxLines = 1,
                        style = AppTypography.latoRegular12.copy(color = ColorPalette.color14),
                    )
                }
            }
        }
        // onHelpersChanged is skipped when the composed content left the helpers unchanged, so the
        // caller is only told about real changes.
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }
}
