/*
 * Compose building blocks for an account page: an about-us menu section, a promotions section, a
 * default VIP card, a header bar, menu rows, VIP badge, info and progress widgets, a contact row
 * and an update countdown. The section composables share one SnapshotStateList of heights with
 * their caller, and each writes its measured pixel height into the slot at its own index. The
 * caller must therefore size that list so every index passed in already exists. Menu rows route
 * clicks through a numeric request code. Bottom-sheet content travels as a composable lambda
 * handed to onNavigateToBottomSheet, which decides when and where it is shown.
 */
package com.vellaria.cn.app.ui.account

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.account.viewmodel.AccountViewModel
import java.time.LocalDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.delay
import app.theme.ColorPalette
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.navigation.NavController
import com.vellaria.cn.app.data.models.response.PlayerPromotions
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import coil.compose.AsyncImage
import com.vellaria.cn.app.ui.vip.VipViewModel
import com.vellaria.cn.app.utils.Utils
import app.theme.AppColors
import app.theme.AppTypography
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.compose.ui.layout.ContentScale
import com.vellaria.cn.app.data.models.response.CallOrChat
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.constraintlayout.compose.Dimension
import app.theme.ColorPalette as DefaultPalette
import androidx.compose.runtime.mutableStateOf
import app.analytics2.ExternalLinks
import com.vellaria.cn.app.ui.profile.ProfileTab
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith

/**
 * Lays out a padded row of menu items on the section background. The update item and its countdown
 * are added only when the view model reports that an app update is required. The sheet callbacks
 * are forwarded only to the items whose request codes open bottom sheets (100 and 103). The link
 * items (101, 102) get the Context they need to open URLs.
 */
