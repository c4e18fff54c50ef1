/*
 * Draws one promo code as a small rounded tag, with the code's own background color behind its
 * display name in bold 8sp text.
 */
package com.vellaria.cn.app

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.vellaria.cn.app.data.models.response.Bonus
import app.theme.ColorPalette

// Content of one promo code tag in the LazyRow
internal class TagItemContent(
    private val bonus: Bonus
) {
    /**
     * Needs promoCodes, the entry's backgroundColor and its displayName to be non-null, and index
     * to be in range; otherwise the !! or the list access throws.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // Padding comes before clip and background, so the 10dp vertical and 2dp end space stays
        // outside the colored shape and separates tags. The color string must be a form parseColor
        // accepts, such as #RRGGBB, or it throws.
        val modifier = Modifier
            .padding(0.dp, 10.dp, 2.dp, 10.dp)
            .clip(RoundedCornerShape(2.dp))
            .background(Color(android.graphics.Color.parseColor(bonus.promoCodes!![index].backgroundColor!!)))

        Box(
            modifier = modifier
        ) {
            Text(
                text = bonus.promoCodes!![index].displayName!!,
                modifier = Modifier.padding(4.dp),
                color = ColorPalette.palette.color14,
                fontSize = 8.sp,
                style = TextStyle(fontFamily = FontFamily(Font(R.font.montserrat_bold, FontWeight.Bold)))
            )
        }
    }
}
