package com.vellaria.cn.app.ui.vip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.vellaria.cn.app.R
import com.vellaria.cn.app.utils.Utils
import app.theme.AppTypography
import app.theme.ColorPalette

/**
 * Defaults to hiltViewModel(), so every badge under the same ViewModelStoreOwner shares one
 * VipViewModel and reads its apiBaseUrl.
 */
@Composable
fun VipBadgeItem(
    viewModel: VipViewModel = hiltViewModel(),
    modifier: Modifier,
    label: String,
    labelColor: Color = ColorPalette.color06,
    value: String,
    colorCode: String?,
    iconPath: String?
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // iconPath is appended to apiBaseUrl as is, so it must be a relative path; a failed load
        // falls back to the gray badge drawable.
        AsyncImage(
            model = viewModel.apiBaseUrl + iconPath,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            error = painterResource(id = R.drawable.ic_vip_badge_gray_bg)
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = label,
            color = labelColor,
            style = AppTypography.latoRegular12,
            textAlign = TextAlign.Start,
            maxLines = 1,
        )
        Spacer(modifier = Modifier.width(2.dp))
        Text(
            text = value,
            color = Utils.colorFromString(colorCode, "#7F7F7F"),
            style = AppTypography.latoBold12,
            textAlign = TextAlign.Start,
            maxLines = 1
        )
    }
}


/**
 * 依次展示 VIP 卡片与开关区域；isLoading 为 true 时显示加载中的权益区域，否则显示错误状态的权益区域。
 */
@Composable
fun VipConfigDefaultSection(isLoading: Boolean) {
    // VIP卡片与相关内容
    MyVipCardSection()
    // 开关 Section
    Spacer(Modifier.height(8.dp))
    VipConfigToggleSection(isLoading)
    Spacer(Modifier.height(16.dp))
    // The same flag drives the toggle section above, so both show loading together; false always
    // means the error state.
    if(isLoading){
        RebatesCashbackAndExclusivePrivilegesSectionLoading()
    }else{
        RebatesCashbackAndExclusivePrivilegesSectionError()
    }

}


// 辅助：单个 meta item
@Composable
fun VipInfoItem(
    modifier: Modifier,
    label: String,
    labelColor: Color = ColorPalette.color06,
    value: String,
    valueColor: Color = ColorPalette.color04,
    nextLevelValue: String
) {
    Row(modifier, verticalAlignment = androidx.compose.ui.Alignment.CenterVertically, horizontalArrangement = Arrangement.Start
    ) {
        Text(label, color = labelColor, style = AppTypography.latoRegular10, textAlign = TextAlign.Start, maxLines = 1)
        Spacer(modifier = Modifier.width(4.dp))
        // Shows current against next level, e.g. "1200 / 5000", on a single line.
        Text(
            value+" / "+nextLevelValue,
            color = valueColor,
            style = AppTypography.montserratBold12,
            textAlign = TextAlign.Start,
            maxLines = 1
        )
    }
}
