/*
 * Jetpack Compose UI for a VIP screen. MyVipScreen observes three LiveData streams from
 * VipViewModel, asks the model once to fetch config, promotions and general terms, and then stacks
 * a section for each. HandleVipConfigState, HandlePromotionsState and HandleGeneralTermsState each
 * read one UiState and choose between a placeholder, real content or nothing. The card, privilege
 * and badge items build image URLs by appending a path to the model's apiBaseUrl, and fall back to
 * bundled drawables on error where an error painter is given. The tooltip rows keep their own
 * remembered ToggleState that the popup's close icon switches off.
 */
package com.vellaria.cn.app.ui.vip

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import app.theme.ColorPalette
import com.vellaria.cn.app.R
import com.vellaria.cn.app.utils.Utils
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.vellaria.cn.app.data.models.ExclusivePrivileges
import app.analytics2.ApiUrls
import android.content.Context
import android.util.Base64
import android.webkit.WebView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.viewinterop.AndroidView
import com.vellaria.cn.app.data.models.VipGeneralTerms
import com.vellaria.cn.app.ui.common.ShimmerItem
import app.analytics2.UiState
import androidx.navigation.NavController
import com.vellaria.cn.app.data.models.response.PlayerPromotions
import com.vellaria.cn.app.ui.common.PromotionLoading
import com.vellaria.cn.app.ui.common.PromotionSection
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.vellaria.cn.app.data.models.VipLevel
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import com.vellaria.cn.app.ui.common.MansionDarkOutlinedButton
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Card
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import com.vellaria.cn.app.data.models.RebatesCashbackPrivileges
import androidx.compose.foundation.layout.sizeIn
import com.vellaria.cn.app.utils.TooltipPopup
import app.analytics2.ToggleState

/**
 * Label followed by a Tooltip that shows value plus the days string, with the fixed qualification
 * hint as its popup text. The body is an expression, so the function returns what Row returns.
 */
@Composable
fun VipInfoItemToolTipQualification(modifier: Modifier, label: String, value: String) =
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Companion.CenterVertically
    ) {
        // Single line, so a long label is cut rather than wrapped, which keeps the tooltip on the
        // same row.
        Text(
            text = label,
            color = ColorPalette.color14,
            textAlign = TextAlign.Companion.Start,
            maxLines = 1,
            style = AppTypography.montserratBold8
        )
        Spacer(modifier = Modifier.width(4.dp))
        // value goes in as the tooltip's amount, so for value "30" the row reads "30" followed by
        // a space and the days string.
        Tooltip(
            Modifier,
            value,
            stringResource(R.string.my_vip_tooltip_qualification)
        )
    }

/**
 * Same layout as VipInfoItemToolTipQualification; only the popup text differs, which here is the
 * sustainment hint.
 */
@Composable
fun VipInfoItemToolTipSustainment(modifier: Modifier, label: String, value: String) =
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Companion.CenterVertically
    ) {
        Text(
            text = label,
            color = ColorPalette.color14,
            textAlign = TextAlign.Companion.Start,
            maxLines = 1,
            style = AppTypography.montserratBold8
        )
        Spacer(modifier = Modifier.width(4.dp))
        // value is passed as the amount, so the days string is appended to it inside Tooltip.
        Tooltip(
            Modifier,
            value,
            stringResource(R.string.my_vip_tooltip_sustainment)
        )
    }

/**
 * 等级进度线
 */
