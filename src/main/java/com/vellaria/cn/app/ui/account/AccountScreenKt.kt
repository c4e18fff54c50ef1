package com.vellaria.cn.app.ui.account

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.vellaria.cn.app.BuildConfig
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.response.CmsPromotionsCategory
import com.vellaria.cn.app.data.models.response.PlayerPromotions
import com.vellaria.cn.app.ui.promotions.PromotionsViewModel
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.theme.ColorPalette
import java.net.URLEncoder
import java.util.Calendar
import java.util.Date

/**
 * Promotion banner card. A tap opens the details route when the promotion has an id, otherwise a
 * bottom sheet chosen by launch type. An expired promotion gets a dimmed overlay.
 */
@Composable
fun AccountPromotionBannerItem(
    model: PromotionsViewModel = hiltViewModel(),
    navController: NavController,
    promotion: PlayerPromotions,
    height: Int? = null,
    width: Int? = null,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit
) {

    var categories: List<CmsPromotionsCategory> = emptyList()
    promotion.promotionId?.let {
        // Categories stay empty when the promotion has no id or the lookup returns null.
        categories = model.cmsCategoriesFor(it.toInt()) ?: emptyList()
    }

    Card(
        modifier = Modifier
            .wrapContentSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // A promotion id takes precedence: the launch type is checked only when the id is
                // null.
                if (promotion.promotionId != null) {
                    // Encoded twice over: the navigation route decodes it once
                    val promoEncoded = URLEncoder.encode(Json.encodeToString(promotion), "UTF-8")
                        .replace("%", "%25")
                    // The categories are encoded only once, unlike the promotion above.
                    val categoriesEncoded = URLEncoder.encode(Json.encodeToString(categories), "UTF-8")
                    navController.navigate(
                        "promotiondetails/$promoEncoded/$categoriesEncoded"
                    )
                } else if (promotion.launchType == "casino") {
                    val game = model.getGameById(promotion.gameId)
                    // An unknown game id opens the no-game sheet instead of the game sheet.
                    if (game == null) {
                        onNavigateToBottomSheet {
                            noGameBannerContent(
                                onDismissBottomSheet
                            )
                        }
                    } else {
                        onNavigateToBottomSheet {
                            gameBannerContent(
                                game = game,
                                onClick = onDismissBottomSheet
                            )
                        }
                    }
                } else {
                    onNavigateToBottomSheet {
                        casinoBannerContent(
                            promotion,
                            onDismissBottomSheet,
                            onNavigateToBottomSheet
                        )
                    }
                }
            },
        backgroundColor = ColorPalette.color48,
        elevation = 0.dp
    ) {
        androidx.constraintlayout.compose.ConstraintLayout(
            modifier = (if (height == null) {
                androidx.compose.ui.Modifier.wrapContentHeight()
            } else {
                androidx.compose.ui.Modifier.height(height.dp)
            }).then(if (width == null) {
                Modifier.fillMaxWidth()
            } else {
                androidx.compose.ui.Modifier.width(width.dp)
            }),
        ) {
            val (image) = createRefs()
            var isRemoteLoaded by remember { mutableStateOf(false) }
            val mCalendar1 = Calendar.getInstance()
            val mCalendar = Calendar.getInstance()
            mCalendar1.time =
                DateUtils.displayDateFormatter.parse(promotion.endDate ?: "") ?: Date()
            // Setting the minute field to -1 on a lenient Calendar moves the time to minute 59 of
            // the previous hour, so an end of 18:30 becomes 17:59 with seconds kept.
            mCalendar1.set(Calendar.MINUTE, -1)
            // Expired once the current time is at or after the shifted end time.
            val isExpired = mCalendar.time >= (mCalendar1.time ?: mCalendar.time)
            var isLoading by remember { mutableStateOf(true) }
            var sizeImage by remember { mutableStateOf(IntSize.Zero) }
            var retryCount by remember { mutableIntStateOf(0) }
            // One retry only: the first error raises retryCount from 0 to 1 and keeps the loading
            // state, and the second error ends loading.
            val maxRetries = 1
            
            // 使用 ViewModel 中的缓存图片
            val cachedImage = promotion.promotionId?.let { model.getCachedImage(it) }
            var remoteImageData by remember { mutableStateOf<ByteArray?>(cachedImage) }
            
            val context = LocalContext.current
            val density = LocalDensity.current
            
            // 如果缓存图片存在，显示缓存图片
            if (cachedImage != null) {
                isLoading = false
                isRemoteLoaded = true
            }
            
            // A null code or id is written as the text "null" in the path.
            val imageUrl = "${BuildConfig.CMS_URL}/cms/cms/empires/upload/promotions/${promotion.cmISOCode}/promotions/${promotion.promotionId}.jpg"
            AsyncImage(
                model = ImageRequest.Builder(context = context)
                    .data(imageUrl)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .listener(
                        onError = { _, _ ->
                            // 如果有缓存图片，不改变加载状态
                            if (cachedImage == null) {
                                if (retryCount < maxRetries) {
                                    retryCount++
                                    isRemoteLoaded = false
                                    isLoading = true
                                    remoteImageData = null
                                } else {
                                    // 达到最大重试次数后才设置为 false
                                    isRemoteLoaded = false
                                    isLoading = false
                                }
                            }
                        },
                        onSuccess = { _, result ->
                            isRemoteLoaded = true
                            isLoading = false
                            if (cachedImage == null) {
                                // 保存缓存到内存，如果缓存失败也不影响显示
                                try {
                                    val imageData = extractImageBytes(result)
                                    // Empty results are not cached, so the next load tries the
                                    // network again.
                                    if (!imageData.isEmpty()) {
                                        remoteImageData = imageData
                                        // Without an id there is no cache key, so the bytes are
                                        // kept only in local state.
                                        if (promotion.promotionId != null) {
                                            model.cacheImage(promotion.promotionId, imageData)
                                        }
                                    }
                                } catch (e: Exception) {
                                    // 缓存保存失败不影响图片显示，继续使用 AsyncImage 显示
                                    e.printStackTrace()
                                }
                            }
                        }
                    )
                    .build(),
                modifier = Modifier
                    .constrainAs(image) {
                        this.width = if (width == null) {
                            Dimension.fillToConstraints
                        } else {
                            Dimension.value(width.dp)
                        }
                        // Without a fixed height the image takes the height last reported by
                        // onSizeChanged, which starts at zero.
                        this.height = Dimension.value(
                            height?.dp ?: with(density) {
                                sizeImage.height.toDp()
                            }
                        )
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    }.onSizeChanged {
                        sizeImage = it
                    },
                filterQuality = FilterQuality.Medium,
                contentScale = ContentScale.Crop,
                contentDescription = null,
            )
            // 只有在加载完成或达到最大重试次数时才显示失败提示
            if (!isRemoteLoaded && (isLoading.not() || retryCount >= maxRetries)) {
                Box(
                    modifier = Modifier
                        .then(if (width == null) Modifier.fillMaxWidth() else Modifier.width(width.dp))
                        .then(if (height == null) Modifier.wrapContentHeight() else Modifier.height(height.dp))
                        .background(color = ColorPalette.color48)
                ) {
                    Text(
                        text = "图片加载失败",
                        color = ColorPalette.color41,
                        fontSize = 14.sp,
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }

            if (isExpired) {
                // Semi-transparent overlay linked to the same edges as the image so it covers the
                // banner.
                Box(
                    modifier = Modifier
                        .constrainAs(createRef()) {
                            this.width = if (width == null) {
                                Dimension.fillToConstraints
                            } else {
                                Dimension.value(width.dp)
                            }
                            this.height = Dimension.fillToConstraints
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                        }
                        .background(color = ColorPalette.color46.copy(0.8f)),
                ) {
                    Text(
                        modifier = Modifier
                            .align(Alignment.Center),
                        text = "已过期",
                        fontSize = 12.sp,
                        color = ColorPalette.color41,
                        fontFamily = FontFamily(Font(R.font.pf_medium))
                    )
                }
            }
        }
    }
}

/**
 * Placeholder row shown while promotions load. Its measured height is written into sectionHeight
 * at index.
 */
@Composable
fun AccountPromotionLoading(
    sectionHeight: SnapshotStateList<Int>,
    index: Int
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .onSizeChanged {
                // index must already exist in sectionHeight, or the assignment throws
                // IndexOutOfBoundsException.
                sectionHeight[index] = it.height
            }
    ) {
        Spacer(
            modifier = Modifier
                .height(16.dp)
        )

        LazyRow(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            state = rememberLazyListState(),
            contentPadding = PaddingValues(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Three placeholder cards, sized like the banners.
            val accountPromotionLoading = listOf(0, 1, 2)

            items(accountPromotionLoading) { item ->
                ShimmerBlock(
                    modifier = Modifier
                        .padding(0.dp)
                        .width(250.67.dp)
                        .height(140.5.dp),
                    shape = RoundedCornerShape(8.dp)
                )
            }
        }

        Spacer(
            modifier = Modifier
                .height(12.dp),
        )
    }
}
