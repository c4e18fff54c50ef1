package com.vellaria.cn.app.ui.casino

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.analytics2.UiState
import app.theme.AppTypography
import app.theme.ColorPalette
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.SortType
import com.vellaria.cn.app.data.models.response.CasinoCategory
import com.vellaria.cn.app.data.models.response.Providers
import com.vellaria.cn.app.ui.common.MansionButton
import com.vellaria.cn.app.ui.common.MansionTertiaryButton
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.net.URLEncoder

/**
 * The casino filters sheet: the categories and providers from the backend as toggles, starting
 * from the given selection, with the number of matching games counted as the selection changes.
 * Clear empties the selection; the results button closes the sheet and opens the filtered results
 * for the selection and the given sort.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CasinoGameFiltersBottomSheet(
    model: CasinoGameFiltersViewModel = hiltViewModel(),
    navController: NavController,
    selectedCategories: List<CasinoCategory>,
    selectedProviders: List<Providers>,
    selectedSortType: SortType = SortType(
        stringResource(R.string.casino_filter_sort_by_popularity),
        "Popularity"
    ),
    onDismiss: () -> Unit,
) {
    val categoriesState by model.categories2.observeAsState()
    val providersState by model.gameProviders.observeAsState()
    val noOfResults by model.noOfResults.observeAsState()
    val categories = remember { mutableStateListOf(*selectedCategories.toTypedArray()) }
    val providers = remember { mutableStateListOf(*selectedProviders.toTypedArray()) }

    LaunchedEffect(Unit) {
        model.loadCategories()
        model.loadGameProviders()
    }
    DisposableEffect(Unit) {
        FiltersDisposableEffect(model)
    }

    // The same keys the filtered results screen sends, so the count matches what it will show.
    val filters = mapOf(
        "sort" to listOf(selectedSortType.value),
        "categoryname" to categories.mapNotNull { it.name },
        "productname" to providers.mapNotNull { it.name },
    )
    LaunchedEffect(filters) {
        model.countResults(filters)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(ColorPalette.color14)
            .padding(12.dp)
    ) {
        Text(text = stringResource(R.string.casino_filter_results), style = AppTypography.latoBold16)
        Spacer(modifier = Modifier.height(16.dp))
        (categoriesState as? UiState.Success)?.data?.let { list ->
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                list.forEach { category ->
                    val selected = categories.any { it.name == category.name }
                    FilterOption(category.displayName ?: category.name ?: "", selected) {
                        if (selected) categories.removeAll { it.name == category.name } else categories.add(category)
                    }
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
        (providersState as? UiState.Success)?.data?.providers?.let { list ->
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                list.forEach { provider ->
                    val selected = providers.any { it.name == provider.name }
                    FilterOption(provider.name ?: "", selected) {
                        if (selected) providers.removeAll { it.name == provider.name } else providers.add(provider)
                    }
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            MansionTertiaryButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .requiredHeight(48.dp),
                onActionButtonClick = {
                    categories.clear()
                    providers.clear()
                },
                enabled = categories.isNotEmpty() || providers.isNotEmpty(),
                isLoading = false,
                buttonText = stringResource(R.string.casino_search_game_clear)
            )
            Spacer(modifier = Modifier.width(8.dp))
            MansionButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .requiredHeight(48.dp),
                onActionButtonClick = {
                    onDismiss()
                    // Each segment is JSON, URL-encoded, in the order sort, categories, providers.
                    val sort = URLEncoder.encode(Json.encodeToString(selectedSortType), "UTF-8")
                    val categoryList = URLEncoder.encode(Json.encodeToString(categories.toList()), "UTF-8")
                    val providerList = URLEncoder.encode(Json.encodeToString(providers.toList()), "UTF-8")
                    navController.navigate("casinofilteredresults/$sort/$categoryList/$providerList")
                },
                enabled = (noOfResults ?: 0) > 0,
                showLoading = noOfResults == null,
                buttonText = stringResource(R.string.no_of_results_found, noOfResults ?: 0)
            )
        }
    }
}

/** One selectable filter value; a selected value is drawn on the accent background. */
@Composable
private fun FilterOption(text: String, selected: Boolean, onClick: () -> Unit) {
    Card(
        modifier = Modifier.clickable(onClick = onClick),
        shape = RoundedCornerShape(4.dp),
        backgroundColor = if (selected) ColorPalette.color27 else ColorPalette.color12,
        elevation = 0.dp
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            style = AppTypography.latoRegular14,
            color = if (selected) ColorPalette.color14 else ColorPalette.color04
        )
    }
}
