/*
 * Promotion cards, a promotion carousel section and a loading placeholder are drawn here with
 * Compose. PromotionSection fills each promotion's category list from the view model, then lays
 * out a header row and a horizontal list of PromotionBannerItem cards, and can report its measured
 * height into a shared list. Each card overlays a badge, title and subtext on a hero image. A tap
 * either opens the promotion details route, with the promotion and its categories serialized as
 * URL-encoded JSON, or hands a casino or product bottom sheet to the caller. PromotionLoading
 * stands in with shimmer rows while data is pending.
 */
package com.vellaria.cn.app.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.response.CmsPromotionsCategory
import com.vellaria.cn.app.data.models.response.OverridingParameters
import com.vellaria.cn.app.data.models.response.PlayerPromotions
import app.theme.AppTypography
import app.theme.ColorPalette as Palette
import com.vellaria.cn.app.ui.casino.casinoDetailsBottomSheet
import com.vellaria.cn.app.ui.productdetails.ProductDetailsBottomSheet
import com.vellaria.cn.app.ui.promotions.PromotionsViewModel
import kotlinx.serialization.serializer
import kotlinx.serialization.json.Json
import java.net.URLEncoder
import kotlin.reflect.typeOf

/**
 * Draws one tappable promotion card. The optional height and width are in dp; null falls back to
 * the defaults used further down.
 */
