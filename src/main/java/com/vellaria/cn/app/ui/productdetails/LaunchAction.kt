/*
 * Handles a product click in one of two ways. Signed-in users get the poker buy-in sheet swapped
 * into the host's content. Other users are sent to WebViewActivity with a URL, a title, a name
 * and, for most providers, product extras. Every Ref and state holder is read only when the action
 * runs, so the caller may fill them after building it. Both branches call onDismiss before
 * returning.
 */
package com.vellaria.cn.app.ui.productdetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.WebViewActivity
import com.vellaria.cn.app.data.models.response.OverridingParameters
import kotlin.jvm.internal.Ref

internal class LaunchAction(
    private val isLoggedIn: MutableState<Boolean>,
    private val onDismiss: () -> Unit,
    private val setContent: (@Composable () -> Unit) -> Unit,
    private val context: Context,
    private val productTitleRef: Ref.ObjectRef<String>,
    private val gameId: String?,
    private val overridingParameters: OverridingParameters?,
    private val paramsRef: Ref.ObjectRef<Map<String, String>?>,
    private val productIdRef: Ref.ObjectRef<String>,
    private val titleRef: Ref.ObjectRef<String>,
    private val visibleState: MutableState<Boolean>?,
    private val nameRef: Ref.ObjectRef<String>,
    private val productCheckState: MutableState<Boolean>,
    private val productNameRef: Ref.ObjectRef<String?>,
    private val rawGameId: String?,
    private val urlState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        if (isLoggedIn.value) {
            // onDismiss runs before the sheet is installed, and the same callback goes to
            // ContentLambda, so closing the sheet calls it a second time.
            onDismiss.invoke()
            // A new ContentLambda is built and invoked inside the composable each time it
            // composes, so it always uses the current Ref values.
            setContent { ContentLambda(
                productTitleRef,
                gameId,
                overridingParameters,
                paramsRef,
                productIdRef,
                titleRef,
                visibleState
            ) { onDismiss.invoke() }() }
        } else {
            // The context must be a MainActivity here; otherwise the cast throws a
            // ClassCastException.
            val intent = Intent(context as MainActivity, WebViewActivity::class.java)
            val bundle = Bundle()
            bundle.putString("url", urlState.value)
            bundle.putString("title", titleRef.element)
            bundle.putString("name", nameRef.element)
            // These providers are opened without product extras
            if (productCheckState.value) {
                // In this branch, productNameRef is both the tested value and the productName
                // sent. A name of "mglivecasino" adds no product extras, while any other name adds
                // it along with productId.
                if (!arrayOf(
                        "mglivecasino",
                        "evoulutiongaming"
                    ).contains(productNameRef.element)
                ) {
                    bundle.putString("productName", productNameRef.element)
                    bundle.putString("productId", productIdRef.element)
                }
            } else {
                // Here the test uses rawGameId, but productName comes from productTitleRef, so the
                // tested value and the sent name can differ.
                if (!arrayOf("mglivecasino", "evoulutiongaming").contains(rawGameId)) {
                    bundle.putString("productName", productTitleRef.element)
                    bundle.putString("productId", productIdRef.element)
                }
            }

            intent.putExtras(bundle)
            context.startActivity(intent)
            // Dismissal comes after startActivity, so the caller's UI closes once the launch has
            // been requested.
            onDismiss()
        }
    }
}
