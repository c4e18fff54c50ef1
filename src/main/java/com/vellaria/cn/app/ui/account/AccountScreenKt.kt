/*
 * Builds the account page in Jetpack Compose: a header, then a scrolling column of sections (VIP
 * progress, quick navigation, wallet, rewards, profile, history, promotions, contact details,
 * about and version), with a snack bar layer drawn on top. AccountScreen owns a ten-slot
 * SnapshotStateList of pixel heights. Each section receives that list and its own index, writes
 * its measured height there from onSizeChanged, and the screen sums the list to size the scrolling
 * column. Data comes from view model LiveData observed as Compose state. Deposit, sign-up bonus
 * and withdrawal results are consumed once and turned into activity starts, navigation routes or
 * bottom sheets. AccountPromotionBannerItem draws one promotion's remote image with loading,
 * failure and expiry overlays, and routes taps to a details route or a bottom sheet.
 */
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
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.unit.Dp
import com.vellaria.cn.app.DepositActivity
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.QuickNavItem
import com.vellaria.cn.app.SignUpBonusActivity
import com.vellaria.cn.app.WithdrawActivity
import com.vellaria.cn.app.ui.account.viewmodel.AccountViewModel
import com.vellaria.cn.app.ui.common.PopUpSheetEvent
import com.vellaria.cn.app.ui.common.QuickNavigation
import com.vellaria.cn.app.ui.common.MansionSnackBar
import com.vellaria.cn.app.utils.Utils
import app.analytics2.UiState
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.analytics2.ExternalLinks
import app.theme.AppTypography
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.draw.shadow
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.compose.foundation.border
import kotlin.jvm.internal.Ref
import coil.request.SuccessResult
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import java.io.ByteArrayOutputStream
import com.vellaria.cn.app.ui.common.ShimmerItem