@Composable
fun AboutUsSection(
    model: AccountViewModel = hiltViewModel(),
    sectionHeight: SnapshotStateList<Int>,
    index: Int,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit,
    isBottomSheetDismissible: MutableState<Boolean>,
    context: Context
) {
    Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier =
            Modifier.fillMaxWidth().background(ColorPalette.palette.color14).onSizeChanged {
                // Writes the height in pixels, not dp, each time the measured size changes.
                // Setting an index outside the list throws IndexOutOfBoundsException.
                sectionHeight[index] = it.height
            }
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
        ) {
            Spacer(modifier = Modifier.width(12.dp))
            val aboutUs = stringResource(R.string.account_label_about_us)
            // Request code 100 makes MenuItem show the about-us bottom sheet, so only the sheet
            // callbacks are passed and no context.
            MenuItem(
                    iconRes = R.drawable.ic_account_about_us,
                    title = aboutUs,
                    onNavigateToBottomSheet = onNavigateToBottomSheet,
                    onDismissBottomSheet = onDismissBottomSheet,
                    requestCode = 100
            )
            Spacer(modifier = Modifier.width(16.dp))
            // Request code 101 opens an external link, so this item needs the context; its sheet
            // callbacks stay at MenuItem's no-op defaults.
            MenuItem(
                    iconRes = R.drawable.ic_account_affiliates,
                    title = stringResource(R.string.account_label_affiliates),
                    requestCode = 101,
                    context = context
            )
            Spacer(modifier = Modifier.width(16.dp))
            // title2 is used as a URL, not a caption: the string resource is formatted with the
            // help URL and the player id. A null player id is inserted as an empty string.
            val title2 =
                    stringResource(R.string.terms_of_use_url, model.helpUrl(), model.playerId ?: "")
            MenuItem(
                    iconRes = R.drawable.ic_account_terms,
                    title = stringResource(R.string.account_label_terms),
                    requestCode = 102,
                    context = context,
                    title2 = title2,
            )
            // isBottomSheetDismissible is forwarded here because MenuItem hands it to the update
            // sheet content as its visibility state.
            if (model.isAppUpdateRequired()) {
                Spacer(modifier = Modifier.width(16.dp))
                MenuItem(
                        iconRes = R.drawable.ic_account_update,
                        title = stringResource(R.string.account_label_update),
                        onNavigateToBottomSheet = onNavigateToBottomSheet,
                        onDismissBottomSheet = onDismissBottomSheet,
                        isBottomSheetDismissible = isBottomSheetDismissible,
                        requestCode = 103
                )
                Spacer(modifier = Modifier.width(4.dp))
                AppUpdateCounter()
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Shows a number that steps down once per second and wraps back to 5 after reaching 0, animating
 * each change through AnimatedSlideInCounter.
 */
@Composable
fun AppUpdateCounter() {
    var remaining by remember { mutableIntStateOf(5) }
    // Keyed on Unit, the loop starts once when this composable enters composition and runs until
    // the composable leaves and its coroutine is cancelled.
    LaunchedEffect(Unit) {
        while (true) {
            val now = LocalDateTime.now()
            val midnight = now.plusDays(1).withHour(0).withMinute(0).withSecond(0).withNano(0)
            // Both times are converted with the same fixed offset, so the difference is wall-clock
            // seconds to the next local midnight. toEpochSecond drops nanoseconds, so the result
            // lies between 1 and 86400.
            val secondsUntilMidnight = (midnight.toEpochSecond(ZoneOffset.UTC) - now.toEpochSecond(ZoneOffset.UTC)).toInt()
            // The decrement happens before the first delay, so 5 is visible only until the effect
            // first runs; the sequence then reads 4, 3, 2, 1, then a reset.
            remaining--
            if (remaining <= 0) {
                // A reset picks the smaller of 5 and the seconds left today. At 23:59:57 there are
                // 3 seconds left, so the counter restarts at 3 instead of 5. Because the
                // difference is at least 1, the reset value is never 0.
                remaining = 5.coerceAtMost(secondsUntilMidnight)
            }
            delay(1000) // 1秒（ミリ秒）遅延
        }
    }
    AnimatedSlideInCounter(remaining, Modifier.padding(4.dp))
}

// The update counter's number: each new value slides in from below while the old one slides out.
@Composable
fun AnimatedSlideInCounter(count: Int, modifier: Modifier = Modifier) {
    // The transition spec does not compare old and new values, so the wrap from 1 back to 5 uses
    // the same upward slide as a normal decrement.
    AnimatedContent(
        targetState = count,
        transitionSpec = { slideInVertically { it } togetherWith slideOutVertically { -it } },
        modifier = modifier,
        label = "AnimatedSlideInCounter"
    ) { value ->
        Text(text = value.toString(), style = AppTypography.montserratBold10, color = ColorPalette.color29)
    }
}

// Builds the promotions section: a single promotion shows as a banner, several promotions show in a
// horizontal row, and the section reports its measured height back to the caller.
@Composable
fun AccountPromotionSection(
    navController: NavController,
    sectionHeight: SnapshotStateList<Int>,
    index: Int,
    promotions: List<PlayerPromotions>,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit
) {
    // Reports this section's pixel height into the caller's list whenever its size changes, as the
    // other sections do.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .onSizeChanged {
                sectionHeight[index] = it.height
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        // Exactly one promotion gets a full-width banner at a fixed height of 120. An empty list
        // falls to the else branch, and the empty row still leaves the 16dp and 12dp spacers in
        // place.
        if (promotions.size == 1) {
            Box(
                modifier = Modifier.wrapContentHeight().fillMaxWidth().padding(horizontal = 12.dp),
                contentAlignment = Alignment.TopStart) {
                AccountPromotionBannerItem(
                    navController = navController,
                    promotion = promotions.first(),
                    height = 120,
                    onNavigateToBottomSheet = onNavigateToBottomSheet,
                    onDismissBottomSheet = onDismissBottomSheet
                )
            }
        } else {
            // No item key is given, so items are identified by position; reordering the list
            // rebinds banners by index.
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                , contentPadding = PaddingValues(horizontal = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                items(promotions) {
                    // No height is passed here, so row items use AccountPromotionBannerItem's
                    // default height rather than the 120 used for a single banner.
                    AccountPromotionBannerItem(
                        navController = navController,
                        promotion = it,
                        onNavigateToBottomSheet = onNavigateToBottomSheet,
                        onDismissBottomSheet = onDismissBottomSheet
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
    }
}

// One VIP badge in a row: the badge image, its label and the level value.
@Composable
fun AccountVipBadgeItem(
    vipViewModel: VipViewModel = hiltViewModel(),
    modifier: Modifier,
    title: String,
    titleColor: Color = AppColors.color04,
    value: String,
    containerBrush: String? = null,
    iconUrl: String? = null,
    alignStart: Boolean = false
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The image URL is the API base joined directly with iconUrl. If loading fails, the gray
        // badge drawable is shown. The semantics label combines the level value with Current or
        // Next, so the two badges in a row stay distinct.
        AsyncImage(
            model = vipViewModel.apiBaseUrl + iconUrl,
            contentDescription = null,
            modifier = Modifier
                .semantics { contentDescription = "Account_Menu_Progress_${value}_${if (alignStart) "Current" else "Next"}_Badge" }.size(20.dp),
            error = painterResource(R.drawable.ic_vip_badge_gray_bg),
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = title, color = titleColor, textAlign = TextAlign.Start, maxLines = 1,
            style = AppTypography.latoRegular12
        )
        Spacer(modifier = Modifier.width(2.dp))
        // Only the current-level badge (alignStart true) gets a semantics label on its value. The
        // value colour comes from containerBrush, with "#7F7F7F" passed as the fallback string.
        Text(
            text = value, modifier = Modifier.then(if (alignStart) Modifier.semantics { contentDescription = "Account_Menu_VIP_Level_$value" } else Modifier),
            color = Utils.colorFromString(containerBrush, "#7F7F7F"), textAlign = TextAlign.Start, maxLines = 1,
            style = AppTypography.latoRegular14
        )
    }
}

/**
 * Draws a fixed 92dp-high VIP card placeholder. A 26dp colour band is pinned to the top and an
 * 87dp rounded card is pinned to the bottom, so the two overlap by 26 + 87 − 92 = 21dp. The card's
 * start and end are both linked to the parent without a width dimension, so it keeps its content
 * width and is centred horizontally.
 */
@Composable
fun AccountVipSectionDefault(
	sectionHeight: SnapshotStateList<Int>,
	index: Int,
	showSkeleton: Boolean,
) {
	ConstraintLayout(
		modifier = Modifier
			.fillMaxWidth()
			.height(92.dp)
			// Reports the measured height of this section back to the shared list.
			.onSizeChanged {
				// Given the fixed 92dp height, this normally reports 92dp converted to pixels,
				// unless the parent's constraints force a different size.
				sectionHeight[index] = it.height
			}
	) {
		val (gradientConstraint, cardConstraint) = createRefs()

		Box(
			modifier = Modifier
				.constrainAs(gradientConstraint){
					top.linkTo(parent.top)
				}
				.fillMaxWidth()
				.height(26.dp)
				.background(
					color = ColorPalette.color28,
				)
		)

		ConstraintLayout(
			modifier = Modifier
				.constrainAs(cardConstraint){
					bottom.linkTo(parent.bottom)
					start.linkTo(parent.start)
					end.linkTo(parent.end)
				}
				.height(87.dp)
				.clip(
					shape = RoundedCornerShape(4.dp)
				)
				.background(
					color = ColorPalette.color14,
				)
		) {
			// AccountVipSectionDefaultContent is given this layout scope, the section index, a
			// no-op callback and the skeleton flag. The value it returns is invoked at once to
			// emit the card's content.
			AccountVipSectionDefaultContent(this, index, {}, showSkeleton)()
		}
	}
}

/**
 * Shows a constant "1" inside a 14dp circle. The outer 16dp box loses 2dp at the top to padding,
 * which leaves a 16×14dp area that the circle exactly fills in height.
 */
@Composable
fun AppUpdateCounterBadge() {
    Box(
        modifier = Modifier
            .size(16.dp)
			.padding(
				top = 2.dp
			),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .size(14.dp)
                .background(
                    color = ColorPalette.color29,
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "1",
                style = AppTypography.montserratBold8.copy(
                    fontSize = 8.sp,
                ),
            )
        }
    }
}

// Draws a single contact row: an icon, a contact value, and an optional contact label,
// laid out in a row of the given height.
@Composable
fun CallOrCharItem(baseUrl: String, callOrChatItem: CallOrChat, height: Int) {
  // The height argument is applied in dp, and every child is centred vertically within it.
  Row(
    modifier = Modifier.height(height.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The icon URL is baseUrl joined directly with contactIcon; the small invalid-icon drawable is
    // shown if loading fails.
    AsyncImage(
      modifier = Modifier.size(14.dp),
      model = baseUrl + callOrChatItem.contactIcon,
      contentDescription = null,
      contentScale = ContentScale.Fit,
      error = painterResource(R.drawable.ic_invalid_small_dark)
    )
    // When contactValue is null, neither its spacer nor its text is emitted, so the label (if any)
    // follows the icon directly.
    callOrChatItem.contactValue?.let { contactValue ->
      Spacer(modifier = Modifier.width(8.dp))
      // Only an explicit true for isTollFree appends the localized toll-free label in parentheses;
      // null is treated like false.
      Text(
        text = if (callOrChatItem.isTollFree == true) "$contactValue (${stringResource(R.string.contact_us_toll_free)})" else contactValue,
        style = AppTypography.latoBold12,
        color = AppColors.color04,
        maxLines = 1
      )
    }
    // The label is prefixed with "| " so it reads as a separator after the value; it is omitted
    // entirely when contactCs is null.
    callOrChatItem.contactCs?.let { contactCs ->
      Spacer(modifier = Modifier.width(8.dp))
      Text(
        text = "| $contactCs",
        style = AppTypography.latoRegular10,
        color = AppColors.color08,
        maxLines = 1
      )
    }
  }
}

@Composable
fun HeaderAccountPage(viewModel: AccountViewModel, navController: NavController) {
    // Requests the bonus data once each time the header enters composition; the points text below
    // reads the resulting state.
    LaunchedEffect(key1 = Unit, block = {
        viewModel.getAllBonus()
    })
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(DefaultPalette.color28),

        ) {
        // Six constraint references cover the icon, the username, the points caption and value,
        // and the two buttons on the right.
        val (ivUser, tvUsername, tvPointsBalance, tvPoints, btnDeposit, btnBell) = createRefs()
        Image(
            painter = painterResource(id = R.drawable.ic_account_header_user),
            contentDescription = null,
            modifier = Modifier
                .size(14.dp)
                .constrainAs(ivUser) {
                    start.linkTo(parent.start, 16.dp)
                    top.linkTo(parent.top, 16.dp)
                    bottom.linkTo(parent.bottom, 16.dp)
                },
            contentScale = ContentScale.FillBounds
        )
        Text(
            modifier = Modifier.constrainAs(tvUsername) {
                top.linkTo(parent.top, 10.dp)
                start.linkTo(ivUser.end, 16.dp)
            },
            text = viewModel.getAccountProfile()?.username ?: "",
            color = DefaultPalette.color14,
            maxLines = 1,
            style = AppTypography.latoBold14,
        )
        Text(
            modifier = Modifier.constrainAs(tvPointsBalance) {
                // The 46dp start margin equals the icon's 16dp margin, plus its 14dp width, plus
                // the username's 16dp gap. The points line therefore starts directly under the
                // username.
                start.linkTo(parent.start, 46.dp)
                bottom.linkTo(parent.bottom, 4.dp)
            },
            text = stringResource(id = R.string.account_bonus_points),
            color = DefaultPalette.color14,
            maxLines = 1,
            style = AppTypography.latoRegular10,
        )
        Text(
            modifier = Modifier.constrainAs(tvPoints) {
                top.linkTo(tvPointsBalance.top)
                bottom.linkTo(tvPointsBalance.bottom)
                start.linkTo(tvPointsBalance.end, 4.dp)
            },
            // Whole points, or "--" while the balance is not known yet
            text = if (viewModel.pointsBalanceState.value != null) viewModel.pointsBalanceState.value?.toInt().toString() else "--",
            color = DefaultPalette.color36,
            maxLines = 1,
            style = AppTypography.montserratBold12,
        )
        Box(
            modifier = Modifier
                .size(24.dp)
                .clip(shape = RoundedCornerShape(2.dp))
                .constrainAs(btnBell) {
                    // The margins leave 56 − 17 − 9 = 30dp of space, and the 24dp box is centred
                    // within it, so its top sits at 17 + 3 = 20dp.
                    linkTo(parent.top, parent.bottom, topMargin = 17.dp, bottomMargin = 9.dp)
                    end.linkTo(parent.end, 16.dp)
                    width = Dimension.preferredWrapContent
                }
                .background(DefaultPalette.color27)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // HeaderAccountPageInboxNavigation builds an action from the NavController,
                    // and the click runs that action immediately.
                    HeaderAccountPageInboxNavigation(navController)()
                },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_account_header_bell),
                contentDescription = null,
                contentScale = ContentScale.Fit,
                modifier = Modifier.size(10.dp)
            )
        }
        Box(
            modifier = Modifier
                .height(24.dp)
                .clip(RoundedCornerShape(2.dp))
                .constrainAs(btnDeposit) {
                    linkTo(parent.top, parent.bottom, topMargin = 17.dp, bottomMargin = 9.dp)
                    // The deposit button is chained 6dp to the left of the bell and matches its
                    // vertical placement. Its width wraps the label plus 8dp of padding on each
                    // side.
                    end.linkTo(btnBell.start, 6.dp)
                    width = Dimension.preferredWrapContent
                }
                .background(DefaultPalette.color36)
                .padding(horizontal = 8.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // The click runs the action that HeaderAccountPageWithdrawalAction builds from
                    // the view model.
                    HeaderAccountPageWithdrawalAction(viewModel)()
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(id = R.string.deposit),
                color = DefaultPalette.color04,
                maxLines = 1,
                style = AppTypography.latoBold10,
            )
        }

    }
}

