/*
 * Builds a jackpot winners screen in Compose. The page asks the view model to load winners once,
 * observes its result, and from a success result derives three things: the distinct jackpot type
 * names, four time-filter labels, and a page count at ten rows per page. These values sit in
 * remembered state that feeds two copies of a shared dropdown, which writes the user's pick back
 * into state owned by the page. Below the filters come page navigation, a divider and the casino
 * games section built from the caller's game list. Loading, error and not-yet-loaded results leave
 * all state unchanged.
 */
package com.vellaria.cn.app.ui.jackpot

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.analytics2.UiState
import app.theme.AppTypography
import app.theme.ColorPalette
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.response.Game
import com.vellaria.cn.app.data.models.response.JackpotWinners
import com.vellaria.cn.app.data.models.response.WinnersData
import com.vellaria.cn.app.ui.jackpot.viewmodel.InhouseProgressiveJackpotViewModel
import kotlin.math.ceil

/**
 * A 40dp field showing a small label above the current value, with a menu of options. The caller
 * owns selectedItem, so a pick made here reaches the caller on its next recomposition.
 */
@Composable
fun WinnersJackpotDropdown(
    modifier: Modifier,
    label: String,
    list: List<String>?,
    selectedItem: MutableState<String>
) {
    // Each dropdown keeps its own expanded flag, and remember keeps it across recompositions.
    var isDropdownExpanded by remember {
        mutableStateOf(false)
    }
    Box(
        modifier
            .height(40.dp)
            .fillMaxWidth()
            .background(ColorPalette.palette.color12, RoundedCornerShape(4.dp))
            .padding(horizontal = 12.dp)
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                // Toggling rather than setting true lets a second tap on the field close the open
                // menu. With indication set to null, taps show no ripple.
                isDropdownExpanded = !isDropdownExpanded
            },
        contentAlignment = Alignment.TopStart
    ) {

        Row(
            Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Text view
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(text = label, color = ColorPalette.palette.color06, style = AppTypography.latoRegular8)
                Spacer(Modifier.height(1.dp))
                // Shows whatever selectedItem holds, which stays an empty string until the caller
                // fills it.
                Text(text = selectedItem.value, style = AppTypography.latoRegular12)
            }

            Image(
                painter = painterResource(id = R.drawable.ic_dropwdown),
                modifier = Modifier.requiredSize(12.dp),
                contentDescription = null
            )
        }

        // A dismiss request, such as a tap outside or back, closes the menu and keeps the
        // selection. The 256dp height cap makes long lists scroll inside the menu.
        DropdownMenu(expanded = isDropdownExpanded,
            onDismissRequest = { isDropdownExpanded = false },
            modifier = Modifier.sizeIn(maxHeight = 256.dp)
        ) {
            // A null list skips the loop, so the menu opens with no items.
            list?.forEach { option ->
                DropdownMenuItem(
                    onClick = {
                        selectedItem.value = option
                        isDropdownExpanded = false
                    },
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                ) {
                    Text(text = option, style =AppTypography.latoRegular12)
                }
            }
        }
    }
}

@Composable
fun WinnersJackpotPageNavSection(pageCount: Int, selectedPage: MutableState<Int>) {

}

/**
 * Hosts the filters, paging and casino section. Data from the view model is turned into filter
 * state directly during composition.
 */
