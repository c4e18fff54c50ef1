/*
 * Builds the view-all poker destination from two back-stack arguments, a product list and a title,
 * and passes them with the controller and sheet callbacks into ViewAllPokerGamesScreen. The list
 * is URL-decoded and parsed as JSON, while the title is read as plain text.
 */
package com.vellaria.cn.app

import navigation.LazyItemContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellaria.cn.app.data.models.response.PokerProduct
import com.vellaria.cn.app.ui.poker.ViewAllPokerGamesScreen
import java.net.URLDecoder
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class ViewAllPokerRoute(
    private val controller: NavHostController,
    private val onSheetRequest: (@Composable () -> Unit) -> Unit,
    private val onBack: () -> Unit,
) : LazyItemContent {

    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // The product list arrives as URL-encoded JSON
        val encodedProducts = backStackEntry.arguments?.getString("pokerProducts")
        // A null or blank argument gives an empty list without decoding; bad encoding or JSON
        // throws from the decode calls and is not caught.
        val products = encodedProducts
            ?.takeIf { it.isNotBlank() }
            ?.let { enc ->
                val json = URLDecoder.decode(enc, "UTF-8")
                Json.decodeFromString<List<PokerProduct>>(json)
            }
            ?: emptyList()

        // A missing title becomes an empty string rather than null.
        val title = backStackEntry.arguments?.getString("title") ?: ""
        // Remembered so the wrapper keeps one identity across recompositions while onSheetRequest
        // is unchanged.
        val sheetRequest = remember<(@Composable () -> Unit) -> Unit>(onSheetRequest) {
            { sheet -> onSheetRequest(sheet) }
        }

        ViewAllPokerGamesScreen(
            navController = controller,
            title = title,
            pokerProducts = products,
            onNavigateToBottomSheet = sheetRequest,
            onDismissBottomSheet = onBack
        )
    }
}