// A row with an icon and a label that runs a click action chosen by menuId
// (navigation, opening a link, or showing a sheet).
@Composable
fun MenuItem(
    navController: NavController? = null,
    route: String? = null,
    iconRes: Int,
    title: String,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit = {},
    onDismissBottomSheet: () -> Unit = {},
    isBottomSheetDismissible: MutableState<Boolean> = mutableStateOf(true),
    requestCode: Int? = null,
    context: Context? = null,
    title2: String? = null
) {
    // The interaction source is remembered and indication is null, so taps give no visual
    // feedback.
    val interactionSource = remember { MutableInteractionSource() }

    // Dispatches on the request code as follows. 100 and 103 open bottom sheets, 101 and 102 open
    // links, and 104 and 105 open profile tabs. Any other value, including null, navigates to
    // route.
    val menuItemModifier =
        Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {
                when (requestCode) {
                    100 -> {
                        onNavigateToBottomSheet {
                            // The about-us sheet content is wrapped in a composable lambda so the
                            // caller's sheet host decides when to compose it.
                            lambda_bottomSheetLambda()
                        }
                    }
                    // Without a context the click does nothing.
                    101 -> if (context != null) ExternalLinks.openUrl(context, "https://affiliates.example/zh-CN")
                    102 -> {
                        // Opens the URL carried in title2; a null title2 is passed on as an empty
                        // string.
                        if (context != null) ExternalLinks.openUrl(context, title2 ?: "")
                    }
                    103 -> {
                        onNavigateToBottomSheet {
                            // The update sheet receives the dismiss callback and the shared
                            // visibility state, and the content built from them is invoked inside
                            // the sheet lambda.
                            MenuItemSoftwareUpdateContent(
                                onDismiss = onDismissBottomSheet,
                                isSheetVisible = isBottomSheetDismissible
                            )()
                        }
                    }
                    105 -> {
                        // Both profile codes build the route from a ProfileTab name. A null
                        // navController makes the click a no-op.
                        navController?.navigate("profile/${ProfileTab.AccountProfileTab.name}")
                    }
                    104 -> {
                        navController?.navigate("profile/${ProfileTab.BankDetailsTab.name}")
                    }
                    else -> {
                        // A null route is turned into an empty string before navigating.
                        navController?.navigate(route ?: "")
                    }
                }
            }
        )

    Row(
        modifier = menuItemModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painterResource(iconRes),
            null,
            contentScale = ContentScale.Fit,
            modifier = Modifier.size(16.dp)
        )
        Spacer(Modifier.width(4.dp))
        Text(
            title,
            style = AppTypography.latoRegular12,
            color = ColorPalette.palette.color04,
            maxLines = 1
        )
    }
}

