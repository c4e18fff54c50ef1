package com.vellaria.cn.app.ui.vip

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.response.PlayerPromotions
import com.vellaria.cn.app.ui.common.PromotionLoading
import com.vellaria.cn.app.ui.common.PromotionSection
import app.analytics2.UiState

// Decides, from the promotions state, whether to show the loading placeholder,
// the promotions section with its spacing and title, or nothing at all.
@Composable
fun HandlePromotionsState(
    navController: NavController,
    promotionsState: UiState<List<PlayerPromotions>>?,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit
) {
    // A null state and every state other than Loading and Success fall to the empty branch, so
    // errors draw nothing here.
    when (promotionsState) {
        is UiState.Loading -> {
            // This is the same 16dp gap that the loaded section uses.
            Spacer(Modifier.height(16.dp))
            PromotionLoading()
        }
        is UiState.Success -> {
            // An empty list draws nothing, not even the spacer, so no blank gap is left.
            if (promotionsState.data.isNotEmpty()) {
                Spacer(Modifier.height(16.dp))
                val i18n_promotions_subtitle = stringResource(R.string.promotions_section_title)
                PromotionSection(
                    navController = navController,
                    title = i18n_promotions_subtitle,
                    promotions = promotionsState.data,
                    onNavigateToBottomSheet = onNavigateToBottomSheet,
                    onDismissBottomSheet = onDismissBottomSheet
                )

            }
        }
        else -> {
        }
    }
}
