package com.vellaria.cn.app.ui.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.vellaria.cn.app.data.models.response.PlayerPromotions

// Builds the promotions section: a single promotion shows as a banner, several promotions show in a
// horizontal row, and the section reports its measured height back to the caller.
@Composable
fun AccountPromotionSection(
    navController: NavController,
    sectionHeight: SnapshotStateList<Int>,
    index: Int,
    promotions: List<PlayerPromotions>,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .onSizeChanged {
                // Writes the measured height in pixels, including both spacers, into the caller's
                // snapshot list, so anything reading it recomposes when the section resizes. The
                // index must already exist in the list, or the write throws.
                sectionHeight[index] = it.height
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        // An empty list also takes the row branch, leaving an empty row between the spacers, so
        // the section still reports about 28dp of height.
        if (promotions.size == 1) {
            Box(
                modifier = Modifier.wrapContentHeight().fillMaxWidth().padding(horizontal = 12.dp),
                contentAlignment = Alignment.TopStart) {
                // The explicit height of 120 applies only to the single banner; row items take the
                // item's default.
                accountPromotionBannerItem(
                    navController = navController,
                    promotion = promotions.first(),
                    height = 120,
                    onNavigateToBottomSheet = onNavigateToBottomSheet,
                    onDismissBottomSheet = onDismissBottomSheet
                )
            }
        } else {
            // The 12dp content padding matches the single banner's horizontal padding, so both
            // layouts share the same edge inset.
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                , contentPadding = PaddingValues(horizontal = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                items(promotions) {
                    accountPromotionBannerItem(
                        navController = navController,
                        promotion = it,
                        onNavigateToBottomSheet = onNavigateToBottomSheet,
                        onDismissBottomSheet = onDismissBottomSheet
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
    }
}
