/*
 * Places a web view, a content bar and a small chevron tab as children of a ConstraintLayout
 * scope, with one shared expanded flag deciding how they are arranged. Each invoke resets the
 * scope, creates three references and constrains every child against the parent or the content
 * bar. While expanded, the content bar is Gone and the tab moves to the parent top. Clicking the
 * tab changes the system bars through the window insets controller and then flips expanded, which
 * recomposes the layout. The helpers hash is compared before and after the declarations, and
 * onHelpersChanged runs if it moved.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION")

package com.vellaria.cn.app

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Visibility
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.theme.ColorPalette

public class ConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val index: Int,
    private val onHelpersChanged: () -> Unit,
    private val expanded: MutableState<Boolean>,
    private val activity: WebViewActivity,
    private val firstState: MutableState<String>,
    private val secondState: MutableState<Boolean>,
    private val title: String
) {
    
    @Composable
    public operator fun invoke() {
        // Remember the helpers' hash so a change during this pass can trigger a re-measure
        val hash = scope.helpersHashCode
        // Clears references and helpers left from the previous pass, so this pass declares every
        // constraint again from scratch.
        scope.reset()
        with(scope) {
            // Only the first three references are used: the content bar, the web view and the tab,
            // in that order.
            val refs = scope.createRefs()
            val contentRef = refs.component1()
            val itemsRef = refs.component2()
            val footerRef = refs.component3()
            // Vertically, the web view always spans the parent from top to bottom. Horizontally,
            // its edges follow the content bar's start and end, and this holds whether or not the
            // bar is visible.
            val modifier: Modifier = Modifier.constrainAs(itemsRef) {
                bottom.linkTo(parent.bottom)
                top.linkTo(parent.top)
                start.linkTo(contentRef.start)
                end.linkTo(contentRef.end)
            }
            // AndroidView runs the factory only when it first creates the view, so the activity's
            // webView is attached once and not rebuilt on recomposition.
            AndroidView(factory = { activity.webView }, modifier = modifier)

            val contentModifier: Modifier = Modifier.constrainAs(contentRef) {
                top.linkTo(parent.top)
                // Reading expanded here ties the bar's visibility to that state. The bar is hidden
                // while expanded and shown at the parent top while collapsed.
                visibility = if (expanded.value) Visibility.Gone else Visibility.Visible
            }.background(ColorPalette.backgroundColor())

            // Nested constraint layout holding the content area: the game bar with title, price,
            // deposit and refresh.
            Box(modifier = contentModifier) {
                WebViewActivityContent(
                    isGameMode = secondState,
                    activity = activity,
                    price = firstState,
                    url = title
                )
            }

            val sizeModifier: Modifier = Modifier.height(16.dp).width(72.dp)
            // The tab is a fixed 72 by 16 dp. When collapsed it sits 4 dp below the content bar.
            // When expanded the bar is Gone, so the tab pins to the parent top instead. In both
            // cases it is centered between the bar's edges.
            val footerModifier: Modifier = if (!expanded.value) {
                sizeModifier.constrainAs(footerRef) {
                    top.linkTo(contentRef.bottom, 4.dp)
                    start.linkTo(contentRef.start)
                    end.linkTo(contentRef.end)
                }
            } else {
                sizeModifier.constrainAs(footerRef) {
                    top.linkTo(parent.top)
                    start.linkTo(contentRef.start)
                    end.linkTo(contentRef.end)
                }
            }
            Card(
                modifier = footerModifier.clickable {
                    val insetsController =
                        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
                    // This branch tests expanded before it is toggled. A click while expanded
                    // hides the system bars, which a swipe can reveal for a moment, and leaves
                    // expanded false. A click while collapsed shows the bars and leaves expanded
                    // true.
                    if (expanded.value) {
                        insetsController.systemBarsBehavior =
                            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                        insetsController.hide(WindowInsetsCompat.Type.systemBars())
                    } else {
                        insetsController.show(WindowInsetsCompat.Type.systemBars())
                    }
                    // Flipping the state triggers recomposition, which updates the bar's
                    // visibility, the tab's position and the chevron's rotation together.
                    expanded.value = !expanded.value
                },
                shape = RoundedCornerShape(2.dp),
                backgroundColor = ColorPalette.cardColor(),
                elevation = 0.dp
            ) {
                // The chevron is turned upside down while expanded
                val imageModifier = Modifier.graphicsLayer(rotationZ = if (expanded.value) 180.0f else 0.0f)
                Image(
                    painter = painterResource(R.drawable.ic_chevron_up),
                    contentDescription = null,
                    modifier = imageModifier
                )
            }
        }
        // If nothing declared in this pass altered the helpers, the callback is skipped.
        if (scope.helpersHashCode != hash) {
            onHelpersChanged.invoke()
        }
    }
}