@Composable
fun VipProgressLine(
    modifier: Modifier,
    current: Double?,
    total: Double?,
    colorHex: String?
) {
    // Density is read here because dpToPx needs it to turn the 4dp stroke into pixels.
    val density = LocalDensity.current
    // The measured width is held in state so that the onSizeChanged update redraws the Canvas. It
    // starts at 0, so the first frame draws zero-length lines until the size is known.
    val lineWidth = remember { mutableFloatStateOf(0f) }
    // Stroke thickness in pixels, matching the Canvas height of 4.dp below.
    val lineHeight = Utils.dpToPx(density, 4f)
    // If either value is null, nothing is drawn at all, not even the background track. The
    // remember above runs before this return, so its slot stays in place.
    if (current == null || total == null) return
    // per is total divided by current, and the fill ends at width / per, which equals width ×
    // current / total. Example: total 200, current 50 gives per 4, so on a 400px line the fill
    // ends at 100px. When current is 0, Double division gives Infinity, and the current > 0 check
    // below skips the fill.
    val per = total / current
    val bgColor = ColorPalette.color11
    // Modifier order: the color11 background is painted, then the size is fixed to full width and
    // 4dp, and the measured pixel width is stored for drawing.
    Canvas(
        modifier = modifier
            .background(bgColor)
            .fillMaxWidth()
            .height(4.dp)
            .onSizeChanged { lineWidth.floatValue = it.width.toFloat() }
    ) {
        // Full-width track in color19 drawn first, so the fill drawn after it sits on top. Round
        // caps extend past both ends by half the stroke.
        drawLine(
            color = ColorPalette.color19,
            start = Offset(0F, 0F),
            end = Offset(lineWidth.floatValue, 0F),
            strokeWidth = lineHeight,
            cap = StrokeCap.Round
        )
        // A zero or negative current draws only the track.
        if (current > 0) {
            // The fill color is parsed from colorHex, with "#222939" passed as the fallback.
            drawLine(
                color = Utils.colorFromString(colorHex, "#222939"),
                start = Offset(0F, 0F),
                end = Offset((lineWidth.floatValue / (per)).toFloat(), 0F),
                strokeWidth = lineHeight,
                cap = StrokeCap.Round
            )
        }
    }
}

