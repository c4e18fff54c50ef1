package com.vellaria.cn.app.ui.common

import android.content.Context
import androidx.annotation.DimenRes
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.response.Country
import app.theme.AppTypography
import app.theme.ColorPalette
import java.io.IOException

@Composable
fun ShimmerItem(
    modifier: Modifier = Modifier,
    @DimenRes height: Int? = null,
    @DimenRes width: Int? = null,
    @DimenRes padding: Int = R.dimen.size_0dp,
    @DimenRes cornerRadius: Int = R.dimen.size_0dp
) {
    // Each dimension is fixed only when its resource is given and otherwise fills the parent.
    // Padding is applied after sizing, so it is taken from inside that size.
    Box(
        modifier = (if (height != null) {
            modifier
                .height(dimensionResource(height))
        } else {
            modifier.fillMaxHeight()
        })
            .let {
                if (width != null) {
                    it.width(dimensionResource(width))
                } else {
                    it.fillMaxWidth()
                }
            }
            .padding(horizontal = dimensionResource(padding))
            .clip(RoundedCornerShape(dimensionResource(cornerRadius)))
            .shimmerEffect()
    )
}

/** Draws an animated gradient sweep over the content as a loading placeholder. */
fun Modifier.shimmerEffect(): Modifier = composed {
    val transition = rememberInfiniteTransition(label = "shimmerTransition")
    // Moves linearly from 0 to 600 px over 1600 ms, then jumps back to 0. At 800 ms the band
    // starts at 300 px.
    val translate = transition.animateFloat(
        label = "shimmerAnimation",
        initialValue = 0f,
        targetValue = 600f,
        animationSpec = infiniteRepeatable(
            animation = tween(1600, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )
    val colorFrom = Color(0xFFCACBCD)
    val colorTo = Color(0xFFF2F2F2).copy(alpha = 0.4f)
    // The band is 400 px wide, from translate to translate + 400. The default clamp tile mode
    // paints colorFrom on both sides of it.
    val shimmerBrush = Brush.linearGradient(
        colors = listOf(colorFrom, colorTo, colorFrom),
        start = Offset(translate.value, 0f),
        end = Offset(translate.value + 400f, 0f)
    )

    background(shimmerBrush)
}

@Composable
fun TabButton(
    selected: Boolean,
    name: String,
    onClick: () -> Unit
) {
    Card(
        modifier = Modifier
            .wrapContentSize()
            .clickable { onClick() },
        shape = RoundedCornerShape(2.dp),
        backgroundColor = if (selected) ColorPalette.color27 else ColorPalette.colorDisabled,
        elevation = 0.dp
    ) {
        Text(
            text = name,
            modifier = Modifier
                .wrapContentSize()
                .padding(horizontal = 12.dp, vertical = 8.dp),
            style = AppTypography.latoBold12,
            color = if (selected) ColorPalette.color29 else ColorPalette.color06
        )
    }
}

/** Reads the country list from the bundled countries.json asset; empty on I/O failure. */
fun getCountries(context: Context): List<Country> {
    // Only IOException is caught, so a missing asset yields an empty list while malformed JSON
    // still throws.
    return try {
        val inputStream = context.assets.open("countries.json")
        val jsonString =
            inputStream.bufferedReader().use { it.readText() }
        inputStream.close()
        val gson = Gson()
        // The anonymous TypeToken subclass keeps the List<Country> element type, which a plain
        // class literal would lose to erasure.
        val listType = object : TypeToken<List<Country>>() {}.type
        gson.fromJson(jsonString, listType)
    } catch (e: IOException) {
        e.printStackTrace()
        emptyList()
    }
}
