/*
 * Renders a small filter icon that, when clicked, hands a bottom sheet composable to the showSheet
 * callback supplied by the caller. The sheet is CasinoGameFiltersBottomSheet, preset with the
 * categories, providers and sort type held by this instance, and dismissing it calls onDismiss.
 * The selections are fixed at construction, so a new instance is needed to show updated filters.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.SortType
import com.vellaria.cn.app.data.models.response.CasinoCategory
import com.vellaria.cn.app.data.models.response.Providers

/**
 * Иконка фильтров по клику открывает bottom sheet с настройкой фильтров.
 */
internal class FilterIcon(
    private val showSheet: (@Composable () -> Unit) -> Unit,
    private val navController: NavController,
    private val categories: List<CasinoCategory>,
    private val providers: List<Providers>,
    private val sortType: SortType,
    private val onDismiss: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // A null content description leaves the icon unlabeled for accessibility services.
        Image(
            painter = painterResource(R.drawable.ic_filter),
            contentDescription = null,
            modifier =
                Modifier
                    .size(12.dp)
                    .clickable {
                        // showSheet decides how and where the passed content is displayed; this
                        // class only supplies it.
                        showSheet {
                            CasinoGameFiltersBottomSheet(
                                navController = navController,
                                selectedCategories = categories,
                                selectedProviders = providers,
                                selectedSortType = sortType,
                                onDismiss = onDismiss,
                            )
                        }
                    },
            contentScale = ContentScale.Inside,
        )
    }
}