@Composable
fun PromotionBannerItem(
    model: PromotionsViewModel = hiltViewModel(),
    navController: NavController,
    promotion: PlayerPromotions,
    page:String,
    index: Int,
    height:Int?=null,
    width:Int?=null,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit
) {
    // The list is rebuilt on every recomposition and is only read inside the click handler when
    // the details route is built.
    val promotionCategories = mutableListOf<CmsPromotionsCategory>()
    // Keeps at most the first three categories that have a display name, so five categories with
    // two unnamed ones give the first three named ones. A null category list gives an empty list.
    promotionCategories.addAll(
        promotion.categoriesItemList?.filter { !it.displayName.isNullOrEmpty() }?.take(3) ?: emptyList()
    )
    // The interaction source is remembered across recompositions, and with no indication the tap
    // shows no ripple.
    val source = remember { MutableInteractionSource() }
    Card(
        modifier = Modifier
            .semantics(
                mergeDescendants = false,
            ) {
                // With page "promotions", promotionId 42 and index 0, this gives
                // "promotions_Promotions_42_0". A null id is written as "null".
                this.contentDescription = "${page}_Promotions_${promotion.promotionId}_$index"
            }
            .wrapContentSize()
            .clickable(interactionSource = source, indication = null) {
                // A promotion with an id opens the details screen. Without an id, launchType
                // chooses between the casino sheet and the product sheet.
                if(promotion.promotionId!=null){
                    val json = Json.Default
                    val promotionJson = URLEncoder.encode(
                        json.encodeToString(
                            json.serializersModule.serializer(typeOf<PlayerPromotions>()),
                            promotion
                        ),
                        "UTF-8"
                    )
                    // Every percent escape is escaped once more, so "%7B" becomes "%257B". One
                    // round of decoding then yields the URLEncoder output, not raw JSON.
                    val safePromotionJson = promotionJson.replace("%", "%25")
                    val promotionCategoryListJson = URLEncoder.encode(
                        json.encodeToString(
                            json.serializersModule.serializer(
                                typeOf<MutableList<CmsPromotionsCategory>>()
                            ),
                            promotionCategories
                        ),
                        "UTF-8"
                    )
                    // The route carries two path segments: the double-encoded promotion JSON and
                    // the single-encoded category list JSON.
                    navController.navigate("promotiondetails/${safePromotionJson}/${promotionCategoryListJson}")
                }else{
                    if(promotion.launchType=="casino") {
                        // When no game is found, the casino sheet still opens, with empty names
                        // and both restrictions off.
                        val game = model.getGameById(promotion.gameId)
                        if(game==null){
                            onNavigateToBottomSheet {
                                casinoDetailsBottomSheet(
                                    name = "",
                                    externalId = "",
                                    productName = "",
                                    isDemoPlayRestricted = false,
                                    isRealPlayRestricted = false,
                                    onDismiss = onDismissBottomSheet
                                )
                            }
                        }else{
                            onNavigateToBottomSheet {
                                casinoDetailsBottomSheet(
                                    name = game.name ?: "",
                                    externalId = game.externalId ?: "",
                                    productName = game.productName ?: "",
                                    isDemoPlayRestricted = game.isDemoPlayRestricted ?: false,
                                    isRealPlayRestricted = game.isRealPlayRestricted ?: false,
                                    onDismiss = onDismissBottomSheet
                                )
                            }
                        }
                    }else{
                        // Any launchType other than "casino", including null, opens the product
                        // sheet. The promotion's parameters are wrapped in OverridingParameters,
                        // and the sheet can open further sheets through the same callback.
                        onNavigateToBottomSheet {
                            ProductDetailsBottomSheet(
                                name = promotion.name ?: "",
                                launchType = promotion.launchType ?: "",
                                parameters = OverridingParameters(promotion.parameters),
                                onDismissBottomSheet = onDismissBottomSheet,
                                onNavigateToBottomSheet = onNavigateToBottomSheet
                            )
                        }
                    }
                }

            },
        shape = RoundedCornerShape(4.dp),
        backgroundColor = Palette.color48,
        elevation = 0.dp,
    ) {
        // Only the width modifier is passed to the layout
        if (height == null) Modifier.wrapContentHeight() else Modifier.height(height.dp)
        // A null width makes the card fill the available width. PromotionSection passes 195.
        ConstraintLayout(
            modifier = if (width == null) Modifier.fillMaxWidth() else Modifier.width(width.dp)
        ) {
            // The hero image sits behind the other three references. These three are stacked in a
            // packed vertical chain, so they stay together and centred in the card's height.
            val (collageWrapper, promoBadge, title, description) = createRefs()
            // The text column starts at 45% of the card width. On a 195dp card that is 87.75dp,
            // which leaves 99.25dp for text before the 8dp end margin.
            val midGuideline = createGuidelineFromStart(0.45f)

            // Centered chain positioning
            createVerticalChain(
                promoBadge,
                title,
                description,
                chainStyle = ChainStyle.Packed
            )
            // The hero URL is apiBaseUrl followed by heroBannerImage. If loading fails, the
            // invalid-promotion drawable is shown, cropped like the image.
            AsyncImage(
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(collageWrapper) {
                        // The 4dp top and bottom margins inset the image from the card edges.
                        // Start and end have no margin, so the image spans the full width.
                        top.linkTo(parent.top, 4.dp)
                        bottom.linkTo(parent.bottom, 4.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // With no height given, the image is 80dp tall. A height of 120 makes it
                        // 120dp.
                        this.height = Dimension.value((height ?: 80).dp)
                        this.width = Dimension.fillToConstraints
                    },
                model = model.apiBaseUrl + promotion.heroBannerImage,
                error = painterResource(R.drawable.ic_invalid_promotion),
                contentScale = ContentScale.Crop
            )
            // Promo badge
            AsyncImage(
                contentDescription = null,
                modifier = Modifier.constrainAs(promoBadge) {
                    // The badge is the top link of the chain. Its bottom is tied to the title so
                    // that the packed chain can place it.
                    top.linkTo(parent.top)
                    bottom.linkTo(title.top)
                    start.linkTo(midGuideline)
                    end.linkTo(parent.end, 8.dp)
                    // A missing or empty badge path becomes Gone, and the title and description
                    // then close up in the chain.
                    visibility =
                        if (promotion.promoBadge.isNullOrEmpty()) Visibility.Gone else Visibility.Visible
                    // The badge is a fixed 16dp tall and is aligned to the start of the text
                    // column.
                    this.height = Dimension.value(16.dp)
                    this.width = Dimension.fillToConstraints
                },
                model = model.apiBaseUrl + promotion.promoBadge,
                alignment = Alignment.CenterStart,
            )

            // Title text
            Text(
                modifier = Modifier.constrainAs(title) {
                    // The title sits between the badge and the description and wraps its height
                    // within the text column.
                    top.linkTo(promoBadge.bottom)
                    bottom.linkTo(description.top)
                    start.linkTo(midGuideline)
                    end.linkTo(parent.end, 8.dp)
                    // The title is hidden only when both the friendly name and the headline are
                    // empty. Its text is the uppercased friendly name when an id exists, otherwise
                    // the uppercased headline. It may use three lines when there is no subtext and
                    // two lines otherwise.
                    visibility =
                            if (promotion.promotionFriendlyName.isNullOrEmpty() && promotion.headline.isNullOrEmpty()) Visibility.Gone else Visibility.Visible
                    this.height = Dimension.wrapContent
                    this.width = Dimension.fillToConstraints
                },
                text = if(promotion.promotionId!=null) promotion.promotionFriendlyName.orEmpty().uppercase() else promotion.headline.orEmpty().uppercase(),
                color = Palette.color14,
                overflow = TextOverflow.Ellipsis,
                maxLines = if (promotion.subtext1.isNullOrBlank()) 3 else 2,
                style = AppTypography.montserratBold14,
            )

            // Description text (hidden if none)
            Text(
                modifier = Modifier.constrainAs(description) {
                    // The description is the last link of the chain and is bounded by the parent's
                    // bottom.
                    top.linkTo(title.bottom)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(midGuideline)
                    end.linkTo(parent.end, 8.dp)
                    // Blank or null subtext hides the description, which lets the title take its
                    // third line.
                    visibility =
                        if (promotion.subtext1.isNullOrBlank()) Visibility.Gone else Visibility.Visible
                    this.height = Dimension.wrapContent
                    this.width = Dimension.fillToConstraints
                },
                text = promotion.subtext1 ?: "",
                color = Palette.color14,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.latoRegular12
            )
        }
    }

}

/**
 * Placeholder shown while promotions load: one shimmer bar in place of the header and a row of six
 * card placeholders.
 */
@Composable
fun PromotionLoading() {
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(Palette.color14),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Carousel UI Elements
        Spacer(modifier = Modifier.height(24.dp))
        // The size, corner radius and padding are passed to ShimmerItem as dimension resource ids,
        // not as dp values.
        ShimmerItem(
            height = R.dimen.size_22dp,
            cornerRadius = R.dimen.size_12dp,
            padding = R.dimen.size_4dp
        )
        Spacer(modifier = Modifier.height(20.dp))
        // The 1dp spacing between items matches the real carousel in PromotionSection.
        LazyRow(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(1.dp)
        ) {
            // Each of the six items renders the same shared promotionContent composable.
            repeat(6) {
                item(content = ComposableSingletonsPromotionKt.promotionContent)
            }
        }

        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Header plus carousel of promotion cards. Tapping the header opens the full promotions list.
 */
@Composable
fun PromotionSection(
    model: PromotionsViewModel = hiltViewModel(),
    navController: NavController,
    title: String? = null,
    promotions:List<PlayerPromotions>,
    allScreenHeightList: SnapshotStateList<Int>? = null,
    screenIndex: Int? = null,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit
) {
    // Each promotion's categoriesItemList is overwritten during composition, before the banners
    // read it to build their details route.
    promotions.onEach {
        it.categoriesItemList = model.toCmsCategories(it.categories)
    }
    // The 24dp spacers and header padding here match those in PromotionLoading, so the layout
    // keeps the same vertical rhythm when loading ends.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(Palette.color14)
            .onSizeChanged { size ->
                if(allScreenHeightList!=null && screenIndex!=null)
                    // The height is written only when both the list and the index are given. The
                    // index must already exist in the list, because assigning by index does not
                    // append.
                    allScreenHeightList[screenIndex] = size.height
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header
        Spacer(modifier = Modifier.height(24.dp))
        // The whole header row is the tap target for the see-all navigation, not just the label
        // and arrow.
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(start = 12.dp, end = 12.dp, bottom = 20.dp, top = 0.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // This opens the "promotions" route, without passing any promotion data.
                    navController.navigate("promotions")
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight makes the title take the remaining width, so the fixed label and arrow
            // stay at the end of the row. A long title wraps to at most two lines before it is cut
            // short.
            Text(
                modifier = Modifier.wrapContentHeight().weight(1f),
                text = title ?: "",
                style = AppTypography.latoBold14,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // The 8dp gap keeps a long title from touching the fixed label.
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = "查看全部",
                style = AppTypography.latoBold10,
            )
            // A 2dp gap separates the label from the 10dp arrow, which is tinted with the palette
            // colour.
            Spacer(modifier = Modifier.width(2.dp))
            Image(
                modifier = Modifier.size(10.dp),
                painter = painterResource(R.drawable.ic_see_more_arrow),
                contentDescription = "",
                colorFilter = ColorFilter.tint(color = Palette.color04)
            )
        }
        // Carousel UI Elements
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(1.dp)
        ) {
            // Every card is 195dp wide and gets no height, so its hero image uses the 80dp
            // default. Each card is tagged with page "promotions" and its list index for its
            // content description.
            itemsIndexed(promotions) { index, promotion ->
                PromotionBannerItem(
                    navController = navController,
                    promotion = promotion,
                    page = "promotions",
                    index = index,
                    width = 195,
                    onNavigateToBottomSheet = onNavigateToBottomSheet,
                    onDismissBottomSheet = onDismissBottomSheet
                )
            }
        }

        // This trailing spacer mirrors the 24dp top spacer.
        Spacer(modifier = Modifier.height(24.dp))
    }
}