// Exclusive privilege tile: a lock or the privilege icon, a tier badge and a privilege label
// laid out in a constraint layout.
@Composable
fun ExclusivePrivilegesItem(
    model: VipViewModel = hiltViewModel(),
    item: ExclusivePrivileges
) {
    // Fixed 78dp tile, clipped to 2dp corners before the color12 background so the fill follows
    // the rounding.
    Box(
        modifier = Modifier.height(78.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(2.dp))
            .background(ColorPalette.color12),
        contentAlignment = Alignment.TopStart
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {

            // Three references. Both the badge and the text constraints are built from the icon
            // reference, so they are placed relative to the icon.
            val (icon, privilegeText, bottomIcon) = createRefs()

            // 32dp slot that holds either the lock or the remote icon, centred.
            Box(
                modifier = Modifier.constrainAs(icon, ExclusivePrivilegesTopConstraints.INSTANCE).size(32.dp),
                contentAlignment = Alignment.Center
            ) {
                // Only an explicit true shows the lock. A null isLocked is treated as unlocked, so
                // the remote icon is loaded.
                if (item.isLocked == true) {
                    Image(
                        painter = painterResource(R.drawable.ic_lock),
                        contentDescription = null,
                        modifier = Modifier.size(32.dp),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    // URL is apiBaseUrl joined directly to the icon path. If loading fails, the
                    // bundled invalid-default drawable is shown.
                    AsyncImage(
                        model = model.apiBaseUrl + item.exclusivePrivilegeIcon,
                        contentDescription = null,
                        modifier = Modifier.size(32.dp),
                        error = painterResource(R.drawable.ic_invalid_default),
                        contentScale = ContentScale.Crop
                    )
                }
            }

            // A null tierBadge becomes an empty string before the path helper is called. No error
            // painter is set here, unlike the icon above.
            AsyncImage(
                model =
                    model.apiBaseUrl + ApiUrls.getVipImagePath(item.tierBadge.orEmpty()),
                contentDescription = null,
                modifier =
                    // The 12dp badge sits at the 32dp icon's bottom-end corner, overlapping it.
                    Modifier.constrainAs(bottomIcon, ExclusivePrivilegesBottomConstraints(icon))
                        .size(12.dp),
                contentScale = ContentScale.Crop
            )

            // A null label shows as empty. The text is kept to one centred line.
            Text(
                text = item.exclusivePrivilegeText ?: "",
                modifier =
                    Modifier.constrainAs(privilegeText, ExclusivePrivilegesFillConstraints(icon)),
                color = ColorPalette.color06,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = AppTypography.latoBold10
            )
        }
    }
}

/**
 * Renders the collapsible general-terms block from a UiState. The header row toggles a local
 * expanded flag, and only while it is expanded is the description shown in a WebView.
 */
@Composable
fun HandleGeneralTermsState(state: UiState<VipGeneralTerms>?) {
    // Remembered at this call position, so the expanded flag survives recomposition and starts
    // collapsed each time this composable enters composition.
    val isExpanded = remember { mutableStateOf(false) }

    // A null state, before any emission, renders nothing.
    if (state != null) {
        // Only Success and Loading draw anything. Error and any other state leave this section
        // empty.
        when (state) {
            is UiState.Error -> {
            }

            is UiState.Success -> {
                // Both header and description must be non-empty. If either is null or "", the
                // whole block, spacer included, is skipped.
                val header = state.data.header
                val description = state.data.description
                if (!header.isNullOrEmpty() && !description.isNullOrEmpty()) {
                    // 12dp side padding from the dimension resource frames the header and the
                    // expanded body.
                    Column(
                        modifier = Modifier
                            .padding(horizontal = dimensionResource(R.dimen.size_12dp)),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // 16dp gap above the header, kept equal to the gap in the Loading branch.
                        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.size_16dp)))
                        // clickable comes before clip and padding, so the whole box, padding
                        // included, is the tap area. There is no ripple because indication is
                        // null. The remembered lambda flips isExpanded, and the header color and
                        // the arrow icon both follow that flag.
                        Box(
                            modifier = Modifier
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = remember(isExpanded) {
                                        {
                                            // Toggling this state recomposes the header color,
                                            // swaps the arrow between up and down, and adds or
                                            // removes the description box below.
                                            isExpanded.value = !isExpanded.value
                                        }
                                    }
                                )
                                .clip(shape = RoundedCornerShape(4.dp))
                                .background(ColorPalette.color14)
                                .padding(12.dp)
                                .fillMaxWidth(),
                            contentAlignment = Alignment.TopStart,
                            content = {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    content = {
                                        Text(
                                            text = header,
                                            modifier = Modifier.weight(1f),
                                            color = if (isExpanded.value) ColorPalette.color04
                                            else ColorPalette.color06,
                                            maxLines = 3,
                                            style = AppTypography.latoBold14
                                        )
                                        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.size_20dp)))
                                        Image(
                                            painter = painterResource(if (isExpanded.value) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down),
                                            contentDescription = null
                                        )
                                    }
                                )
                            }
                        )
                        // The WebView exists only while expanded. Collapsing removes it from
                        // composition, so reopening builds and loads a new one.
                        if (isExpanded.value) {
                            // color12 background sits behind the transparent WebView.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(ColorPalette.color12),
                                contentAlignment = Alignment.TopStart,
                                content = {
                                    AndroidView(
                                        factory = remember(state) {
                                            { context: Context ->
                                                WebView(context).apply {
                                                    // A transparent WebView lets the color12 box
                                                    // background show around the HTML.
                                                    setBackgroundColor(android.graphics.Color.TRANSPARENT)
                                                    // The description is loaded as inline HTML declared
                                                    // as UTF-8, so markup in it is rendered rather than
                                                    // shown as text. Base64 keeps '#' and '%' in it as
                                                    // they are.
                                                    loadData(
                                                        Base64.encodeToString((state.data.description ?: "").toByteArray(Charsets.UTF_8), Base64.NO_PADDING),
                                                        "text/html; charset=utf-8",
                                                        "base64"
                                                    )
                                                }
                                            }
                                        },
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(
                                                top = dimensionResource(R.dimen.size_24dp),
                                                end = dimensionResource(R.dimen.size_20dp),
                                                bottom = dimensionResource(R.dimen.size_16dp)
                                            )
                                    )
                                }
                            )
                        }
                    }
                }
            }

            is UiState.Loading -> {
                // Loading: Shimmer
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Loading placeholder: 16dp above, a 54dp shimmer with 12dp padding and 4dp
                    // corners, then 20dp below.
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.size_16dp)))
                    ShimmerItem(
                        height = R.dimen.size_54dp,
                        padding = R.dimen.size_12dp,
                        cornerRadius = R.dimen.size_4dp
                    )
                    // 20dp trailing gap follows the shimmer.
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.size_20dp)))
                }
            }

            else -> {
            }
        }
    }
}

