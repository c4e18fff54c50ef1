/*
 * A composable function object that shows the poker buy-in bottom sheet for one product. It reads
 * titles and ids from shared Ref holders when it composes and chooses a game id from several
 * fallbacks. Closing the sheet forwards to the onDismiss callback it was built with.
 */
package com.vellaria.cn.app.ui.productdetails

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.data.models.response.OverridingParameters
import com.vellaria.cn.app.ui.poker.PokerBuyInBottomSheet
import kotlin.jvm.internal.Ref

internal class ContentLambda(
    private val productTitleRef: Ref.ObjectRef<String>,
    private val gameId: String?,
    private val overridingParameters: OverridingParameters?,
    private val paramsRef: Ref.ObjectRef<Map<String, String>?>,
    private val productIdRef: Ref.ObjectRef<String>,
    private val titleRef: Ref.ObjectRef<String>,
    private val visibleState: MutableState<Boolean>?,
    private val onDismiss: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The first non-null value wins: the explicit gameId, then "gameId" in the overriding
        // parameters, then "gameId" in paramsRef's map, then the product id. For example, with
        // gameId and overridingParameters both null and paramsRef holding "gameId" to "42", the
        // result is "42".
        val resolvedGameId =
            gameId ?: overridingParameters?.parameters?.get(
                "gameId"
            ) ?: paramsRef.element?.get(
                "gameId"
            ) ?: productIdRef.element
        // Each Ref is dereferenced during composition, so values assigned after construction are
        // the ones shown.
        PokerBuyInBottomSheet(
            hiltViewModel(),
            productTitleRef.element,
            resolvedGameId,
            titleRef.element,
            visibleState
        ) { onDismiss.invoke() }
    }
}
