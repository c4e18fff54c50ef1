package com.vellaria.cn.app.ui.vip

import android.content.Context
import android.graphics.Color
import android.webkit.WebView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.VipGeneralTerms
import com.vellaria.cn.app.ui.common.ShimmerItem
import app.theme.AppTypography
import app.theme.ColorPalette
import app.analytics2.UiState

/**
 * Shows the VIP general-terms section as a tappable header that expands to reveal the description.
 * A null state, an Error state or any other unhandled state draws nothing.
 */
@Composable
fun HandleGeneralTermsState(state: UiState<VipGeneralTerms>?) {
    // This is remembered outside the state branches, so the expanded flag survives recomposition
    // and state changes (for example Loading to Success). It starts collapsed.
    val isExpanded = remember { mutableStateOf(false) }

    if (state != null) {
        when (state) {
            is UiState.Error -> {
            }

            is UiState.Success -> {
                val header = state.data.header
                val description = state.data.description
                // The section is drawn only when both header and description are non-empty. If
                // either is null or empty, nothing is drawn at all, not even the header.
                if (!header.isNullOrEmpty() && !description.isNullOrEmpty()) {
                    Column(
                        modifier = Modifier
                            .padding(horizontal = dimensionResource(R.dimen.size_12dp)),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.size_16dp)))
                        // The whole header box is the toggle target. Passing a null indication
                        // turns off the ripple or highlight on tap.
                        Box(
                            modifier = Modifier
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = remember(isExpanded) {
                                        {
                                            // This flag drives three things together: the header
                                            // text colour, the arrow icon, and whether the
                                            // description is composed.
                                            isExpanded.value = !isExpanded.value
                                        }
                                    }
                                )
                                .clip(shape = RoundedCornerShape(4.dp))
                                .background(ColorPalette.color14)
                                .padding(12.dp)
                                .fillMaxWidth(),
                            contentAlignment = Alignment.TopStart,
                            content = {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    content = {
                                        Text(
                                            text = header,
                                            modifier = Modifier.weight(1f),
                                            color = if (isExpanded.value) ColorPalette.color04
                                            else ColorPalette.color06,
                                            maxLines = 3,
                                            style = AppTypography.latoBold14
                                        )
                                        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.size_20dp)))
                                        Image(
                                            painter = painterResource(if (isExpanded.value) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down),
                                            contentDescription = null
                                        )
                                    }
                                )
                            }
                        )
                        // The description exists in the composition only while expanded.
                        // Collapsing it disposes the WebView, and expanding again builds a new one
                        // that reloads the HTML.
                        if (isExpanded.value) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(ColorPalette.color12),
                                contentAlignment = Alignment.TopStart,
                                content = {
                                    AndroidView(
                                        factory = remember(state) {
                                            { context: Context ->
                                                WebView(context).apply {
                                                    // A transparent WebView lets the color12 background
                                                    // of the surrounding box show through.
                                                    setBackgroundColor(Color.TRANSPARENT)
                                                    // The description is loaded as inline HTML declared
                                                    // as UTF-8, so markup in it is rendered rather than
                                                    // shown as text.
                                                    loadData(
                                                        state.data.description ?: "",
                                                        "text/html; charset=utf-8",
                                                        "UTF-8"
                                                    )
                                                }
                                            }
                                        },
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(
                                                top = dimensionResource(R.dimen.size_24dp),
                                                end = dimensionResource(R.dimen.size_20dp),
                                                bottom = dimensionResource(R.dimen.size_16dp)
                                            )
                                    )
                                }
                            )
                        }
                    }
                }
            }

            is UiState.Loading -> {
                // Loading: Shimmer
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.size_16dp)))
                    // This placeholder matches the collapsed header box, with the same 12dp
                    // horizontal padding and 4dp corner size, so the layout stays put when Success
                    // replaces Loading.
                    ShimmerItem(
                        heightRes = R.dimen.size_54dp,
                        horizontalPaddingRes = R.dimen.size_12dp,
                        cornerRadiusRes = R.dimen.size_4dp
                    )
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.size_20dp)))
                }
            }

            else -> {
            }
        }
    }
}
