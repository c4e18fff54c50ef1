/*
 * Emits one fixed-size card per drawable in state1 into a lazy list, and lets the user pick one by
 * tapping it, which writes that drawable into state2. Reading both states inside this scope means
 * the items are rebuilt when the list or the selection changes, and state2 is shared with whatever
 * else shows the selected image. Selection is checked with ==, so any entries equal to the chosen
 * drawable are all highlighted together.
 */
package com.vellaria.cn.app.ui.casino

import android.graphics.drawable.Drawable

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import app.theme.ColorPalette

import coil.compose.AsyncImage

class ThumbnailStrip(
    val state1: MutableState<List<Drawable>>,
    val state2: MutableState<Drawable?>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.run {
            // The list is read once, so the count given to items and every index lookup come from
            // the same snapshot.
            val drawableList = state1.value
            items(drawableList.size) { index ->
                val item = drawableList[index]
                val shape = RoundedCornerShape(2.dp)
                val color = ColorPalette.palette.color48
                // The selected thumbnail gets a gradient border and full opacity
                val border = item.takeIf { state2.value == item }?.let {
                    BorderStroke(2.dp, Brush.linearGradient(listOf(ColorPalette.palette.color28, ColorPalette.palette.color27)))
                }
                Card(Modifier.height(48.dp).width(80.dp), shape, color, border = border, elevation = 0.dp) {
                    AsyncImage(
                        model = item,
                        contentDescription = null,
                        modifier = Modifier.height(48.dp)
                            .width(80.dp)
                            .clickable(remember { MutableInteractionSource() }, null) { state2.value = item },
                        contentScale = ContentScale.FillBounds,
                        alpha = when {
                            item == state2.value -> 1F
                            else -> .5f
                        }
                    )
                }
            }
        }
    }
}