// Decides, from the promotions state, whether to show the loading placeholder,
// the promotions section with its spacing and title, or nothing at all.
@Composable
fun HandlePromotionsState(
    navController: NavController,
    promotionsState: UiState<List<PlayerPromotions>>?,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit
) {
    // A null promotionsState goes to else and renders nothing.
    when (promotionsState) {
        is UiState.Loading -> {
            // The 16dp gap comes before the loading placeholder, so the spacing matches the loaded
            // layout.
            Spacer(Modifier.height(16.dp))
            PromotionLoading()
        }
        is UiState.Success -> {
            // An empty list shows nothing, not even the spacer, so no empty gap is left.
            if (promotionsState.data.isNotEmpty()) {
                Spacer(Modifier.height(16.dp))
                // The section title is resolved from resources here and passed down.
                val i18n_promotions_subtitle = stringResource(R.string.promotions_section_title)
                // Navigation and both bottom-sheet callbacks are passed straight through to the
                // section.
                PromotionSection(
                    navController = navController,
                    title = i18n_promotions_subtitle,
                    promotions = promotionsState.data,
                    onNavigateToBottomSheet = onNavigateToBottomSheet,
                    onDismissBottomSheet = onDismissBottomSheet
                )

            }
        }
        else -> {
        }
    }
}

// Banner card: background image, badge, current level name, tier points and an outlined button.
@Composable
fun MyVipCardItem(
    model: VipViewModel = hiltViewModel(),
    vipLevel: VipLevel,
    onNavigateToAboutTab: () -> Unit,
) {
    // Fixed 88dp banner height, clipped so the cropped background image stays inside.
    Box(
        modifier = Modifier
            .height(88.dp)
            .fillMaxWidth()
            .clip(RectangleShape)
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            // Five references: background, badge, level text, tier-points text and the button.
            val (bg, badge, currentLevel, stateText, buttonTag) = createRefs()

            // Background fills the parent on all four sides. bannerImage is appended to
            // apiBaseUrl, and on failure the bundled bg_vip_banner drawable is shown.
            AsyncImage(
                model = model.apiBaseUrl + vipLevel.bannerImage,
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(bg) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .fillMaxSize(),
                error = painterResource(R.drawable.bg_vip_banner),
                contentScale = ContentScale.Crop
            )

            // 32dp badge pinned to the top-start corner, with a bundled badge drawable as the
            // error fallback.
            AsyncImage(
                model = model.apiBaseUrl + vipLevel.bannerBadgeImage,
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(badge) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .size(32.dp),
                error = painterResource(R.drawable.ic_vip_badge)
            )

            // Two spans: the current-level label at 12 and the level name at 14, with "-" when the
            // name is null. The spans set their own style and color over the base style for the
            // attributes they carry.
            Text(
                buildAnnotatedString {
                    withStyle(style = AppTypography.latoBoldSpan12.copy(color = ColorPalette.color14)) {
                        append(stringResource(id = R.string.my_vip_current_level))
                    }
                    withStyle(style = AppTypography.latoBoldSpan14.copy(color = ColorPalette.color14)) {
                        append(vipLevel.name ?: "-")
                    }
                },
                modifier = Modifier.constrainAs(currentLevel) {
                    top.linkTo(badge.top)
                    bottom.linkTo(buttonTag.top)
                    start.linkTo(badge.end)
                },
                color = ColorPalette.color14,
                textAlign = TextAlign.Start,
                maxLines = 1,
                style = AppTypography.latoBold10,
            )

            // getLoyalty may return null. The points then show as "0" instead of calling
            // formatMoney.
            val current = model.getLoyalty()
            // vipPointsInPeriod is passed to formatMoney with "CNY", false and the "###,##0"
            // pattern. A null value skips formatting and falls back to "0".
            val points = current?.vipPointsInPeriod
                ?.let { Utils.formatMoney(it, "CNY", false, "###,##0") }
                ?: "0"
            // Label span in regular 12, then the points number in Montserrat bold 14, both in
            // color14.
            val pointsText = buildAnnotatedString {
                withStyle(
                    style = AppTypography.latoRegularSpan12.copy(color = ColorPalette.color14)
                ) {
                    // The trailing space separates the label from the number in the joined string.
                    append("${stringResource(id = R.string.my_vip_tier_points)} ")
                }
                withStyle(
                    style = AppTypography.montserratBoldSpan14.copy(color = ColorPalette.color14)
                ) {
                    append(points)
                }
            }
            // No base color is given; the color14 on both spans supplies it.
            Text(
                text = pointsText,
                modifier = Modifier.constrainAs(stateText) {
                    // Top-linked to the button's bottom, so the points line sits below the button,
                    // starting right of the badge.
                    top.linkTo(buttonTag.bottom)
                    start.linkTo(badge.end)
                },
                textAlign = TextAlign.Start,
                maxLines = 1,
            )

            // Button at the top-end corner that calls onNavigateToAboutTab. A 1dp white border,
            // zero elevation in every state, a transparent background and zero content padding
            // make it an outline on the banner image.
            OutlinedButton(
                onClick = onNavigateToAboutTab,
                modifier = Modifier.constrainAs(buttonTag) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
                border = BorderStroke(
                    width = 1.dp,
                    color = Color.White
                ),
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 0.dp,
                    disabledElevation = 0.dp,
                    hoveredElevation = 0.dp,
                    focusedElevation = 0.dp,
                ),
                shape = MaterialTheme.shapes.medium,
                content = ComposableSingletonsMyVipScreenKt.rowScopeContent,
                contentPadding = PaddingValues(0.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Transparent,
                ),
            )
        }
    }
}

