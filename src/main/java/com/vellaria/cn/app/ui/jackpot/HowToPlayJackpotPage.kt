/*
 * Renders a vertically scrolling how-to-play page in which each instruction of the tab becomes a
 * rounded card, followed by the casino section. HowToPlayItem builds one card and decides from the
 * Instruction's nullable fields which parts show. Empty text is set to Gone instead of taking up
 * space. When the card's link row is tapped, the item only hands the Android web URL to
 * onUrlClick. HowToPlayJackpotPage owns the Context and turns that URL into an ACTION_VIEW intent.
 * The bottom-sheet callbacks pass straight through to JackpotCasinoSection.
 */
package com.vellaria.cn.app.ui.jackpot

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import app.theme.AppTypography
import app.theme.ColorPalette
import coil.compose.AsyncImage
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.response.Game
import com.vellaria.cn.app.data.models.response.HowToPlayTab
import com.vellaria.cn.app.data.models.response.Instruction

/**
 * Draws one instruction card. The layout depends on whether redirection.externalWebUrlAndroid is
 * non-empty: that decides whether the arrow or the spacer sets the card's bottom edge.
 */
@Composable
fun HowToPlayItem(
    baseUrl: String,
    instruction: Instruction,
    onUrlClick: (String) -> Unit
) {
    ConstraintLayout(
        Modifier
            .padding(horizontal = 12.dp)
            .wrapContentHeight()
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp))
            .background(ColorPalette.color11)
    ) {
        // The six references point at one another, so all of them must be created before any
        // constrainAs block runs. For example, the link text aligns to iconArrow, which is
        // composed later.
        val (icon, tvTitle, subText, space, tvRedirectionText, iconArrow) = createRefs()
        // The image URL is formed by plain string concatenation, so baseUrl and instructionIcon
        // must already join with the right separator.
        AsyncImage(
            model = baseUrl + instruction.instructionIcon,
            modifier = Modifier
                .constrainAs(icon) {
                    // Because top and bottom both link to the parent, the icon stays centred
                    // vertically however tall the card grows.
                    start.linkTo(parent.start, margin = 12.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .size(24.dp),
            contentDescription = null,
            contentScale = ContentScale.Fit
        )


        // A null title renders as an empty string but is Gone, so the subtext moves up under the
        // card's top edge.
        Text(
            text = instruction.instructionMainText ?: "",
            modifier = Modifier
                .constrainAs(tvTitle) {
                    top.linkTo(parent.top, margin = 12.dp)
                    start.linkTo(icon.end, margin = 16.dp)
                    end.linkTo(parent.end, margin = 12.dp)
                    width = Dimension.fillToConstraints
                    visibility = if (instruction.instructionMainText.isNullOrEmpty()) {
                        Visibility.Gone
                    } else {
                        Visibility.Visible
                    }
                },
            color = ColorPalette.color67,
            style = AppTypography.latoBold14
        )

        // The subtext hangs 2dp under the title and wraps in the width between the icon and the
        // right padding.
        Text(
            text = instruction.instructionSubText ?: "",
            modifier = Modifier
                .constrainAs(subText) {
                    top.linkTo(tvTitle.bottom, margin = 2.dp)
                    start.linkTo(icon.end, margin = 16.dp)
                    end.linkTo(parent.end, margin = 12.dp)
                    width = Dimension.fillToConstraints
                    visibility = if (instruction.instructionSubText.isNullOrEmpty()) {
                        Visibility.Gone
                    } else {
                        Visibility.Visible
                    }
                },
            color = ColorPalette.color04,
            style = AppTypography.latoRegular12
        )

        // This spacer gives the card a 16dp bottom padding only when there is no URL. With a URL
        // it is Gone, and the arrow's 16dp bottom margin closes the card instead.
        Spacer(Modifier.constrainAs(space) {
            top.linkTo(subText.bottom)
            bottom.linkTo(parent.bottom)
            visibility = if (instruction.redirection?.externalWebUrlAndroid.isNullOrEmpty()) {
                Visibility.Visible
            } else {
                Visibility.Gone
            }
        }.height(16.dp))



        // The text shows if either the label or the URL is non-empty. With a label but no URL it
        // is visible, yet tapping it does nothing.
        Text(
            text = instruction.redirectionText ?: "",
            modifier = Modifier
                .constrainAs(tvRedirectionText) {
                    top.linkTo(iconArrow.top)
                    bottom.linkTo(iconArrow.bottom)
                    start.linkTo(icon.end, margin = 16.dp)
                    // Ending 2dp before the arrow and being limited to one line means long labels
                    // are ellipsized instead of pushing the arrow off the card.
                    end.linkTo(iconArrow.start, margin = 2.dp)
                    width = Dimension.fillToConstraints
                    visibility =
                        if (!instruction.redirectionText.isNullOrEmpty()
                            || !instruction.redirection?.externalWebUrlAndroid.isNullOrEmpty()
                        )
                            Visibility.Visible else Visibility.Gone
                }
                .clickable {
                    // Only a non-null, non-empty URL reaches onUrlClick. A null redirection or an
                    // empty string is silently ignored.
                    instruction.redirection?.externalWebUrlAndroid?.takeIf { it.isNotEmpty() }?.let(onUrlClick)
                },
            color = ColorPalette.color06,
            style = AppTypography.latoRegular12,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )


        // When a URL exists, the arrow sits 8dp below the subtext and 16dp above the bottom. That
        // makes it the element that fixes the card's height.
        Image(
            painter = painterResource(R.drawable.ic_arrow_right_red),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(iconArrow) {
                    top.linkTo(subText.bottom, margin = 8.dp)
                    end.linkTo(parent.end, margin = 12.dp)
                    bottom.linkTo(parent.bottom, margin = 16.dp)
                    visibility = if (instruction.redirection?.externalWebUrlAndroid.isNullOrEmpty()) {
                        Visibility.Gone
                    } else {
                        Visibility.Visible
                    }
                }
                .size(12.dp),
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * Lists the tab's instruction cards, then the casino section, all inside one scrolling container.
 */
@Composable
fun HowToPlayJackpotPage(
    baseUrl: String,
    tab: HowToPlayTab?,
    casinoList: List<Game>,
    onNavigateToBottomSheet: (content: @Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit
) {
    // The Context is read during composition so the URL callback can launch an activity later,
    // outside composition.
    val context = LocalContext.current

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A null tab or null instruction list yields no cards; the casino section and its
            // spacing still render.
            tab?.instructions?.forEach { item ->
                HowToPlayItem(
                    baseUrl = baseUrl,
                    instruction = item,
                    onUrlClick = { url ->
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        context.startActivity(intent)
                    }
                )
                // A 4dp gap follows every card, including the last one, which also gets the 32dp
                // spacer below it.
                Spacer(Modifier.height(4.dp))
            }
            Spacer(Modifier.height(32.dp))
            JackpotCasinoSection(casinoList, onNavigateToBottomSheet, onDismissBottomSheet)
            Spacer(Modifier.height(24.dp))
        }
    }
}