/**
 * One promotion card. A null height wraps the content and a null width fills the parent; given
 * values are used as dp. Both callbacks are only called from the card's click handler, never
 * during composition. Taps have three outcomes, checked in this order: a promotion with an id
 * opens the promotiondetails route, a casino launch type opens a game or casino sheet, and
 * anything else opens the product sheet.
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

    // Recomputed on every composition. It stays empty when the promotion has no id or the view
    // model returns null, and only the details route below reads it.
    var categories: List<CmsPromotionsCategory> = emptyList()
    promotion.promotionId?.let {
        categories = model.cmsCategoriesFor(it) ?: emptyList()
    }

    // The clickable has no indication, so a tap draws no ripple. Because the id check comes first,
    // a promotion that has an id never reaches the casino branch, whatever its launchType.
    Card(
        modifier = Modifier
            .wrapContentSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                if (promotion.promotionId != null) {
                    // Encoded twice over: the navigation route decodes it once
                    val promoEncoded = URLEncoder.encode(Json.encodeToString(promotion), "UTF-8")
                        .replace("%", "%25")
                    // Unlike the promotion, the categories are encoded only once, so any percent
                    // escape they contain is decoded a single time by the route. Example: a '/' in
                    // a promotion field becomes %2F and then %252F, and the route's decoding
                    // leaves %2F; the same '/' in a category becomes %2F and arrives as '/'.
                    val categoriesEncoded = URLEncoder.encode(Json.encodeToString(categories), "UTF-8")
                    // Both JSON payloads are path segments of one route string. URLEncoder is what
                    // keeps their slashes from splitting the path.
                    navController.navigate(
                        "promotiondetails/$promoEncoded/$categoriesEncoded"
                    )
                } else if (promotion.launchType == "casino") {
                    val game = model.getGameById(promotion.gameId)
                    // When getGameById finds nothing for the id, the generic casino sheet is shown
                    // instead of a game sheet.
                    if (game == null) {
                        onNavigateToBottomSheet {
                            AccountPromotionBannerCasinoSheet(
                                onDismissBottomSheet
                            )
                        }
                    } else {
                        onNavigateToBottomSheet {
                            AccountPromotionBannerGameSheet(
                                game = game,
                                onDismiss = onDismissBottomSheet
                            )
                        }
                    }
                } else {
                    // The product sheet receives the dismiss callback and also
                    // onNavigateToBottomSheet itself.
                    onNavigateToBottomSheet {
                        AccountPromotionBannerProductSheet(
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
        // Height is either height.dp or wrap content, and width is either width.dp or fill max
        // width. The two modifiers are joined with then, so each size choice is made independently
        // of the other.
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
            // Only the image uses a reference from createRefs; the expiry overlay below creates
            // its own reference with createRef().
            val (image) = createRefs()
            // Becomes true once an image is known to be showing, either from the view model cache
            // or from AsyncImage's onSuccess. Together with isLoading and retryCount, it decides
            // whether the failure box is drawn.
            var isRemoteLoaded by remember { mutableStateOf(false) }
            // mCalendar1 holds the promotion's end time and mCalendar holds the current time. Both
            // are recreated on every composition.
            val mCalendar1 = Calendar.getInstance()
            val mCalendar = Calendar.getInstance()
            // If the parser returns null, the end falls back to the current time. The one-minute
            // shift below then puts that time in the past, so such a promotion counts as expired.
            mCalendar1.time =
                DateUtils.displayDateFormatter.parse(promotion.bonusExpirationDate ?: "") ?: Date()
            // One minute is subtracted from the end time, so an end of 18:30 becomes 18:29 with
            // seconds kept.
            mCalendar1.add(Calendar.MINUTE, -1)
            // The promotion is expired when now is at or after the shifted end. Example: an end of
            // 18:30:00 is shifted to 18:29:00, so the overlay shows at 18:29:00 and does not show
            // at 18:28:59.
            val isExpired = mCalendar.time >= (mCalendar1.time ?: mCalendar.time)
            // Starts true; it turns false on success, on a cached image, or on a final error.
            var isLoading by remember { mutableStateOf(true) }
            // Last measured pixel size of the image, starting at IntSize.Zero. It becomes the
            // image height when no height parameter is given.
            var sizeImage by remember { mutableStateOf(IntSize.Zero) }
            // Counts image errors against maxRetries. It is remembered across recompositions but
            // resets when the card leaves composition.
            var retryCount by remember { mutableIntStateOf(0) }
            val maxRetries = 1
            
            // 使用 ViewModel 中的缓存图片
            val cachedImage = promotion.promotionId?.let { model.getCachedImage(it) }
            // Starts from the view model's cached bytes. onError clears it, and onSuccess fills it
            // with freshly extracted bytes when nothing was cached.
            var remoteImageData by remember { mutableStateOf<ByteArray?>(cachedImage) }
            
            val context = LocalContext.current
            val density = LocalDensity.current
            
            // 如果缓存图片存在，显示缓存图片
            if (cachedImage != null) {
                // These assignments run on every composition while cached bytes exist. As a
                // result, the failure box never appears for a promotion with a cache entry,
                // whatever AsyncImage later reports.
                isLoading = false
                isRemoteLoaded = true
            }
            
            // The address combines the build-time CMS base URL, the promotion's cmISOCode and its
            // id, with a .jpg suffix. Coil's memory and disk caches are both enabled for the
            // request.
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
                                // Trace with maxRetries 1 and no cached bytes: the first error
                                // sets retryCount to 1 and isLoading to true. That already
                                // satisfies retryCount >= maxRetries in the failure test below, so
                                // the failure box appears. Any later error takes the else branch
                                // and sets isLoading to false.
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
                                    // Bytes are extracted only when nothing was cached, so an
                                    // existing cache entry is never overwritten here. An empty
                                    // result, from a drawable that is not a bitmap, is neither
                                    // stored nor cached.
                                    val imageData = extractImageBytes(result)
                                    if (!imageData.isEmpty()) {
                                        remoteImageData = imageData
                                        if (promotion.promotionId != null) {
                                            // Runs inside the listener, after composition. If the
                                            // id is null, the bytes are kept in remoteImageData
                                            // but not cached in the view model.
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
                        // With no width given, the image spans the parent from start to end;
                        // otherwise it takes the fixed width.
                        this.width = if (width == null) {
                            Dimension.fillToConstraints
                        } else {
                            Dimension.value(width.dp)
                        }
                        // Height is the given value, or else the image's own last measured pixel
                        // height converted with the current density. Example: 300 px at density
                        // 2.0 gives 150 dp.
                        this.height = Dimension.value(
                            height?.dp ?: with(density) {
                                sizeImage.height.toDp()
                            }
                        )
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    }.onSizeChanged {
                        // Writing the size triggers recomposition, which feeds the new height back
                        // into the height constraint above.
                        sizeImage = it
                    },
                filterQuality = FilterQuality.Medium,
                contentScale = ContentScale.Crop,
                contentDescription = null,
            )
            // 只有在加载完成或达到最大重试次数时才显示失败提示
            if (!isRemoteLoaded && (isLoading.not() || retryCount >= maxRetries)) {
                // The failure box takes the same fixed or fitting size as the card. It fills that
                // area with the card colour and centres a 14 sp text in color41.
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

            // Drawn after the image, so it sits on top. It tints the card with color46 at 80%
            // alpha and centres a 12 sp label in the pf_medium font.
            if (isExpired) {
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

// The loaded banner as PNG bytes for the view model's image cache; empty when it is no bitmap.
private fun extractImageBytes(result: SuccessResult): ByteArray {
    // Only a BitmapDrawable yields bytes. Any other drawable returns an empty array, which the
    // caller checks with isEmpty before caching.
    val bitmap = (result.drawable as? BitmapDrawable)?.bitmap ?: return ByteArray(0)
    val stream = ByteArrayOutputStream()
    // PNG is lossless, so the quality value 100 does not change the encoded output.
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
    return stream.toByteArray()
}

/**
 * Placeholder for the promotions section while they load: a row of shimmer cards between a 16 dp
 * and a 12 dp spacer. The column's measured height goes into sectionHeight[index], so the account
 * screen's total includes the placeholder.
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
                // index must lie inside the list; AccountScreen passes 6 into its ten-slot list,
                // and an index outside it would throw on assignment.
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
            // Three entries produce three placeholder cards, each 250.67 by 140.5 dp with 8 dp
            // between them.
            val accountPromotionLoading = listOf(0, 1, 2)

            items(accountPromotionLoading) { item ->
                ShimmerItem(
                    modifier = Modifier
                        .padding(0.dp)
                        .width(250.67.dp)
                        .height(140.5.dp),
                    cornerRadius = R.dimen.size_8dp
                )
            }
        }

        Spacer(
            modifier = Modifier
                .height(12.dp),
        )
    }
}

// The account page: lays out its sections, turns view model events into
// navigation and bottom sheets, and hosts the snack bar.
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AccountScreen(
    model: AccountViewModel = hiltViewModel(),
    quickNavRouteItems: List<QuickNavItem>,
    navController: NavController,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit,
    isBottomSheetDismissible: MutableState<Boolean>,
) {
    val context = LocalContext.current
    // Each LiveData is observed as Compose state. A new value recomposes this screen, and the
    // matching block below handles it.
    val launchGameResultState = model.depositResult.observeAsState()
    val promotionsResultState = model.promotions.observeAsState()
    val gameDepositResultState = model.depositSuccessEvent.observeAsState()
    val withdrawalInitiationDataState = model.withdrawalInitiationResult.observeAsState()     //提现按钮 跳转到提现页面
    // These two states are shared between VipSection, which receives them at index 0, and the
    // snack bar at the bottom of this screen.
    var showActiveGameShow = remember { mutableStateOf(false) }
    // Both start hidden with an empty title. Within this file, they change only from VipSection's
    // error branch and from the snack bar's own callbacks.
    var activeGameErrorMessage = remember { mutableStateOf("") }


    // Used only for the PMS withdrawal activity. Its result callback is empty, so the returned
    // ActivityResult is not read.
    val withdrawLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { result: ActivityResult? -> })

    // Runs once when the screen enters composition: it loads promotions first, then checks for an
    // update.
    LaunchedEffect(Unit) {
        model.getPromotions()
        model.checkUpdate()
    }
    // checkUpdate is called again when the screen leaves composition, so it runs both on entry and
    // on exit.
    DisposableEffect(Unit) {
        onDispose {
            model.checkUpdate()
        }
    }


    // The deposit result is handled only when consume() returns a value. Loading does nothing.
    // Success starts DepositActivity, passing the pair's first value as url and its second as
    // parameters. Error chooses between a sheet and the chat dialog.
    launchGameResultState.value?.let {
        it.consume()?.let { state ->
            when (state) {
                is UiState.Loading -> {}
                is UiState.Success -> {
                    // The cast requires this screen to be hosted by MainActivity; any other
                    // context throws ClassCastException at this line.
                    val intent = Intent(context as MainActivity, DepositActivity::class.java)
                    intent.putExtra("url", state.data.first)
                    intent.putExtra("parameters", state.data.second)
                    context.startActivity(intent)
                }

                is UiState.Error -> {
                    // Only the exact error string InternalPlayerNotAllowed shows the deposit error
                    // sheet; every other error opens the chat dialog.
                    if (state.error == "InternalPlayerNotAllowed") {
                        onNavigateToBottomSheet {
                            DepositErrorBottomSheetScreen(
                                navController,
                                onDismissBottomSheet
                            )
                        }
                    } else {
                        (context as MainActivity).showChatDialog()
                    }
                }
            }
        }
    }

    // 打开注册奖励页面
    gameDepositResultState.value?.let {
        // Whatever value consume() returns opens SignUpBonusActivity, with entryPoint set to game
        // in its extras.
        it.consume()?.let { state ->
            val intent = Intent(context as MainActivity, SignUpBonusActivity::class.java)
            val bundle = Bundle()
            bundle.putString("entryPoint", "game")
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
    //提现按钮 跳转到提现页面
    withdrawalInitiationDataState.value?.let {
        it.consume()?.let { state ->
            when (state) {
                is UiState.Loading -> {}
                is UiState.Success -> {
                    // A provider of exactly PMS opens WithdrawActivity through the launcher, with
                    // the redirect URL as a string and isPMS set to true. Any other provider
                    // navigates to the in-app withdraw route.
                    if (state.data.provider == "PMS") {
                        val intent = Intent(context as MainActivity, WithdrawActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("url", state.data.redirectUrl.toString())
                        bundle.putBoolean("isPMS", true)
                        intent.putExtras(bundle)
                        withdrawLauncher.launch(intent)
                    } else {
                        navController.navigate("withdraw")
                    }
                }

                is UiState.Error -> {
                    // A failed withdrawal initiation shows the withdrawal error sheet instead of
                    // navigating anywhere.
                    onNavigateToBottomSheet {
                        WithdrawalInitiationErrorBottomSheet(onDismissBottomSheet)
                    }
                }
            }
        }
    }

    // The outer Box stacks the page column first and the snack bar layer above it, both filling
    // the screen.
    Box(modifier = Modifier
        .fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Column(modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.color11), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

            //头部
            HeaderAccountPage(model, navController)

            // Providing null for LocalOverscrollConfiguration turns off the overscroll effect for
            // the scrolling box inside.
            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                Box(modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()), contentAlignment = Alignment.TopStart) {
                    val density = LocalDensity.current
                    // Holds one pixel height per section, indexed 0 to 9 in the order the sections
                    // appear. Each section overwrites its own slot from onSizeChanged. Because the
                    // list is snapshot state, any write recomposes this block and resizes the
                    // column.
                    val paddingItemHeightState =
                        remember { mutableStateListOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0) }
                    // Pixel total of all reported heights. A section that has not been measured
                    // yet counts as 0.
                    val contentHeight = paddingItemHeightState.sum()
                    // The total is converted with Utils.toDp and a fixed 146 dp is added. The
                    // spacers in the column below add up to 134 dp. Example: if the sections
                    // convert to 800 dp, the column is 946 dp tall.
                    val contentHeightDp: Dp = Utils.toDp(density, contentHeight) + 146.dp

                    // The column's height is fixed to that sum instead of wrapping its content. A
                    // section that never writes its slot adds nothing to the scroll extent, so a
                    // new section needs its own slot in the list and its own index.
                    Column(modifier = Modifier
                        .fillMaxWidth()
                        .height(contentHeightDp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

                        //关于我们
                        VipSection(model, paddingItemHeightState, 0, showActiveGameShow, activeGameErrorMessage)

                        Spacer(modifier = Modifier.height(16.dp))

                        //快速入口导航
                        QuickNavigation(paddingItemHeightState, 1, quickNavRouteItems = quickNavRouteItems, navController = navController, onNavigateToBottomSheet = onNavigateToBottomSheet, onDismissBottomSheet = onDismissBottomSheet)

                        Spacer(modifier = Modifier.height(16.dp))

                        //我的钱包
                        MyWalletSection(model, navController, paddingItemHeightState, 2)

                        //我的权益
                        RewardsSection(navController, paddingItemHeightState, 3)

                        Spacer(modifier = Modifier.height(4.dp))

                        //个人信息
                        ProfileSection(navController, paddingItemHeightState, 4)

                        Spacer(modifier = Modifier.height(4.dp))

                        //我的历史
                        MyHistorySection(navController, paddingItemHeightState, 5)

                        //活动专区
                        promotionsResultState.value?.let { value ->
                            when (value) {
                                is UiState.Loading -> {
                                    // While promotions load, the shimmer row stands in for the
                                    // section and reports its own height into slot 6.
                                    AccountPromotionLoading(paddingItemHeightState, 6)
                                }
                                is UiState.Success<*> -> {
                                    // The cast is unchecked: the element type of the list is not
                                    // verified at runtime.
                                    @Suppress("UNCHECKED_CAST")
                                    val promotionCards = value.data as List<PlayerPromotions>
                                    // Only a non-empty list renders the promotion section, which
                                    // reports into slot 6 as well.
                                    if(promotionCards.isNotEmpty()) {
                                        AccountPromotionSection(navController, paddingItemHeightState, 6,
                                            promotionCards, onNavigateToBottomSheet, onDismissBottomSheet)
                                    } else {
                                        // An empty list, like the other states below, zeroes slot
                                        // 6 so that a height measured earlier stops counting.
                                        // While the state is still null, none of these branches
                                        // run and slot 6 keeps its current value.
                                        LaunchedEffect(Unit) { paddingItemHeightState[6] = 0 }
                                    }
                                }
                                else -> {
                                    // Keyed on Unit, so the reset runs once each time this branch
                                    // enters composition.
                                    LaunchedEffect(Unit) { paddingItemHeightState[6] = 0 }
                                }
                            }
                        }

                        Spacer(modifier = Modifier.height(4.dp))

                        //联系我们
                        ContactUsSection(model, paddingItemHeightState, 7, context)

                        Spacer(modifier = Modifier.height(4.dp))

                        AboutUsSection(
                            sectionHeight = paddingItemHeightState,
                            index = 8,
                            onNavigateToBottomSheet = onNavigateToBottomSheet,
                            onDismissBottomSheet = onDismissBottomSheet,
                            isBottomSheetDismissible = isBottomSheetDismissible,
                            context = context
                        )

                        Spacer(modifier = Modifier.height(4.dp))

                        //当前版本
                        VersionSection(navController, onNavigateToBottomSheet, onDismissBottomSheet, paddingItemHeightState, 9)
                        Spacer(modifier = Modifier.height(82.dp))
                    }
                }
            }
        }
        // 自定义底部弹窗
        Box(modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 64.dp), contentAlignment = Alignment.BottomCenter) {
            // The snack bar is visible while showActiveGameShow is true, and its title is
            // activeGameErrorMessage. Both its timeout and its close button set the flag back to
            // false, and it sits 64 dp above the bottom edge.
            MansionSnackBar(
                              visible = showActiveGameShow.value,
                              title = activeGameErrorMessage.value,
                              event = PopUpSheetEvent.Show,
                              onTimeout = {
                                  showActiveGameShow.value = false
                              },
                              onCloseButtonClick = {
                                  showActiveGameShow.value = false
                              })
        }
    }

}

/**
 * Contact block. It requests its content once on entry and renders children only when the state is
 * Success; in any other state the column is empty but still reports its height. Each text falls
 * back to a string resource when its field is null. The second subtext, email and phone list
 * appear only when present.
 */
