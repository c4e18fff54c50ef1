package com.vellaria.cn.app.ui.vip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.vellaria.cn.app.data.models.RebatesCashbackPrivileges
import app.theme.AppTypography
import app.theme.ColorPalette

@Composable
fun MyVipScreen(
    model: VipViewModel = hiltViewModel(),
    navController: NavController,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit,
    onNavigateToAboutTab: () -> Unit
) {
    // Each observed value is null until its LiveData first emits, so the state handlers below must
    // accept null.
    val vipConfigData by model.vipConfigData.observeAsState()
    val promotions by model.promotions.observeAsState()
    val vipGeneralTermsHandler by model.vipGeneralTerms.observeAsState()

    // Keyed on Unit, these fetches run once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        model.fetchVipConfig()
        model.fetchPromotions()
        model.fetchVipGeneralTerms()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = ColorPalette.color11),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Spacer(modifier = Modifier.height(2.dp))

        handleVipConfigState(
            state = vipConfigData,
            onNavigateToAboutTab = onNavigateToAboutTab
        )

        handlePromotionsState(
            navController,
            promotions,
            onNavigateToBottomSheet,
            onDismissBottomSheet
        )

        HandleGeneralTermsState(
            state = vipGeneralTermsHandler
        )

        Spacer(modifier = Modifier.height(80.dp))
    }
}

@Composable
fun RebatesAndCashbackPrivilegesItem(item: RebatesCashbackPrivileges) {

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = ColorPalette.color14)
            .padding(vertical = 12.dp),
        contentAlignment = Alignment.TopStart
    ) {

        // A null amount becomes an empty string, so the row still lays out with the text beside
        // it.
        val percentage = item.privilegeAmount ?: ""

        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {

            // Only values longer than six characters get the "%" added. "12.34567" (8 chars) shows
            // as "12.34%", while "12.5" (4 chars) shows unchanged, with no "%".
            Text(
                // Long amounts are cut to five characters and shown as a percentage
                text = if(percentage.length > 6) {
                    "${percentage.take(5)}%"
                } else percentage,
                modifier = Modifier.wrapContentHeight(),
                style = AppTypography.montserratBold14,
                textAlign = TextAlign.Start
            )

            Text(
                text = item.privilegeText ?: "",
                modifier = Modifier.weight(1f),
                color = ColorPalette.color06,
                textAlign = TextAlign.Start,
                style = AppTypography.latoRegular12
            )
        }
    }
}

@Composable
fun RebatesCashbackAndExclusivePrivilegesSectionError() {
    // The error state shows a flat, square, empty card in the same color as the item rows.
    Card(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        shape = RoundedCornerShape(0.dp),
        backgroundColor = ColorPalette.color14,
        elevation = 0.dp,
        content = {}
    )
}
