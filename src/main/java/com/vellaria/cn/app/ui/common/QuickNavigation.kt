/*
 * Shows a fixed-height strip of quick-navigation tiles in a five-column grid. A tap on the
 * "trading" tile logs analytics and opens a bottom sheet; a tap on any other tile navigates to
 * that tile's route. QuickNavigation decides what a tap does and hands that action to each
 * QuickNavigationItem, which only draws the icon and label and passes the tapped item back. When
 * both a height list and an index are given, the strip writes its measured pixel height into that
 * slot so a parent can track it.
 */
package com.vellaria.cn.app.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.firebase.analytics.FirebaseAnalytics
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.MainActivityViewModel
import com.vellaria.cn.app.QuickNavItem
import com.vellaria.cn.app.ui.productdetails.ProductDetailsBottomSheet
import app.analytics2.AnalyticsEvents
import app.analytics2.AppsFlyerTracker
import app.theme.AppTypography
import app.theme.ColorPalette

@Composable
fun QuickNavigation(
    list: SnapshotStateList<Int>? = null,
    index: Int? = null,
    model: MainActivityViewModel = hiltViewModel(),
    quickNavRouteItems: List<QuickNavItem>,
    navController: NavController,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit,
) {
    val context = LocalContext.current
    val analytics = FirebaseAnalytics.getInstance(context)

    // Only the "trading" route is handled specially. Every other route string goes straight to
    // navController.navigate, so it must match a registered destination.
    fun onQuickNavItemClick(item: QuickNavItem) {
        when (item.route) {
            "trading" -> {
                // The cast requires the composition's context to be a MainActivity; under any
                // other context it throws ClassCastException.
                AppsFlyerTracker.logTrading(context as MainActivity, model.getAccountProfile(), model.loyalty)
                AnalyticsEvents.logTrading(analytics, model.getAccountProfile(), model.loyalty)
                // The sheet content is passed as a composable lambda, so the caller decides where
                // and when it is shown. The sheet also gets both callbacks, so it can dismiss
                // itself or open further sheets.
                onNavigateToBottomSheet {
                    ProductDetailsBottomSheet(
                        name = "opusbinary",
                        launchType = "sports",
                        onDismissBottomSheet = onDismissBottomSheet,
                        onNavigateToBottomSheet = onNavigateToBottomSheet
                    )
                }
            }

            else -> navController.navigate(item.route)
        }
    }

    // onSizeChanged reports pixels, not dp. For example, 133dp at density 2.0 stores 266. Nothing
    // is written unless both list and index are non-null, and index must be within the list's
    // bounds.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(133.dp)
            .onSizeChanged { size ->
                list?.let { heights ->
                    index?.let { position ->
                        heights[position] = size.height
                    }
                }
            }
    ) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(5), // 5 fixed columns
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(1.dp), // Vertical spacing
            horizontalArrangement = Arrangement.spacedBy(1.dp) // Horizontal spacing
        ) {
            // Items are created by count and each index is looked up in quickNavRouteItems. With 7
            // items, the first row holds 5 tiles and the second row holds 2.
            items(quickNavRouteItems.size) {
                // Inside the trailing lambda, it is the clicked QuickNavItem, which shadows the
                // grid index of the outer lambda.
                QuickNavigationItem(quickNavRouteItems[it]) {
                    onQuickNavItemClick(it)
                }
            }
        }
    }
}

@Composable
fun QuickNavigationItem(item: QuickNavItem, onQuickNavItemClick: (QuickNavItem) -> Unit) {
    val context = LocalContext.current
    val colorPalette = ColorPalette
    
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .semantics(mergeDescendants = false) {
                // Appending the route gives each tile its own description, so the "trading" tile
                // gets "Home_Quick_Navigation_trading".
                contentDescription = "Home_Quick_Navigation_" + item.route
            }
            .fillMaxWidth()
            .background(colorPalette.color14)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // With indication set to null, taps show no ripple. The remembered interaction
                // source survives recomposition.
                onQuickNavItemClick(item)
            }
    ) {
        // The spacers, icon and label stack to 12+20+8+14+12 = 66dp per tile. Two rows plus the
        // 1dp gap fill exactly the 133dp box.
        Spacer(
            modifier = Modifier
                .height(12.dp)
        )
        Image(
            painter = painterResource(id = item.iconRes),
            contentDescription = null,
            modifier = Modifier
                .height(20.dp),
            contentScale = ContentScale.FillHeight
        )
        Spacer(
            modifier = Modifier
                .height(8.dp)
        )
        // The label is held to one line at a fixed 14dp height, so longer text is cut off instead
        // of growing the tile.
        Text(
            text = context.getString(item.labelRes),
            color = colorPalette.color08,
            modifier = Modifier
                .height(14.dp),
            maxLines = 1,
            style = AppTypography.latoBold10,
        )
        Spacer(
            modifier = Modifier
                .height(12.dp)
        )
    }
}
