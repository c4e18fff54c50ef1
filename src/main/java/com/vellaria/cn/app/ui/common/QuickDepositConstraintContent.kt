/*
 * Draws a message row with a status icon and a close button inside a coloured, shaped surface,
 * with a tinted pointer image below it. Everything is placed in a ConstraintLayoutScope that the
 * caller supplies. invoke must run from composable code inside that layout, because createRefs and
 * constrainAs act on that scope. Closing cancels the job held in the shared jobRef and then runs
 * onClose.
 */
package com.vellaria.cn.app.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.theme.ColorPalette
import com.vellaria.cn.app.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

/** Content of the quick-deposit snack bar: a coloured surface with a triangle pointer below it. */
private class QuickDepositConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,

    private val modifier: Modifier,
    private val color: Color,
    private val iconRes: Int,
    private val text: String,
    private val jobRef: Ref.ObjectRef<Job?>,
    private val onClose: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The surface is constrained as triangleRef and the pointer image as rootRef, and the
        // pointer's constraints refer to triangleRef, so these pairings must be changed together.
        val (rootRef, triangleRef) = scope.createRefs()
        val snackBarShape = MaterialTheme.shapes.small

        val snackBarSurfaceConstraints: ConstrainScope.() -> Unit = {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }

        // The lambda is remembered by triangleRef, so it is rebuilt only when that reference
        // changes. The surface constraints are recreated on every call.
        val triangleConstraints: ConstrainScope.() -> Unit = remember(triangleRef) {
            return@remember {
                // The negative 9dp margin moves the pointer's top 9dp above the bottom of the
                // surface's constrained box. The surface keeps 8dp of padding inside that box, so
                // the pointer overlaps the visible bottom edge by about 1dp.
                top.linkTo(triangleRef.bottom, margin = (-9).dp)
                // Linking both start and end to the parent centres the pointer horizontally.
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        }
        // Padding comes after constrainAs, so the coloured shape is inset 8dp from the edges of
        // its constrained box.
        Surface(
            modifier = with(scope) { modifier.constrainAs(triangleRef, snackBarSurfaceConstraints) }
                .fillMaxWidth().padding(8.dp),
            shape = snackBarShape,
            color = color,
        ) {
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = "status icon",
                    modifier = Modifier.requiredSize(12.dp),
                )
                // The weight lets the text take the width left over after the two 12dp icons and
                // the 8dp gaps, which keeps the close icon at the end.
                Box(
                    modifier = modifier.weight(3f),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The text colour comes from the palette and never from color, which only sets
                    // the background and the pointer tint.
                    Text(
                        text = text,
                        color = ColorPalette.palette.color04,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
                Image(
                    painter = painterResource(R.drawable.ic_close_base20),
                    contentDescription = "close icon",
                    modifier = Modifier.size(12.dp).clickable {
                        // If no job is stored, nothing is cancelled, but onClose still runs.
                        jobRef.element?.cancel()
                        onClose()
                    },
                )
            }
        }
        // The tint repaints the drawable in the surface colour so the pointer matches it, and
        // FillWidth scales the drawable to the 18dp width.
        Image(
            painter = painterResource(R.drawable.ic_drawble_triangle_red),
            contentScale = ContentScale.FillWidth,
            contentDescription = null,
            modifier = with(scope) { Modifier.constrainAs(rootRef, triangleConstraints) }
                .size(width = 18.dp, height = 6.dp),
            colorFilter = ColorFilter.tint(color)
        )
    }
}