// Banner card of the VIP screen with placeholder values for the current level and tier points.
@Composable
fun MyVipCardSectionDefault() {
    // Same 88dp clipped frame as MyVipCardItem, so the space does not jump when real data replaces
    // this placeholder.
    Box (modifier = Modifier
        .height(88.dp)
        .fillMaxWidth()
        .clip(RectangleShape)){
        ConstraintLayout (modifier = Modifier
            .fillMaxSize()
        ) {
            // Five references matching the five children below.
            val (bgVipBanner, ivBadge,tvCurrentLevel,
                tvTierPoints,btnSeeAllLevels) = createRefs()
            // Bundled banner tinted with color09 in Multiply mode, which darkens it toward that
            // color.
            Image(
                painter = painterResource(R.drawable.bg_vip_banner),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(bgVipBanner) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .fillMaxSize(),
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(ColorPalette.color09, BlendMode.Multiply)
            )
            // Bundled badge at the top-start corner, the same 32dp as the loaded card.
            Image(
                painter = painterResource(R.drawable.ic_vip_badge),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(ivBadge) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .size(32.dp)
            )
            // With start and end both linked, the text is centred between the badge and the
            // button. Its value is a fixed "-" after the label.
            Text(
                modifier = Modifier.constrainAs(tvCurrentLevel) {
                    top.linkTo(ivBadge.top)
                    start.linkTo(ivBadge.end)
                    end.linkTo(btnSeeAllLevels.start)
                },
                text = "${stringResource(R.string.my_vip_current_level)} -",
                textAlign = TextAlign.Start,
                color = ColorPalette.color14,
                maxLines = 1,
                style = AppTypography.latoBold10,
            )
            // Bottom-aligned to the badge, so the two placeholder lines span the badge's height.
            Text(
                modifier = Modifier.constrainAs(tvTierPoints) {
                    bottom.linkTo(ivBadge.bottom)
                    start.linkTo(ivBadge.end)
                    end.linkTo(btnSeeAllLevels.start)
                },
                text = "${stringResource(R.string.my_vip_tier_points)} -",
                textAlign = TextAlign.Start,
                color = ColorPalette.color14,
                maxLines = 1,
                style = AppTypography.latoBold10,
            )
            // Centred vertically at the end. Its click handler is empty, so tapping does nothing
            // on this placeholder.
            MansionDarkOutlinedButton(
                modifier = Modifier.constrainAs(btnSeeAllLevels) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                },
                onActionButtonClick = {},
                enabled = true,
                showProgress = false,
                buttonText = stringResource(R.string.see_all_levels)
            )
        }
    }
}