/**
 * A single row with an optional label followed by its value.
 */
@Composable
fun VipInfoItem(
    modifier: Modifier,
    label: String,
    labelColor: Color = ColorPalette.color06,
    value: String,
    valueColor: Color = ColorPalette.color04
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A label that is empty or only whitespace is skipped together with its spacer, so the
        // value starts at the row's start.
        if (label.isNotBlank()) {
            Text(
                text = label,
                color = labelColor,
                textAlign = TextAlign.Start,
                maxLines = 1,
                style = AppTypography.latoRegular10
            )
            Spacer(modifier = Modifier.width(4.dp))
        }
        Text(
            text = value,
            color = valueColor,
            textAlign = TextAlign.Start,
            maxLines = 1,
            style = AppTypography.montserratBold12
        )
    }
}

/**
 * A thin progress bar: a full-width background line and, on top of it,
 * a line whose length follows current relative to total.
 */
@Composable
fun VipProgressLine(
    modifier: Modifier,
    current: Double?,
    total: Double?,
    colorString: String?
) {
    // Pixel conversions need the current density.
    val density = LocalDensity.current
    // Holds the bar's measured pixel width. It stays 0 until the first size change, so the first
    // draw can use zero-length lines.
    val currentWidth = remember { mutableFloatStateOf(0f) }
    // The stroke is 2dp in pixels, the same as the canvas height, so the line fills the bar
    // vertically.
    val lineWidth = Utils.dpToPx(density, 2.dp)
    // If either number is null, nothing is composed and the bar takes no space.
    if (current != null && total != null) {
        Canvas(
            modifier = modifier
                .semantics {
                    contentDescription =
                        "Account_Menu_Progress_Bar_${colorString ?: "#222939"}_${if (total > 0) ((current / total) * 100) else 0}"
                }
                .height(2.dp)
                .onSizeChanged {
                    // Updating this state after layout causes the canvas to redraw with the new
                    // width.
                    currentWidth.floatValue = it.width.toFloat()
                }
        ) {
            drawLine(
                color = ColorPalette.color11,
                start = Offset(0f, 0f),
                end = Offset(currentWidth.floatValue, 0f),
                strokeWidth = lineWidth,
                cap = StrokeCap.Round
            )
            // A zero or negative current draws only the background line.
            if (current > 0) {
                // The end point is width / (total / current), which is width × current / total.
                // For example, a 300px bar with current 30 and total 120 gives 300 / 4 = 75px.
                drawLine(
                    color = Utils.colorFromString(
                        colorString,
                        "#222939"
                    ),
                    start = Offset(0f, 0f),
                    end = Offset(
                        (currentWidth.floatValue / (total / current)).toFloat(),
                        0f
                    ),
                    strokeWidth = lineWidth,
                    cap = StrokeCap.Round
                )
            }
        }
    }

}
