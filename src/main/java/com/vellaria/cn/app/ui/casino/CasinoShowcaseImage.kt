/*
 * Composable wrapper that shows the drawable held in a MutableState as a full-width, 207dp-high
 * image through Coil's AsyncImage. It reads drawable.value during composition, so changing the
 * state recomposes the image.
 */
package com.vellaria.cn.app.ui.casino

import android.graphics.drawable.Drawable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.vellaria.cn.app.R

internal class CasinoShowcaseImage(private val drawable: MutableState<Drawable>) {
    @Composable
    operator fun invoke() {
        AsyncImage(
            model = drawable.value,
            contentDescription = null,
            modifier = Modifier
                .height(207.dp)
                .fillMaxWidth(),
            error = painterResource(R.drawable.ic_invalid_casino_showcase),
            contentScale = ContentScale.FillBounds
        )
    }
}