/**
 * Root of the VIP screen. It collects three LiveData states, starts their loads once, and stacks
 * the config, promotions and general-terms sections in a full-size column.
 */
@Composable
fun MyVipScreen(
    model: VipViewModel = hiltViewModel(),
    navController: NavController,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit,
    onNavigateToAboutTab: () -> Unit
) {
    // Each observeAsState value is null until its LiveData first emits; every handler below treats
    // null as "show nothing" or handles it itself.
    val vipConfigData by model.vipConfigState.observeAsState()
    val promotions by model.getPromotions().observeAsState()
    val vipGeneralTermsHandler by model.getVipGeneralTerms().observeAsState()

    // Keyed on Unit, so the three loads start once when the screen enters composition and are not
    // repeated on recomposition. They are called in the order config, promotions, terms.
    LaunchedEffect(Unit) {
        model.getVipConfig()
        model.fetchPromotions()
        model.fetchVipGeneralTerms()
    }

    // Full-size column on color11. The order of the handler calls below is the order of the
    // sections on screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = ColorPalette.color11),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // 2dp gap above the first section.
        Spacer(modifier = Modifier.height(2.dp))

        // The config state and the about-tab callback are handed to HandleVipConfigState.
        HandleVipConfigState(
            vipConfig = vipConfigData,
            onNavigateToAboutTab = onNavigateToAboutTab
        )

        // Promotions are drawn under the config section, with navigation and bottom-sheet
        // callbacks passed through.
        HandlePromotionsState(
            navController,
            promotions,
            onNavigateToBottomSheet,
            onDismissBottomSheet
        )

        // The terms block is last before the bottom spacer.
        HandleGeneralTermsState(
            state = vipGeneralTermsHandler
        )

        // Fixed 80dp trailing space after the last section.
        Spacer(modifier = Modifier.height(80.dp))
    }
}

/**
 * One rebate/cashback row: the amount on the left in bold, and the privilege text taking the rest
 * of the width.
 */
@Composable
fun RebatesAndCashbackPrivilegesItem(item: RebatesCashbackPrivileges) {

    // color14 background with 12dp vertical padding inside it. The height follows the content.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = ColorPalette.color14)
            .padding(vertical = 12.dp),
        contentAlignment = Alignment.TopStart
    ) {

        // A null amount becomes "", which is 0 long and is shown as empty.
        val percentage = item.privilegeAmount ?: ""

        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {

            // Example: "12.34567" is 8 long, more than 6, so it shows as "12.34%". "5.5%" is 4
            // long and is shown unchanged; strings of 6 or fewer get no "%" added.
            Text(
                // Long amounts are cut to five characters and shown as a percentage
                text = if(percentage.length > 6) {
                    "${percentage.take(5)}%"
                } else percentage,
                modifier = Modifier.wrapContentHeight(),
                style = AppTypography.montserratBold14,
                textAlign = TextAlign.Start
            )

            // weight(1f) gives the text all width left after the amount and the 8dp gap, so it
            // wraps instead of pushing the amount.
            Text(
                text = item.privilegeText ?: "",
                modifier = Modifier.weight(1f),
                color = ColorPalette.color06,
                textAlign = TextAlign.Start,
                style = AppTypography.latoRegular12
            )
        }
    }
}

/**
 * Error placeholder for the privileges area: a square, flat, color14 card with no content.
 */
@Composable
fun RebatesCashbackAndExclusivePrivilegesSectionError() {
    Card(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        shape = RoundedCornerShape(0.dp),
        backgroundColor = ColorPalette.color14,
        elevation = 0.dp,
        content = {}
    )
}

