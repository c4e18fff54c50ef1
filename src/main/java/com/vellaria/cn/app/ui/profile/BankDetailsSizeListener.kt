package com.vellaria.cn.app.ui.profile

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

// Stores the measured height of an account item, converted to dp.
internal class BankDetailsSizeListener(
    private val density: Density,
    private val heightState: MutableState<Dp>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        val sizePx = layoutCoordinates.size.height
        // Pixel height becomes dp through the current density, e.g. 300 px at density 2.0 gives
        // 150 dp.
        val heightDp = with(density) { sizePx.toDp() }
        // Only a taller item replaces the stored height, as in BankDetailsScreen.
        if (heightDp > heightState.value) {
            heightState.value = heightDp
        }
    }
}
