/*
 * Click handler opening filtered results for one category with default filters: a popularity sort,
 * that category alone, and no providers, each serialized to JSON and URL-encoded into a route
 * segment.
 */
package com.vellaria.cn.app.ui.casino

import android.content.Context
import androidx.navigation.NavController
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.SortType
import com.vellaria.cn.app.data.models.response.CasinoCategory
import com.vellaria.cn.app.data.models.response.Providers
import java.net.URLEncoder
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/** По клику переходим к отфильтрованным результатам */
internal class NavigateToFilteredResults(
    private val context: Context,
    private val categoryId: String,
    private val categoryName: String,
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        // The first value comes from string resources and may vary by locale; "Popularity" stays
        // fixed.
        val defaultSortType =
            SortType(
                context.getString(R.string.casino_filter_sort_by_popularity),
                "Popularity",
            )
        val defaultCategories =
            listOf(
                CasinoCategory(
                    categoryId,
                    categoryName,
                    false,
                ),
            )
        val defaultProviders = emptyList<Providers>()

        // Encoding keeps JSON characters such as slashes and quotes from breaking route segments;
        // the empty provider list, "[]", becomes "%5B%5D".
        val encodedSort =
            URLEncoder.encode(
                Json.encodeToString(defaultSortType),
                "UTF-8",
            )
        val encodedCategories =
            URLEncoder.encode(
                Json.encodeToString(defaultCategories),
                "UTF-8",
            )
        val encodedProviders =
            URLEncoder.encode(
                Json.encodeToString(defaultProviders),
                "UTF-8",
            )

        val route = "casinofilteredresults/$encodedSort/$encodedCategories/$encodedProviders"
        // If this route is already on the back stack, that entry and those above it are popped
        // first.
        navController.navigate(route) {
            popUpTo(route) { inclusive = true }
        }
    }
}
