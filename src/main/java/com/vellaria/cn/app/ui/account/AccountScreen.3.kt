package com.vellaria.cn.app.ui.account

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.vip.VipViewModel
import com.vellaria.cn.app.utils.Utils
import app.theme.AppColors
import app.theme.AppTypography

// One VIP badge in a row: the badge image, its label and the level value.
@Composable
fun AccountVipBadgeItem(
    vipViewModel: VipViewModel = hiltViewModel(),
    modifier: Modifier,
    label: String,
    color: Color = AppColors.defaultText,
    value: String,
    colorHex: String?,
    imagePath: String?,
    isCurrent: Boolean = false
) {
    // Vertical centering lines up the 20dp badge with both text lines.
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The image URL is the API base joined directly with imagePath. If loading fails, the gray
        // badge drawable is shown. The semantics label combines the level value with Current or
        // Next, so the two badges in a row stay distinct.
        AsyncImage(
            model = vipViewModel.getApiBaseUrl() + imagePath,
            contentDescription = null,
            modifier = Modifier
                .semantics { contentDescription = "Account_Menu_Progress_${value}_${if (isCurrent) "Current" else "Next"}_Badge" }.size(20.dp),
            error = painterResource(R.drawable.ic_vip_badge_gray_bg),
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = label, color = color, textAlign = TextAlign.Start, maxLines = 1,
            style = AppTypography.LatoRegularSpan12
        )
        Spacer(modifier = Modifier.width(2.dp))
        // Only the current badge's value gets a level description. Its color comes from colorHex,
        // with #7F7F7F passed as the fallback.
        Text(
            text = value, modifier = Modifier.then(if (isCurrent) Modifier.semantics { contentDescription = "Account_Menu_VIP_Level_$value" } else Modifier),
            color = Utils.colorFromString(colorHex, "#7F7F7F"), textAlign = TextAlign.Start, maxLines = 1,
            style = AppTypography.LatoRegular14
        )
    }
}
