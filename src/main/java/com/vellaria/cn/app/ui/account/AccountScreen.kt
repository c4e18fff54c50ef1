package com.vellaria.cn.app.ui.account

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.account.viewmodel.AccountViewModel
import java.time.LocalDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.delay
import app.theme.ColorPalette

@Composable
fun AboutUsSection(
    model: AccountViewModel = hiltViewModel(),
    sectionHeight: SnapshotStateList<Int>,
    index: Int,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit,
    isBottomSheetDismissible: MutableState<Boolean>,
    context: Context
) {
    Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier =
            Modifier.fillMaxWidth().background(ColorPalette.palette.getColor14()).onSizeChanged {
                // Stores this section's measured height at index, again on every size change.
                // index must already exist in sectionHeight.
                sectionHeight[index] = it.height
            }
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
        ) {
            Spacer(modifier = Modifier.width(12.dp))
            val aboutUs = stringResource(R.string.account_label_about_us)
            MenuItem(
                    iconRes = R.drawable.ic_account_about_us,
                    title = aboutUs,
                    onNavigateToBottomSheet = onNavigateToBottomSheet,
                    onDismissBottomSheet = onDismissBottomSheet,
                    requestCode = 100
            )
            Spacer(modifier = Modifier.width(16.dp))
            MenuItem(
                    iconRes = R.drawable.ic_account_affiliates,
                    title = stringResource(R.string.account_label_affiliates),
                    requestCode = 101,
                    context = context
            )
            Spacer(modifier = Modifier.width(16.dp))
            // Formats the terms URL with helpUrl and playerId, and passes it as title2 on the
            // terms item.
            val title2 =
                    stringResource(R.string.terms_of_use_url, model.helpUrl, model.playerId)
            MenuItem(
                    iconRes = R.drawable.ic_account_terms,
                    title = stringResource(R.string.account_label_terms),
                    requestCode = 102,
                    context = context,
                    title2 = title2,
            )
            if (model.isAppUpdateRequired) {
                Spacer(modifier = Modifier.width(16.dp))
                MenuItem(
                        iconRes = R.drawable.ic_account_update,
                        title = stringResource(R.string.account_label_update),
                        onNavigateToBottomSheet = onNavigateToBottomSheet,
                        onDismissBottomSheet = onDismissBottomSheet,
                        isBottomSheetDismissible = isBottomSheetDismissible,
                        requestCode = 103
                )
                Spacer(modifier = Modifier.width(4.dp))
                AppUpdateCounter()
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
fun AppUpdateCounter() {
    // Starts at 5 but drops to 4 on the effect's first pass, so 5 is only seen before that first
    // decrement.
    var remaining by remember { mutableIntStateOf(5) }
    // Keyed on Unit, so the loop starts once each time this enters composition. It is cancelled at
    // delay() when it leaves, for example when isAppUpdateRequired turns false.
    LaunchedEffect(Unit) {
        while (true) {
            val now = LocalDateTime.now()
            val midnight = now.plusDays(1).withHour(0).withMinute(0).withSecond(0).withNano(0)
            // Both sides use the same offset, so it cancels and this is the wall-clock gap. Nanos
            // are dropped, so it is always at least 1: at 23:59:58.7 it gives 2.
            val secondsUntilMidnight = (midnight.toEpochSecond(ZoneOffset.UTC) - now.toEpochSecond(ZoneOffset.UTC)).toInt()
            remaining--
            if (remaining <= 0) {
                // The reset never reaches past midnight. At 23:59:57 the count restarts at 3, not
                // 5. The decrement to 0 and this reset happen before delay(), so 0 is not shown.
                remaining = 5.coerceAtMost(secondsUntilMidnight)
            }
            delay(1000) // 1秒（ミリ秒）遅延
        }
    }
    AnimatedSlideInCounter(remaining, Modifier.padding(4.dp))
}