@Composable
fun ContactUsSection(viewModel: AccountViewModel, sectionHeight: SnapshotStateList<Int>, index: Int, context: Context) {
    LaunchedEffect(Unit) {
        viewModel.getContactUsContent()
    }

    val contactUsState = viewModel.contactUsContent.observeAsState()
    Column(
        Modifier
            .fillMaxWidth()
            .background(ColorPalette.color14)
            .padding(horizontal = 12.dp)
            .onSizeChanged { size ->
                sectionHeight[index] = size.height
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val result = contactUsState.value
        // Only Success fills the column; Loading, Error and null leave it without children.
        if (result is UiState.Success) {
            val contactUs = result.data
            val title = contactUs?.title
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = title ?: stringResource(R.string.contact_us_title),
                color = ColorPalette.color04,
                style = AppTypography.latoBold14,
                textAlign = TextAlign.Start,
                maxLines = 1
            )
            val subtext = contactUs?.subtext
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = subtext ?: stringResource(R.string.contact_us_message),
                color = ColorPalette.color06,
                style = AppTypography.latoRegular12,
                textAlign = TextAlign.Start,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(8.dp))
            val interactionSource = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier
                    .height(24.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(ColorPalette.color36)
                    .padding(horizontal = 8.dp)
                    .clickable(interactionSource = interactionSource, indication = null) {
                        // Like the other casts in this file, this requires a MainActivity context;
                        // tapping the button starts live chat.
                        val activity = (context as MainActivity)
                        activity.startLiveChat()
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = contactUs?.button ?: stringResource(id = R.string.account_online_chat),
                    maxLines = 1,
                    style = AppTypography.latoBold10
                )
            }
            val subtextTwo = contactUs?.subtextTwo
            if (subtextTwo != null) {
                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    text = subtextTwo,
                    color = ColorPalette.color06,
                    style = AppTypography.latoRegular12,
                    textAlign = TextAlign.Start,
                    maxLines = 1
                )
            }

            val email = contactUs?.email
            if (email != null) {
                Spacer(modifier = Modifier.height(4.dp))
                // Tapping the address hands it to ExternalLinks.sendEmail with the screen's
                // context.
                Text (
                    text = email,
                    modifier = Modifier.clickable(
                        onClick = {
                            ExternalLinks.sendEmail(context, email)
                        }
                    ),
                    color = ColorPalette.color04,
                    style = AppTypography.latoBold12,
                    textAlign = TextAlign.Start,
                    maxLines = 1,
                )
            }

            val contactUsNumbers = contactUs?.contactUs
            if (contactUsNumbers != null) {
                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    text = stringResource(R.string.account_label_call_chat),
                    color = ColorPalette.color06,
                    style = AppTypography.latoRegular12,
                    textAlign = TextAlign.Start,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(10.dp))
                val baseUrl = viewModel.apiBaseUrl
                // The list's height is 21 dp per entry, with 4 dp between entries. Example: 3
                // numbers give a 63 dp box. Each row receives the view model's apiBaseUrl and the
                // number 17.
                LazyColumn(
                    modifier = Modifier
                        .height((21 * contactUsNumbers.size).dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    items(contactUsNumbers) { contactUs ->
                        CallOrCharItem(
                            baseUrl,
                            contactUs,
                            17
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(20.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                val text = contactUs?.subtextThree
                // The third subtext and its 4 dp gap are drawn only when subtextThree is present;
                // the help link follows either way.
                if (text != null) {
                    Text(
                        text = text,
                        color = ColorPalette.color06,
                        style = AppTypography.latoRegular12,
                        textAlign = TextAlign.Start,
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                }
                // The link comes from a string resource formatted with helpUrl() and the player
                // id, with an empty string used when the id is null. It is built during
                // composition and opened with ExternalLinks.openUrl on tap.
                val helpUrl =
                    stringResource(R.string.account_help_center_url, viewModel.helpUrl(), viewModel.playerId ?: "")
                // The link text is helpCenterText, or empty when that field is null. The text ends
                // with an ellipsis if it overflows one line.
                Text(
                    text = contactUs?.helpCenterText ?: "",
                    modifier = Modifier.clickable(
                        onClick = {
                            ExternalLinks.openUrl(context, helpUrl)
                        }
                    ),
                    color = ColorPalette.color04,
                    style = AppTypography.latoBold12,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.width(4.dp))
                Image(
                    painter = painterResource(R.drawable.ic_account_link_out),
                    contentDescription = null,
                    modifier = Modifier.size(10.dp),
                    contentScale = ContentScale.Fit,
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * History block: a title and a row of two menu items leading to the depositwithdrawalhistory and
 * mybettinghistory routes. The items start 12 dp from the edge and sit 16 dp apart. The column
 * writes its measured height into sectionHeight[index].
 */
@Composable
fun MyHistorySection(navController: NavController, sectionHeight:SnapshotStateList<Int>, index:Int) {
    Column(
        Modifier
            .fillMaxWidth()
            .background(ColorPalette.color14)
            .onSizeChanged {
                sectionHeight[index] = it.height
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // space
        Spacer(modifier = Modifier.height(16.dp))
        // title
        Text(
            text = stringResource(id = R.string.account_history_section_title),
            modifier = Modifier.padding(horizontal = 12.dp),
            color = ColorPalette.color04,
            style = AppTypography.latoBold14,
            textAlign = TextAlign.Start,
            maxLines = 1,
        )
        // space
        Spacer(modifier = Modifier.height(16.dp))
        // content
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Spacer(Modifier.width(12.dp))
            MenuItem(
                navController = navController,
                route = "depositwithdrawalhistory",
                iconRes = R.drawable.ic_account_myhistory_deposit,
                title = stringResource(id = R.string.account_history_section_deposit_withdrawal)
            )
            Spacer(Modifier.width(16.dp))
            MenuItem(
                navController = navController,
                route = "mybettinghistory",
                iconRes = R.drawable.ic_account_myhistory_mybetting,
                title = stringResource(id = R.string.account_history_section_mybetting)
            )
        }
        // space
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * One wallet tile, at least 160 dp wide and 71 dp tall, with a 4 dp shadow in color07. The title
 * sits at the top start and the amount directly below it. A 20 dp icon appears at the top end only
 * when iconRes is given.
 */
@Composable
fun MyWalletItemView(
    @DrawableRes iconRes: Int? = null,
    title:String,
    amount:String,) {
    val shape = RoundedCornerShape(size = 4.dp)
    ConstraintLayout(
        Modifier
            .shadow(elevation = 4.dp,
                shape = shape,
                spotColor = ColorPalette.color07)
            .background(ColorPalette.color14)
            .height(71.dp)
            .widthIn(min = 160.dp),
        ) {

        val (iconRef, titleRef, amountRef) = createRefs()

        iconRes?.let{
            Image(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(iconRef) {
                        // 设置 icon 的约束
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    }
                    .size(20.dp),
                contentScale = ContentScale.Fit
            )
        }

        // 设置第一个 item 内容的约束
        Text(
            text = title,
            modifier = Modifier
                .constrainAs(titleRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                },
            color = ColorPalette.color08,
            style = AppTypography.latoRegular12,
            textAlign = TextAlign.Start,
            maxLines = 1,
        )

        // 设置第二个 item 内容的约束
        Text(
            text = amount,
            modifier = Modifier
                .constrainAs(amountRef) {
                    // The amount is linked only vertically, below the title, and carries its own
                    // 12 dp horizontal padding.
                    top.linkTo(titleRef.bottom)
                }
                .padding(horizontal = 12.dp),
            color = ColorPalette.color04,
            style = AppTypography.montserratBold16,
            textAlign = TextAlign.Start,
            maxLines = 1,
        )
    }
}

/**
 * Wallet block with a fixed height of 155 dp. A background image is stretched over the whole
 * layout, a horizontal row of wallets sits 20 dp from the top, the title is placed under the row,
 * and deposit and withdraw buttons sit on the right. Wallets are requested once on entry, and the
 * view model's loading flag is passed to the row content.
 */
@Composable
fun MyWalletSection(
    viewModel: AccountViewModel,
    navController: NavController,
    sectionHeight: SnapshotStateList<Int>,
    index: Int) {
    // Passed through as is, including null before the LiveData has emitted a value.
    val isLoading = viewModel.loading.observeAsState().value

    LaunchedEffect(Unit) {
        viewModel.getAccountWalletList()
    }

    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()
        .height(155.dp)
        .onSizeChanged { size ->
            // Record this section's measured height at its index
            sectionHeight[index] = size.height
        }) {
        val (bg, walletRow, title, withdrawBox, depositBox) = createRefs()
        Image(
            painter = painterResource(id = R.drawable.bg_mywallet),
            contentDescription = null,
            modifier = Modifier.constrainAs(bg) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // fillToConstraints on both axes, together with FillBounds, stretches the image to
                // exactly the layout's size without keeping its aspect ratio.
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            },
            contentScale = ContentScale.FillBounds
        )
        LazyRow(
            modifier = Modifier
                .constrainAs(walletRow) {
                    top.linkTo(parent.top, margin = 20.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        )
        {
            // WalletLazyRowContent returns a function, which is applied to this LazyListScope to
            // add the row's items.
            WalletLazyRowContent(isLoading, viewModel)(this)
        }
        Text(
            stringResource(R.string.account_my_wallet),
            modifier = Modifier.constrainAs(title) {
                top.linkTo(walletRow.bottom, margin = 5.dp)
                start.linkTo(walletRow.start)
            },
            color = ColorPalette.color04,
            maxLines = 1,
            style = AppTypography.latoBold14
        )
        // The deposit button is anchored to the row's end and linked to the row's bottom, with an
        // 18 dp top margin.
        Box(
            modifier = Modifier
                .height(24.dp)
                .clip(RoundedCornerShape(2.dp))
                .constrainAs(depositBox) {
                    top.linkTo(walletRow.bottom, margin = 18.dp)
                    bottom.linkTo(walletRow.bottom)
                    end.linkTo(walletRow.end)
                }
                .background(ColorPalette.color36)
                .padding(horizontal = 8.dp, vertical = 0.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // The click builds the action from the view model through
                    // HeaderAccountPageWithdrawalAction and calls it at once.
                    HeaderAccountPageWithdrawalAction(viewModel)()
                }, Alignment.Center
        ) {
            Text(stringResource(R.string.account_deposit), maxLines = 1, style = AppTypography.latoBold10)
        }
        Box(
            modifier = Modifier
                .height(24.dp)
                .clip(RoundedCornerShape(2.dp))
                .constrainAs(withdrawBox) {
                    top.linkTo(walletRow.bottom, margin = 18.dp)
                    end.linkTo(depositBox.start, margin = 8.dp)
                    bottom.linkTo(walletRow.bottom)
                    start.linkTo(walletRow.start)
                    // Linked between the row's start and the deposit button's start with an 8 dp
                    // margin. horizontalBias 1f pushes it to the right end of that span, next to
                    // the deposit button.
                    horizontalBias = 1f
                }
                .border(1.dp, ColorPalette.color04, RoundedCornerShape(2.dp))
                .padding(horizontal = 8.dp, vertical = 0.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // The click builds its action from the view model through
                    // MyWalletSectionWithdrawalAction and calls it at once.
                    MyWalletSectionWithdrawalAction(viewModel)()
                }, Alignment.Center
        ) {
            Text(
                stringResource(R.string.account_withdraw),
                color = ColorPalette.color04,
                maxLines = 1,
                style = AppTypography.latoBold10
            )
        }

    }

}

/**
 * Profile block: a title and three menu items. The first two both use the profile route and differ
 * only in requestCode, 105 for account and 104 for bank details. The third opens inbox. The
 * measured height goes into sectionHeight[index].
 */
@Composable
fun ProfileSection(
    navController: NavController,
    sectionHeight: SnapshotStateList<Int>,
    index: Int
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorPalette.color14)
            // Reports this section's measured height to the shared list
            .onSizeChanged {
                sectionHeight[index] = it.height
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(16.dp))
        Text(
            stringResource(R.string.account_profile_section_title),
            modifier = Modifier.padding(horizontal = 12.dp),
            color = ColorPalette.color04,
            textAlign = TextAlign.Start,
            maxLines = 1,
            style = AppTypography.latoBold14
        )
        Spacer(Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Spacer(Modifier.width(12.dp))
            MenuItem(
                navController,
                "profile",
                R.drawable.ic_account_profile_info,
                stringResource(R.string.account_profile_section_account),
                requestCode = 105
            )
            Spacer(Modifier.width(16.dp))
            MenuItem(
                navController,
                "profile",
                R.drawable.ic_account_profile_bank_details,
                stringResource(R.string.account_profile_section_bank_details),
                requestCode = 104
            )
            Spacer(Modifier.width(16.dp))
            // With no requestCode, MenuItem's default for that parameter applies.
            MenuItem(
                navController,
                "inbox",
                R.drawable.ic_account_profile_inbox,
                stringResource(R.string.account_profile_section_inbox)
            )
        }
        Spacer(Modifier.height(16.dp))
    }
}

/**
 * Rewards block, laid out like the profile block: a title and three menu items for the myrewards,
 * mybonus and rebates routes, 16 dp apart.
 */
@Composable
fun RewardsSection(
    navController: NavController,
    sectionHeight: SnapshotStateList<Int>,
    index: Int
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorPalette.color14)
            // Reports this section's measured height to the shared list
            .onSizeChanged {
                sectionHeight[index] = it.height
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(16.dp))
        Text(
            stringResource(R.string.account_rewards_section_title),
            modifier = Modifier.padding(horizontal = 12.dp),
            color = ColorPalette.color04,
            textAlign = TextAlign.Start,
            maxLines = 1,
            style = AppTypography.latoBold14
        )
        Spacer(Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Spacer(Modifier.width(12.dp))
            MenuItem(
                navController,
                "myrewards",
                R.drawable.ic_account_rewards_myrewards,
                stringResource(R.string.my_rewards)
            )
            Spacer(Modifier.width(16.dp))
            MenuItem(
                navController,
                "mybonus",
                R.drawable.ic_account_rewards_mybonus,
                stringResource(R.string.account_rewards_section_mybonus)
            )
            Spacer(Modifier.width(16.dp))
            MenuItem(
                navController,
                "rebates",
                R.drawable.ic_account_rewards_myrebates,
                stringResource(R.string.account_rewards_section_rebates)
            )
        }
        Spacer(Modifier.height(16.dp))
    }
}

// Bottom section of the account screen: the app version text and a logout button.
// Its measured height is stored in sectionHeight at the given index.
@Composable
fun VersionSection(
    navController: NavController,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit,
    sectionHeight: SnapshotStateList<Int>,
    index: Int
) {
    // The height is fixed at 48 dp, so the value written to the slot depends only on density.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(ColorPalette.color14)
            .onSizeChanged { sectionHeight[index] = it.height }
    ) {
        val (versionCopyright, logout) = createRefs()
        Text(
            text = stringResource(R.string.version_copyright, "1.6.526"),
            modifier = Modifier.constrainAs(versionCopyright) {
                start.linkTo(parent.start)
            },
            color = ColorPalette.color08,
            maxLines = 1,
            style = AppTypography.montserratBold10
        )
        Box(
            modifier = Modifier
                .constrainAs(logout) {
                    end.linkTo(parent.end)
                }
                .height(24.dp)
                .clip(shape = RoundedCornerShape(2.dp))
                .border(
                    width = 1.dp,
                    color = ColorPalette.color04,
                    shape = RoundedCornerShape(2.dp)
                )
                .padding(horizontal = 8.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        onNavigateToBottomSheet { LogoutSheetContent(navController, onDismissBottomSheet)() }
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_account_logout),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    contentScale = ContentScale.Fit
                )

                Spacer(modifier = Modifier.width(4.dp))

                Text(
                    text = stringResource(R.string.account_log_out),
                    color = ColorPalette.color04,
                    maxLines = 1,
                    style = AppTypography.latoBold10
                )
            }
        }
    }
}

/**
 * VIP block. It requests the VIP config once on entry and renders according to the state. Loading
 * shows the default layout as a skeleton. Success derives positions and point figures from the
 * config's levels and the loyalty data, then hands them to ConstraintLayoutContent. Error sets the
 * shared snack bar state and shows the default layout without the skeleton. A null state draws
 * nothing.
 */
@Composable
fun VipSection(
    viewModel: AccountViewModel,
    sectionHeight: SnapshotStateList<Int>,
    sectionIndex: Int,
    shouldShowSnackBar: MutableState<Boolean>,
    snackBarMessage: MutableState<String>,
) {
    LaunchedEffect(Unit) {
        viewModel.getVipConfig()
    }

    // getLoyalty() is called again at each step below, and every call reads whatever it returns at
    // that moment.
    when (val state = viewModel.vipConfigState.observeAsState().value) {
        is UiState.Loading -> {
            AccountVipSectionDefault(sectionHeight, sectionIndex, showSkeleton = true)
        }
        is UiState.Success -> {
            val data = state.data

            // Index in vipLevels whose vipLevel matches the current loyalty level. The loop keeps
            // the last match, and -1 remains when nothing matches or vipLevels is null. Example:
            // levels 1, 2, 3 with current level 2 give 1.
            var currentPosition = -1
            data.vipLevels?.forEachIndexed { i, value ->
                if (viewModel.getLoyalty()?.vipLevel == value.vipLevel) currentPosition = i
            }

            // Same search for the next level. With next level 3 in that list, nextPosition is 2.
            var nextPosition = -1
            data.vipLevels?.forEachIndexed { i, value ->
                if (viewModel.getLoyalty()?.nextVipLevel == value.vipLevel) nextPosition = i
            }

            // The comparison is between nullable values, so it is also true when both sides are
            // null, for example with no loyalty data and an empty level list.
            val lastLvl = viewModel.getLoyalty()?.vipLevel == data.vipLevels?.lastOrNull()?.vipLevel

            // getOrNull(-1) returns null, so a next level that was not found shows no lock.
            val showLock = data.vipLevels?.getOrNull(nextPosition)?.showLock ?: false

            var currentLvlPoints = "-"
            var currentLvlPointsValue = 0.0
            var nextLvlPoints = "-"
            var nextLvlPointsValue = 0.0

            // Current points are taken only when the current level was found; otherwise they stay
            // 0 and the text stays -.
            if (currentPosition != -1) {
                viewModel.getLoyalty()?.vipPointsInPeriod?.let { points->
                    currentLvlPointsValue = points
                    currentLvlPoints = Utils.formatMoney(currentLvlPointsValue,viewModel.getCurrency(),false,"###,##0")?:"-"
                }
            }
            // Points needed for the next level are taken whether or not any level matched.
            viewModel.getLoyalty()?.pointsNeededForNextVipLevel?.let{ points->
                nextLvlPointsValue = points
                nextLvlPoints = Utils.formatMoney(nextLvlPointsValue, viewModel.getCurrency(),false, "###,##0")?:"-"
            }
            // Missing values count as 0; a negative difference is shown as "-"
            val rem = nextLvlPointsValue - currentLvlPointsValue
            // Example: 5000 needed and 3200 earned in the period leave 1800, formatted with the
            // ###,##0 grouping pattern. 3200 needed and 5000 earned give a negative difference,
            // shown as -.
            val remainingPoints = if (rem < 0) "-"
                                else Utils.formatMoney(rem,viewModel.getCurrency(),false,"###,##0") ?:"-"

            // Fixed 92 dp height; the measured height goes into this section's slot.
            val modifier = Modifier
                .fillMaxWidth()
                .height(92.dp)
                .onSizeChanged {
                    sectionHeight[sectionIndex] = it.height
                }

            ConstraintLayout(
                modifier = modifier
            ) {
                val (topLowerLayer, topUpper) = createRefs()
                // The 26 dp strip in color28 is constrained by VipSectionFullWidth and drawn
                // first. The 87 dp rounded card, constrained by VipSectionBottom, is drawn after
                // it.
                Box(
                    modifier = Modifier
                        .constrainAs(topLowerLayer) {
                            VipSectionFullWidth(this)
                        }
                        .fillMaxWidth()
                        .height(26.dp)
                        .background(ColorPalette.color28)
                )
                ConstraintLayout(
                    modifier = Modifier
                        .constrainAs(topUpper) {
                            VipSectionBottom(this)
                        }
                        .height(87.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(ColorPalette.color14)
                ) {
                    // The values are wrapped in fresh Ref holders on every composition. None of
                    // the holders is kept here, so anything written to them inside
                    // ConstraintLayoutContent does not come back to this function. The composable
                    // it returns is invoked at once inside the card's scope.
                    ConstraintLayoutContent(
                        this,
                        sectionIndex,
                        {},
                        Ref.IntRef().apply { element = currentPosition },
                        state,
                        lastLvl,
                        Ref.IntRef().apply { element = nextPosition },
                        Ref.ObjectRef<String>().apply { element = currentLvlPoints },
                        remainingPoints,
                        Ref.ObjectRef<String>().apply { element = nextLvlPoints },
                        showLock,
                        Ref.DoubleRef().apply { element = currentLvlPointsValue },
                        Ref.DoubleRef().apply { element = nextLvlPointsValue }
                    )()
                }
            }
        }

        is UiState.Error ->{
            val message = stringResource(R.string.vip_error_fetching_data_try_again_message)
            // Keyed on Unit, so the snack bar is raised once each time the Error branch enters
            // composition, not on every recomposition. The localized message is resolved before
            // the effect because stringResource can only be called in composition.
            LaunchedEffect(Unit){
                shouldShowSnackBar.value = true
                snackBarMessage.value = message
            }
            // The same default layout as for Loading, but with showSkeleton false.
            AccountVipSectionDefault(sectionHeight, sectionIndex, showSkeleton = false)
        }
        else -> {}
    }
}