/**
 * Loading placeholder for the privileges area, built the same way as the error card, so the two
 * look alike.
 */
@Composable
fun RebatesCashbackAndExclusivePrivilegesSectionLoading() {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = RoundedCornerShape(0.dp),
        backgroundColor = ColorPalette.color14,
        elevation = 0.dp,
        content = {}
    )
}

// Row with a day count and a popup hint that can be closed by its icon.
@Composable
fun Tooltip(
    modifier: Modifier,
    amount: String,
    tooltipText: String,
) {
    // The amount text sits first, with the popup trigger 8dp after it.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f, false) lets the text shrink when the row is tight without taking up spare
        // space. The row shows the amount, a space, then the days string.
        Text(
            modifier = Modifier.weight(1f, false),
            text = "$amount ${stringResource(R.string.my_vip_days)}",
            maxLines = 1,
            style = AppTypography.montserratBold12,
        )

        // Each Tooltip keeps its own remembered ToggleState starting at false, so the popups of
        // different rows are independent.
        val toggleState = remember { ToggleState(false) }
        // The popup is driven by toggleState. Its content is capped at 250dp wide, with the hint
        // text filling the row beside a close icon.
        TooltipPopup(
            modifier = Modifier.padding(start = 8.dp),
            popupState = toggleState,
            requesterView = ComposableSingletonsMyVipScreenKt.modifierContent,
            tooltipContent = {
                Box(Modifier.sizeIn(maxWidth = 250.dp)) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f) lets long hint text wrap within the 250dp cap, leaving room
                        // for the icon.
                        Text(
                            text = tooltipText,
                            modifier = Modifier
                                .weight(1f)
                                .wrapContentHeight(),
                            style = AppTypography.latoRegular12
                        )
                        Spacer(Modifier.width(8.dp))
                        val interactionSource = remember { MutableInteractionSource() }
                        // Sets isEnabled to false on the same ToggleState handed to TooltipPopup.
                        // It is keyed on toggleState, so the lambda stays stable across
                        // recompositions.
                        val onClick: () -> Unit = remember(toggleState) {
                            { toggleState.isEnabled = false }
                        }
                        // 12dp close icon with no ripple, since indication is null.
                        Image(
                            painter = painterResource(R.drawable.ic_close_base20),
                            contentDescription = null,
                            modifier = Modifier
                                .size(12.dp)
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null,
                                    onClick = onClick
                                )
                        )
                    }
                }
            })
    }
}

/**
 * Row with a remote badge icon, a label and a colored value. The icon URL is apiBaseUrl plus
 * iconPath, and the gray badge drawable is the error fallback.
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
        // The 24dp icon falls back to ic_vip_badge_gray_bg when loading fails.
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
        // The value color is parsed from colorCode, with "#7F7F7F" passed as the fallback.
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
    MyVipCardSectionDefault()
    // 开关 Section
    Spacer(Modifier.height(8.dp))
    // isLoading is forwarded so the progress placeholder matches the privileges placeholder chosen
    // below.
    VipProgressSectionDefault(isLoading)
    // 16dp gap between the progress placeholder and the privileges placeholder.
    Spacer(Modifier.height(16.dp))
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
    // Label, a 4dp gap, then the value and the next-level value joined by " / ". For example, "3"
    // and "10" show as "3 / 10".
    Row(modifier, verticalAlignment = androidx.compose.ui.Alignment.CenterVertically, horizontalArrangement = Arrangement.Start
    ) {
        // Single-line label in regular 10, colored by labelColor, which defaults to color06.
        Text(label, color = labelColor, style = AppTypography.latoRegular10, textAlign = TextAlign.Start, maxLines = 1)
        Spacer(modifier = Modifier.width(4.dp))
        // The combined text uses valueColor, which defaults to color04. Both numbers share one
        // style and cannot be colored separately.
        Text(
            value+" / "+nextLevelValue,
            color = valueColor,
            style = AppTypography.montserratBold12,
            textAlign = TextAlign.Start,
            maxLines = 1
        )
    }
}
