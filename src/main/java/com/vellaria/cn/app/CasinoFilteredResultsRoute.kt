/*
 * Builds the casino filtered-results destination by reading sort type, categories and providers
 * from the back-stack entry's arguments. Each is URL-decoded, parsed as JSON, and passed with the
 * controller and sheet callbacks to CasinoFilteredResultsScreen. Missing or blank arguments fall
 * back to a popularity sort and empty lists.
 */
package com.vellaria.cn.app

import navigation.LazyItemContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellaria.cn.app.data.models.SortType
import com.vellaria.cn.app.data.models.response.CasinoCategory
import com.vellaria.cn.app.data.models.response.Providers
import com.vellaria.cn.app.ui.casino.CasinoFilteredResultsScreen
import java.net.URLDecoder
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class CasinoFilteredResultsRoute(
    private val activity: MainActivity,
    private val controller: NavHostController,
    private val onFilterSheet: (@Composable () -> Unit) -> Unit,
    private val onSortSheet: (@Composable () -> Unit) -> Unit,
    private val onBack: () -> Unit,
) : LazyItemContent {

    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Route arguments arrive as URL-encoded JSON
        val encodedSortType = backStackEntry.arguments?.getString("sortType")
        // A null or blank argument skips decoding and takes the elvis default, whose display name
        // is localized while its value stays "Popularity". Malformed encoding or JSON throws from
        // the decode calls and is not caught here.
        val sortType = encodedSortType
            ?.takeIf { it.isNotBlank() }
            ?.let { enc ->
                val json = URLDecoder.decode(enc, "UTF-8")
                Json.decodeFromString<SortType>(json)
            }
            ?: SortType(
                displayName = activity.getString(R.string.casino_filter_sort_by_popularity),
                value = "Popularity"
            )

        val encodedCategories = backStackEntry.arguments?.getString("categories")
        // Same pattern as the sort type; an absent argument and one that decodes to "[]" both give
        // an empty list.
        val categories = encodedCategories
            ?.takeIf { it.isNotBlank() }
            ?.let { enc ->
                val json = URLDecoder.decode(enc, "UTF-8")
                Json.decodeFromString<List<CasinoCategory>>(json)
            }
            ?: emptyList()

        val encodedProviders = backStackEntry.arguments?.getString("providers")
        val providers = encodedProviders
            ?.takeIf { it.isNotBlank() }
            ?.let { enc ->
                val json = URLDecoder.decode(enc, "UTF-8")
                Json.decodeFromString<List<Providers>>(json)
            }
            ?: emptyList()

        // Remembering a wrapper keyed on the callback keeps one lambda instance across
        // recompositions, so the screen is not handed a new parameter each time.
        val filterSheet = remember<(@Composable () -> Unit) -> Unit>(onFilterSheet) {
            { sheet -> onFilterSheet(sheet) }
        }
        val sortSheet = remember<(@Composable () -> Unit) -> Unit>(onSortSheet) {
            { sheet -> onSortSheet(sheet) }
        }

        // The filter callback drives the bottom sheet and the sort callback the floating page,
        // while onBack becomes the dismiss action.
        CasinoFilteredResultsScreen(
            navController = controller,
            onNavigateToBottomSheet = filterSheet,
            onNavigateToFloatingPage = sortSheet,
            onDismissBottomSheet = onBack,
            selectedSortType = sortType,
            selectedCategories = categories,
            selectedProviders = providers
        )
    }
}
