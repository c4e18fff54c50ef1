/*
 * Renders a sheet from a VipPopupMessage: a background image layered under a column with a small
 * bar, a badge, a title, an HTML body in a WebView and a button. The column reports its own pixel
 * height into state, and the background image reads that state to size itself, so the image lines
 * up with the column one recomposition later. If the background fails to load, the WebView text
 * turns grey. The button closes the sheet and then opens the "vip" route.
 */
package com.vellaria.cn.app.ui.common

import android.graphics.Color
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.VipPopupMessage
import com.vellaria.cn.app.utils.Utils
import app.theme.AppTypography
import app.theme.ColorPalette

/**
 * Both image URLs are made by plain concatenation of baseUrl and a path from data, with no
 * separator added between them.
 */
@Composable
fun PopUpBottomSheetScreen(
    navController: NavController,
    onDismissBottomSheet: () -> Unit,
    data: VipPopupMessage,
    baseUrl: String,
) {
    // Used only with Utils.toDp to turn the column's measured pixel height into the background
    // image's height.
    val density = LocalDensity.current
    val palette = ColorPalette
    // The column's last measured height in pixels. It starts at 0, so on the first frame the
    // background image has zero height until onSizeChanged writes a value.
    val bottomBackground = remember { mutableIntStateOf(0) }
    // CSS text colour for the WebView body, switched to grey when the background image fails to
    // load. It is read in the AndroidView update block, so the page reloads when it changes.
    val bottomColor = remember { mutableStateOf("#FFFFFF") }

    // Box draws its children in order, so the background image is painted first and the column is
    // painted over it, both from the top edge.
    Box(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        // Background image follows the measured height of the content column
        AsyncImage(
            modifier = Modifier.fillMaxWidth().height(Utils.toDp(density, bottomBackground.intValue.toFloat()).dp),
            model = baseUrl + data.backgroundImage,
            contentScale = ContentScale.Crop,
            contentDescription = null,
            onError = {
                bottomColor.value = "#646974"
            }
        )
        // Box takes the height of its tallest child, and the image is sized to match the column,
        // so writing the height here settles after one extra pass instead of growing.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .onSizeChanged { size ->
                    bottomBackground.intValue = size.height
                },
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {

            Spacer(modifier = Modifier.height(8.dp))
            // An 80 by 2 dp bar in palette.color51, centred by the column's horizontal alignment.
            Spacer(
                modifier = Modifier
                    .width(80.dp)
                    .height(2.dp)
                    .background(color = palette.color51)
            )
            Spacer(modifier = Modifier.height(28.dp))
            // This image has no onError, so a failed badge load changes no colours, unlike the
            // background image.
            AsyncImage(
                modifier = Modifier.size(40.dp),
                model = baseUrl + data.badgeImage,
                contentScale = ContentScale.Fit,
                contentDescription = null,
            )

            Spacer(modifier = Modifier.height(12.dp))
            // A null message gives an empty title, but the Text is still laid out.
            Text(
                text = data.message?.title ?: "",
                color = palette.color14,
                style = AppTypography.latoBold14
            )
            // factory creates the WebView once. update runs after creation and again whenever
            // bottomColor, which it reads, changes.
            AndroidView(
                factory = { webContext ->
                    WebView(webContext).apply {
                        // Transparent, so the background image shows behind the HTML text.
                        setBackgroundColor(Color.TRANSPARENT)
                    }
                }, update = { webView ->
                    webView.apply {
                        // A zero body margin and padding keep the HTML flush with the column's
                        // edges, and the body colour comes from bottomColor.
                        val style =
                            ("<html><head><meta http-equiv='Content-Type' content='text/html' charset='UTF-8' /><style> \n" +
                                    "                    body { \n" +
                                    "                        margin: 0; \n" +
                                    "                        padding: 0;\n" +
                                    "                        color: ${bottomColor.value}; \n" +
                                    "                    }</style></head><body>").trimMargin()
                        // Null contents leave an empty but still styled body.
                        val html = "$style${data.message?.contents ?: ""}</body></html>"
                        val encoding = "UTF-8"
                        // With a null base URL the page loads as about:blank.
                        loadDataWithBaseURL(null, html, "text/html", encoding, null)
                    }
                }, modifier = Modifier.fillMaxWidth()
            )

            // clip comes before background so the fill gets rounded corners. padding comes after
            // it, so it insets the label inside the coloured area. indication = null removes the
            // press ripple.
            Box(
                modifier = Modifier
                    .height(40.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(palette.color14)
                    .padding(horizontal = 16.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // The sheet is dismissed before the "vip" navigation starts.
                        onDismissBottomSheet.invoke()
                        navController.navigate("vip")
                    },
                contentAlignment = Alignment.Center,
            ) {
                // data.color goes through Utils.colorFromString with "#646974" as its second
                // argument, the same grey used when the background image fails.
                Text(
                    text = stringResource(R.string.go_to_my_vip),
                    color = Utils.colorFromString(data.color, "#646974"),
                    maxLines = 1,
                    style = AppTypography.latoBold16
                )
            }
            // This spacer is part of the measured height, so the background image also covers it.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
