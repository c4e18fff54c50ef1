/*
 * Draws the casino game, promotions and game provider sections top to bottom in one column. Each
 * section shows a loading placeholder, its content or nothing, depending on its UiState. Every
 * section gets the same navigation controller and bottom-sheet callbacks. Spacers of 12 and 24 dp
 * always frame the column. The 8 dp gap appears only while promotions load or have content, and
 * the 16 dp gap appears only when providers have content.
 */
package com.vellaria.cn.app.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import app.analytics2.UiState

import com.vellaria.cn.app.data.models.response.PlayerPromotions
import com.vellaria.cn.app.data.models.response.ViewTypeCasinoGameProviders
import com.vellaria.cn.app.data.models.response.ViewTypeCasinoSectionWithThreeRows
import com.vellaria.cn.app.ui.casino.CasinoHorizontalSectionLoading
import com.vellaria.cn.app.ui.casino.CasinoSection
import com.vellaria.cn.app.ui.casino.GameProvidersSection
import com.vellaria.cn.app.ui.common.PromotionLoading
import com.vellaria.cn.app.ui.common.PromotionSection

internal class HomeSectionsContent(
    private val casinoState: UiState<ViewTypeCasinoSectionWithThreeRows?>,
    private val controller: NavController,
    private val function: (@Composable () -> Unit) -> Unit,
    private val onAction: () -> Unit,
    private val promotionsState: UiState<List<PlayerPromotions>>?,
    private val providersState: UiState<ViewTypeCasinoGameProviders?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.wrapContentHeight().fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(12.dp))
            // Any UiState other than Loading or Success draws nothing for the casino block.
            if (casinoState is UiState.Loading) {
                CasinoHorizontalSectionLoading(3)
            } else if (casinoState is UiState.Success) {
                val data = casinoState.data
                // data can be null even on Success, and a null or empty game list hides the
                // section.
                if (!data?.gameList.isNullOrEmpty()) {
                    // At most 30 games are passed, so a list of 45 shows its first 30, laid out
                    // with columns = 3.
                    CasinoSection(
                        navController = controller,
                        title = data?.title,
                        subtitle = data?.category,
                        seeAll = data?.seeAll,
                        gameList = data?.gameList?.take(30),
                        columns = 3,
                        onNavigateToBottomSheet = function,
                        onDismissBottomSheet = onAction
                    )
                }
            }
            // Only promotionsState can be null, and null skips the whole block, including its
            // loading placeholder.
            if (promotionsState != null) {
                if (promotionsState is UiState.Loading) {
                    Spacer(modifier = Modifier.height(8.dp))
                    PromotionLoading()
                } else if (promotionsState is UiState.Success) {
                    val promotions = promotionsState.data
                    // The spacer is inside this check, so an empty promotion list leaves no gap.
                    if (!promotions.isEmpty()) {
                        Spacer(modifier = Modifier.height(8.dp))
                        PromotionSection(
                            navController = controller,
                            promotions = promotions,
                            onNavigateToBottomSheet = function,
                            onDismissBottomSheet = onAction
                        )
                    }
                }
            }
            // While providers load, the casino placeholder is reused with no leading spacer.
            if (providersState is UiState.Loading) {
                CasinoHorizontalSectionLoading(3)
            } else if (providersState is UiState.Success) {
                val data2 = providersState.data
                if (!data2?.providers.isNullOrEmpty()) {
                    Spacer(modifier = Modifier.height(16.dp))
                    // orEmpty only satisfies the type, because the check above has already ruled
                    // out null and empty lists.
                    GameProvidersSection(
                        navController = controller,
                        providers = data2?.providers.orEmpty(),
                        onNavigateToBottomSheet = function,
                        onDismissBottomSheet = onAction
                    )
                }
            }
            // This bottom gap is drawn whatever the three states are.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
