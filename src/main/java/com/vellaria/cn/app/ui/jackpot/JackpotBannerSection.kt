/*
 * Shows a clickable jackpot banner. It asks the view model for jackpot data once, then draws a
 * background image, a logo, a label and an amount in CNY. If the data has tier entries, a
 * coroutine cycles the label and amount through the tiers every five seconds. Otherwise it shows
 * the grand jackpot label and amount. The banner, label and amount sit in remembered state, so
 * nothing is drawn until a successful state has supplied a banner.
 */
package com.vellaria.cn.app.ui.jackpot

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import app.analytics2.UiState
import app.theme.AppTypography
import app.theme.ColorPalette
import coil.compose.AsyncImage
import com.vellaria.cn.app.data.models.response.JackpotBanner
import com.vellaria.cn.app.ui.jackpot.viewmodel.JackpotBannerViewModel
import com.vellaria.cn.app.utils.Utils
import kotlinx.coroutines.delay

@Composable
fun JackpotBannerSection(
    modifier: Modifier = Modifier,
    viewModel: JackpotBannerViewModel = hiltViewModel(),
    onClick: () -> Unit
) {
    // Prefixed to the relative background and logo paths to form the image URLs.
    val appMsiteUrl = viewModel.apiBaseUrl
    var jackpotBanner by remember { mutableStateOf<JackpotBanner?>(null) }
    var tierLabel by remember { mutableStateOf("") }
    var tierAmount by remember { mutableStateOf("") }

    // Keyed on Unit, so the fetch runs once when the composable enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.getJackpots()
    }

    // Only a Success state writes the remembered values. Any other state leaves them as they were,
    // so a banner already shown stays visible.
    when (val state = viewModel.jackpotsLiveData.observeAsState().value) {
        is UiState.Success -> {
            val (jackpotBannerData, jackpotTierListData,) = state.data
            jackpotBanner = jackpotBannerData
            // With no tiers, the label and amount change only when jackpotAmount is non-null. The
            // amount is the formatted money plus " 元", or just " 元" if formatting returns null.
            if (jackpotTierListData.isNullOrEmpty()) {
                jackpotBanner?.jackpotAmount?.let {
                    tierLabel = jackpotBanner?.grandJackpotLabel ?: ""
                    tierAmount = (Utils.formatMoney(it, "CNY") ?: "") + " 元"
                }
            } else {
                // Rotates through the tiers every 5 seconds
                LaunchedEffect(Unit) {
                    // Keyed on Unit, so this loop keeps the tier list it first captured. Later
                    // Success states with a different list do not restart it. The index starts at
                    // 0 to match the first tier, which is shown at once.
                    var index = 0
                    tierLabel = jackpotBanner?.tier1Label ?: ""
                    // The amount prefers maxWinningAmount, then tierPrizePool, then 0.0.
                    tierAmount = (Utils.formatMoney(jackpotTierListData[0].maxWinningAmount ?: jackpotTierListData[0].tierPrizePool ?: 0.0, "CNY") ?: "") + " 元"
                    // A single tier needs no rotation, so the coroutine ends after showing it.
                    if (jackpotTierListData.size <= 1) {
                        return@LaunchedEffect
                    }
                    delay(5000)
                    while (true) {
                        // Wraps around at the end; with three tiers the index runs 1, 2, 0, 1 and
                        // so on.
                        if (index == jackpotTierListData.size - 1) {
                            index = 0
                        } else {
                            index++
                        }
                        // Only three tier labels exist. A fourth or later tier gets an empty label
                        // while its amount still shows.
                        tierLabel = when (index) {
                            0 -> jackpotBanner?.tier1Label
                            1 -> jackpotBanner?.tier2Label
                            2 -> jackpotBanner?.tier3Label
                            else -> null
                        }?: ""
                        tierAmount = (Utils.formatMoney(jackpotTierListData[index].maxWinningAmount ?: jackpotTierListData[index].tierPrizePool ?: 0.0, "CNY") ?: "") + " 元"
                        delay(5000)
                    }
                }
            }
        }
        else -> {}
    }
    // Nothing is laid out while no banner has arrived.
    jackpotBanner?.let { jackpotBanner ->
        ConstraintLayout(
            modifier = modifier
                .fillMaxWidth()
                .height(78.dp)
                .clickable { onClick.invoke() },
        ) {
            val (background, logo, tierLabelComposable, tierAmountComposable) = createRefs()
            // Inset 11dp from the top and bottom of the 78dp row, so the image is 56dp tall and
            // spans the full width.
            AsyncImage(
                model = appMsiteUrl + jackpotBanner.backgroundImage,
                contentDescription = null,
                modifier = Modifier.constrainAs(background) {
                    top.linkTo(parent.top, margin = 11.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom, margin = 11.dp)
                    width = Dimension.fillToConstraints
                },
                contentScale = ContentScale.FillWidth
            )
            // Spans the full row height, vertically centred, 14dp from the start edge, so it
            // overhangs the inset background.
            AsyncImage(
                model = appMsiteUrl + jackpotBanner.logo,
                contentDescription = null,
                modifier = Modifier.constrainAs(logo) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start, margin = 14.dp)
                    bottom.linkTo(parent.bottom)
                },
                contentScale = ContentScale.FillHeight
            )
            // The label sits 19dp from the top and the amount (below) 19dp from the bottom. Both
            // are centred horizontally.
            Text(
                text = tierLabel,
                modifier = Modifier.constrainAs(tierLabelComposable) {
                    top.linkTo(parent.top, margin = 19.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                color = ColorPalette.color14,
                maxLines = 1,
                style = AppTypography.montserratBold14
            )
            Text(
                text = tierAmount,
                modifier = Modifier.constrainAs(tierAmountComposable) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom, margin = 19.dp)
                },
                color = ColorPalette.color36,
                maxLines = 1,
                style = AppTypography.montserratBold16
            )
        }
    }
}
