package com.vellaria.cn.app.ui.account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.account.viewmodel.AccountViewModel
import com.vellaria.cn.app.utils.Utils
import app.analytics2.UiState
import app.theme.ColorPalette

@Composable
fun VipSection(
    viewModel: AccountViewModel,
    sectionHeight: SnapshotStateList<Int>,
    sectionIndex: Int,
    shouldShowSnackBar: MutableState<Boolean>,
    snackBarMessage: MutableState<String>,
) {
    // Runs once when the section enters composition. Recomposition does not fetch again.
    LaunchedEffect(Unit) {
        viewModel.getVipConfig()
    }

    // A null value before the first emission falls through to else and draws nothing.
    when (val state = viewModel.vipConfig.observeAsState().value) {
        is UiState.Loading -> {
            AccountVipSectionDefault(sectionHeight, sectionIndex, showSkeleton = true)
        }
        is UiState.Success -> {
            val data = state.data

            var currentPosition = -1
            // Stays -1 when there is no loyalty data or no level matches. With duplicate levels,
            // the last match wins.
            data.vipLevels?.forEachIndexed { i, value ->
                if (viewModel.getLoyalty()?.vipLevel == value.vipLevel) currentPosition = i
            }

            var nextPosition = -1
            data.vipLevels?.forEachIndexed { i, value ->
                if (viewModel.getLoyalty()?.nextVipLevel == value.vipLevel) nextPosition = i
            }

            val lastLvl = viewModel.getLoyalty()?.vipLevel == data.vipLevels?.lastOrNull()?.vipLevel

            // When the next level is not in the list, getOrNull(-1) gives null, so no lock is
            // shown.
            val showLock = data.vipLevels?.getOrNull(nextPosition)?.showLock ?: false

            var currentLvlPoints = "-"
            var currentLvlPointsValue = 0.0
            var nextLvlPoints = "-"
            var nextLvlPointsValue = 0.0

            // Current points are taken only when the player's level is in vipLevels. Otherwise
            // they stay "-" and 0.0, so the remaining amount equals the full points needed.
            // Example: 5000 needed and 1200 earned gives 3800 remaining.
            if (currentPosition != -1) {
                viewModel.getLoyalty()?.vipPointsInPeriod?.let { points->
                    currentLvlPointsValue = points.toDouble()
                    currentLvlPoints = Utils.formatMoney(currentLvlPointsValue,viewModel.getCurrency(),false,"###,##0")?:"-"
                }
            }
            viewModel.getLoyalty()?.pointsNeededForNextVipLevel?.let{ points->
                nextLvlPointsValue = points.toDouble()
                nextLvlPoints = Utils.formatMoney(nextLvlPointsValue, viewModel.getCurrency(),false, "###,##0")?:"-"
            }
            // Missing values count as 0; a negative difference is shown as "-"
            val rem = nextLvlPointsValue - currentLvlPointsValue
            val remainingPoints = if (rem < 0) "-"
                                else Utils.formatMoney(rem,viewModel.getCurrency(),false,"###,##0") ?:"-"

            val modifier = Modifier
                .fillMaxWidth()
                .height(92.dp)
                .onSizeChanged {
                    // Writes the measured pixel height into slot sectionIndex, so sectionHeight
                    // must already hold that index or this throws.
                    sectionHeight[sectionIndex] = it.height
                }

            ConstraintLayout(
                modifier = modifier
            ) {
                val (topLowerLayer, topUpper) = createRefs()
                Box(
                    modifier = Modifier
                        .constrainAs(topLowerLayer) {
                            anchorFullWidthToTop(this)
                        }
                        .fillMaxWidth()
                        .height(26.dp)
                        .background(ColorPalette.getColor28())
                )
                ConstraintLayout(
                    modifier = Modifier
                        .constrainAs(topUpper) {
                            anchorBottomWithSideMargins(this)
                        }
                        .height(87.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(ColorPalette.getColor14())
                ) {
                    AccountVipInnerLayout(
                        modifier = Modifier,
                        lastLvl,
                        showLock,
                        remainingPoints,
                        currentLvlPoints,
                        nextLvlPoints,
                        currentPosition,
                        nextPosition,
                        data,
                        currentLvlPointsValue,
                        nextLvlPointsValue
                    )
                }
            }
        }

        is UiState.Error ->{
            val message = stringResource(R.string.vip_error_fetching_data_try_again_message)
            // Keyed on Unit, so the snackbar is raised once each time the Error state is entered,
            // not on every recomposition. The message is resolved outside the effect because
            // stringResource only works in composition.
            LaunchedEffect(Unit){
                shouldShowSnackBar.value = true
                snackBarMessage.value = message
            }
            AccountVipSectionDefault(sectionHeight, sectionIndex, showSkeleton = false)
        }
        else -> {}
    }
}
