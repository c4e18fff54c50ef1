/*
 * Draws a fixed-size, pill-shaped clickable button that shows a remotely loaded icon followed by a
 * bold text label. The caller's modifier is applied first. The chain then fixes the size, clips to
 * the rounded shape, paints the background and adds the click handler, so each later step works
 * inside the clipped outline. The icon and label sit centred in a row inside the box.
 */
package com.vellaria.cn.app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.vellaria.cn.app.R
import app.theme.AppTypography
import app.theme.ColorPalette

@Composable
fun CommonButtonWithIcon(
    modifier: Modifier = Modifier,
    text: String,
    imageUrl:String? = null,
    backgroundColor: Color = ColorPalette.palette.color63,
    textColor: Color = ColorPalette.palette.color63,
    width: Dp = 50.dp,
    height: Dp = 20.dp,
    imageContentDescription:String? = null,
    onClick: () -> Unit,
    semanticsDescription: String = ""
) {
    Box(
        modifier = modifier
            .semantics(mergeDescendants = false) {
                // 设置语义描述
                contentDescription = semanticsDescription
            }
            .size(width = width, height = height) // 按钮大小
            .clip(RoundedCornerShape(60.dp)) // 使用 clip 来设置圆角
            .background(backgroundColor) // 设置背景颜色
            .clickable { onClick() }, // 处理点击
        contentAlignment = Alignment.Center // 让内容居中
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The image keeps its 15.dp slot even when imageUrl is null, so with the 8.dp spacer
            // the label always starts 23.dp after the row's start.
            AsyncImage(
                model = imageUrl, // 图片 URL
                contentDescription = imageContentDescription, // 图片的内容描述
                modifier = Modifier.size(15.dp) // 设置图片的大小
            )
            Spacer(modifier = Modifier.width(8.dp)) // 添加图文间距

            val latoFontFamily = FontFamily(
                Font(R.font.lato) // Lato 字体
            )
            // Copies the shared style but overrides its colour, size, weight and family, so only
            // the remaining fields come from latoBold16.
            val latoBold16 = AppTypography.latoBold16.copy(
                color = textColor, // 设置文字颜色
                fontSize = 14.sp,        // 设置文字大小
                fontWeight = FontWeight.Bold, // 设置字体加粗
                fontFamily = latoFontFamily, // 应用字体
            )
            Text(
                text = text,
                style = latoBold16
            )
        }
    }
}
