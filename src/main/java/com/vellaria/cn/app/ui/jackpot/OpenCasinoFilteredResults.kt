/*
 * Dismisses the caller's current UI, then navigates to the casino filtered results route. The
 * route has three path segments: a sort type, a one-entry category list and an empty provider
 * list. Each segment is encoded to JSON with kotlinx.serialization, then URL-encoded as UTF-8, so
 * quotes, slashes and non-ASCII text stay inside one segment.
 */
package com.vellaria.cn.app.ui.jackpot

import android.content.Context
import androidx.navigation.NavController
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.SortType
import com.vellaria.cn.app.data.models.response.CasinoCategory
import com.vellaria.cn.app.data.models.response.Providers
import java.net.URLEncoder
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class OpenCasinoFilteredResults(
    private val onDismiss: () -> Unit,
    private val context: Context,
    private val navController: NavController,
) : Function0<Unit> {

    override fun invoke() {
        // Dismissal runs before the route change is requested.
        onDismiss.invoke()
        // URLEncoder uses form encoding, so spaces become '+'. The sort label is a localized
        // resource string, and the category entry uses fixed non-ASCII text, which is why UTF-8 is
        // named.
        navController.navigate(
            "casinofilteredresults/${
                URLEncoder.encode(
                    Json.encodeToString(
                        SortType(
                            context.getString(R.string.casino_filter_sort_by_popularity),
                            "Popularity"
                        )
                    ),
                    "UTF-8"
                )
            }/${
                URLEncoder.encode(
                    Json.encodeToString(
                        listOf<CasinoCategory>(
                            CasinoCategory(
                                "累积奖金",
                                "累积奖金",
                                false
                            )
                        )
                    ),
                    "UTF-8"
                )
            }/${
                URLEncoder.encode(
                    Json.encodeToString(
                        emptyList<Providers>()
                    ),
                    "UTF-8"
                )
            }"
        )
    }
}
