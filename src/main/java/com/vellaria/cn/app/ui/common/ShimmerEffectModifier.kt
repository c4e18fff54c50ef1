/*
 * Adds an endlessly sweeping diagonal gradient background to the given modifier. The element's
 * measured size is fed back into state, which sets both the animation range and the band's
 * geometry.
 */
package com.vellaria.cn.app.ui.common

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize

object ShimmerEffectModifier {

    /**
     * Calls remember and an infinite transition, so it must run inside composition.
     */
    @Composable
    operator fun invoke(composedModifier: Modifier): Modifier {
        // Starts at zero, so the first frame animates from 0 to 0. After the first layout, the
        // stored size recomposes with real bounds.
        var sizeImage by remember { mutableStateOf(IntSize.Zero) }

        // Shimmer 效果核心参数
        val shimmerColors = listOf(
            Color(0x80BDBFC4),
            Color(0x80BFC1C6),
            Color(0x80D3D4D7),
            Color(0x80E9EAEB),
        )
        val transition = rememberInfiniteTransition(label = "")
        // 动画效果
        val translateAnimation = transition.animateFloat(
            initialValue = -2 * sizeImage.width.toFloat(),
            targetValue = 2 * sizeImage.width.toFloat(),
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 1500)
            ),
            label = ""
        )

        return composedModifier
            .background(
                brush = Brush.linearGradient(
                    colors = shimmerColors,
                    start = Offset(translateAnimation.value, 0f,),
                    end = Offset(
                        x = translateAnimation.value + sizeImage.width.toFloat(),
                        y = sizeImage.height.toFloat()
                    )
                )
            )
            .onGloballyPositioned {
                // Assigning the same size again does not recompose, because mutableStateOf
                // compares values structurally.
                sizeImage = it.size
            }


    }
}