@Composable
fun WinnersJackpotPage(
    model: InhouseProgressiveJackpotViewModel = hiltViewModel(),
    casinoList: List<Game>,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit,
) {
    // A null list means no success result has arrived yet. The dropdown then shows an empty menu.
    val jackpotEntries = remember { mutableStateOf<List<String>?>(null) }
    val selectedJackpotEntry = remember { mutableStateOf("") }
    val dateFilterList = remember { mutableStateOf<List<String>?>(null) }
    val selectedTimeFilter = remember { mutableStateOf("") }
    // Page numbering starts at 1.
    val currentPageIndex = remember { mutableIntStateOf(1) }
    val totalPages = remember { mutableIntStateOf(0) }
    val jackpotWinnersList = remember { mutableStateOf<List<WinnersData>?>(null) }

    // Background data loading
    LaunchedEffect(Unit) {
        // A Unit key runs this once each time the page enters composition, not on every
        // recomposition.
        model.getJackpotWinners()
    }

    // ViewModel state
    val jackpotWinners = model.getJackpotWinnersData().observeAsState().value

    // Data processing
    when (jackpotWinners) {
        is UiState.Success<JackpotWinners> -> {
            // The payload list can be null, in which case the safe calls below skip all state
            // updates.
            val winnersData = jackpotWinners.data.data

            // distinctBy keeps the first row of each type name, in list order, and treats null
            // names as one group that then maps to "". For example, types [A, B, A, null] give [A,
            // B, ""].
            winnersData?.distinctBy { it.jackpotTypeName }?.let { distinctData ->
                val distinctEntries = distinctData.map { it.jackpotTypeName ?: "" }
                jackpotEntries.value = distinctEntries
                // Keeps the current type while it is still offered and otherwise picks the first
                // one. An empty list leaves the selection as it was.
                if (distinctEntries.isNotEmpty() && selectedJackpotEntry.value !in distinctEntries) {
                    selectedJackpotEntry.value = distinctEntries[0]
                }
                // The labels come from string resources, so they follow the device locale. They
                // are rebuilt on each recomposition that reaches this branch.
                val timeFilters = listOf(
                    stringResource(id = R.string.jackpot_today_label),
                    stringResource(id = R.string.jackpot_this_week_label),
                    stringResource(id = R.string.jackpot_current_month_label),
                    stringResource(id = R.string.jackpot_last_three_months_label)
                )
                dateFilterList.value = timeFilters
                // Keeps the current pick while it is in the list; otherwise picks the first label.
                if (selectedTimeFilter.value !in timeFilters) {
                    selectedTimeFilter.value = timeFilters.firstOrNull().orEmpty()
                }
                jackpotWinnersList.value = winnersData
                // Ten winners per page, rounded up. For example, 25 rows give 2.5 and then 3
                // pages, 10 rows give 1 page, and 0 rows give 0 pages.
                totalPages.intValue = ceil((winnersData.size.toDouble() / 10)).toInt()
            }
        }

        is UiState.Loading -> {
        }

        is UiState.Error -> {
        }

        // This is the observed value before the LiveData has emitted anything.
        null -> {
            // Data not loaded yet
        }
    }

    // UI Layout
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both dropdowns take weight 1f, so they split the row width equally around the fixed
            // 8dp spacer.
            Row(
                modifier = Modifier
                    .padding(12.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Jackpot Type Entry Dropdown
                WinnersJackpotDropdown(modifier = Modifier.weight(1f),
                    label = stringResource(id = R.string.jackpot_type_label),
                    list = jackpotEntries?.value,
                    selectedItem = selectedJackpotEntry
                )

                // The spacer width is fixed, so only the two dropdowns grow or shrink with the
                // screen.
                Spacer(modifier = Modifier.width(8.dp))

                // Time Filter Dropdown
                WinnersJackpotDropdown(modifier = Modifier.weight(1f),
                    label = stringResource(id = R.string.jackpot_date_awarded_dropdown_label),
                    list = dateFilterList?.value,
                    selectedItem = selectedTimeFilter
                )
            }

            // Page navigation
            WinnersJackpotPageNavSection(pageCount = totalPages.intValue, selectedPage = currentPageIndex)
            // Spacing between the page navigation and the divider.
            Spacer(Modifier.height(16.dp))

            // Padding applied after fillMaxWidth insets the 1dp line by 12dp on each side.
            Divider(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth().padding(horizontal = 12.dp),
                color = ColorPalette.palette.color11
            )

            // Spacing between the divider and the casino games section.
            Spacer(Modifier.height(24.dp))

            // Casino Games Section
            JackpotCasinoSection(
                gameList = casinoList,
                onNavigateToBottomSheet = onNavigateToBottomSheet,
                onDismissBottomSheet = onDismissBottomSheet
            )

            // Bottom spacing, so the casino section does not end flush with the edge of the scroll
            // area.
            Spacer(Modifier.height(24.dp))
        }
    }
}
