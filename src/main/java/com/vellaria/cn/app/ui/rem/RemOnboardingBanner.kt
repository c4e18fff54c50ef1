/*
 * Shows an onboarding snackbar pinned near the bottom of the screen. It has background art, an
 * avatar loaded from a URL built in an effect, a greeting and message with "{agent name}" replaced
 * by the relationship nickname, a minimize icon and an optional call-to-action button. Closing is
 * left to the caller through onClose, which runs either from the icon or when the effect's timer
 * ends. Whether buttonText is blank decides two things: whether the button is composed and which
 * ref the text column's end attaches to, so both checks must agree.
 */
package com.vellaria.cn.app.ui.rem

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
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
import androidx.hilt.navigation.compose.hiltViewModel
import app.analytics2.ApiUrls
import app.theme.AppTypography
import app.theme.ColorPalette
import coil.compose.AsyncImage
import com.vellaria.cn.app.MainActivityViewModel
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.response.PlayerRelationshipData
import com.vellaria.cn.app.data.models.response.RemContents
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * refreshKey is only an effect key, so any change in its value restarts the URL build and the
 * timer. delayMillis defaults to 20000 ms, which is 20 seconds. Tapping the icon does not stop the
 * timer by itself; only leaving composition or a new refreshKey does.
 */
@Composable
fun RemOnboardingBanner(
    model: MainActivityViewModel = hiltViewModel(),
    playerRelationshipData: PlayerRelationshipData,
    remContents: RemContents,
    refreshKey: Double = 0.0,
    delayMillis: Long = 20000,
    onCtaClick: () -> Unit,
    onClose: () -> Unit
) {
    // One interaction source is shared by the banner body, the close icon and the button. Because
    // indication is null everywhere, none of them draws press feedback.
    val source = remember {
        MutableInteractionSource()
    }
    // The URL is held in state so that writing it from the effect recomposes AsyncImage with the
    // built URL instead of the initial value.
    val remProfileUrl = remember {
        mutableStateOf("")
    }
    // Rerunning on a new refreshKey rebuilds the avatar URL and starts another auto-close timer.
    // The timer runs in this effect's scope, so restarting the effect cancels an earlier timer.
    // Timers are also cancelled when the banner leaves composition.
    LaunchedEffect(refreshKey) {
        // The base URL and the profile path are joined directly, with no separator added here. A
        // null remProfileId is passed on as an empty id.
        remProfileUrl.value =
            "${model.getNormalizedBaseUrl()}${ApiUrls.getRemProfileImagePath(playerRelationshipData.remProfileId ?: "")}"
        // Close the banner automatically once the delay has passed
        launch {
            delay(delayMillis)
            // This calls the onClose captured by the composition that started the effect. A
            // different lambda passed later is not used until refreshKey changes.
            onClose.invoke()
        }
    }
    // The outer box fills the screen and pins the banner to the bottom start, 64 dp above the
    // bottom edge.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 64.dp),
        contentAlignment = Alignment.BottomStart
    ) {
        // The empty clickable consumes taps on the banner body, so they do nothing and are not
        // handled by content beneath it. Padding comes before the clip, so the rounded background
        // is inset 8 dp on each side.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .height(90.dp)
                .padding(horizontal = 8.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(ColorPalette.color28)
                .clickable(
                    interactionSource = source,
                    indication = null,
                    onClick = {}
                )
        ) {
            // The button ref is constrained only when the button is composed, so the text column
            // links its end to it only in that case.
            val (bg, avatar, column, button, close) = createRefs()
            // The background is linked to all four parent edges with fillToConstraints. It
            // therefore matches the banner's size and is cropped to fit.
            Image(
                modifier = Modifier.constrainAs(bg) {
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    this.height = Dimension.fillToConstraints
                    this.width = Dimension.fillToConstraints
                },
                painter = painterResource(R.drawable.bg_rem_onboarding),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
            // The avatar is a 90 dp square, equal to the banner height, and sits flush at the
            // start.
            AsyncImage(
                modifier = Modifier
                    .size(90.dp)
                    .constrainAs(avatar) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    },
                model = remProfileUrl.value,
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
            Column(
                modifier = Modifier.constrainAs(column) {
                    bottom.linkTo(parent.bottom)
                    // For example, a buttonText of "   " counts as blank. The column then ends 8
                    // dp before the close icon, and the button block below is skipped.
                    if (remContents.onboardingSnackbar?.buttonText.isNullOrBlank())
                        end.linkTo(close.start, margin = 8.dp)
                    else
                        end.linkTo(button.start, margin = 8.dp)
                    start.linkTo(avatar.end, margin = 8.dp)
                    top.linkTo(parent.top)
                    // The text takes whatever width is left between the avatar and the button
                    // (or the close icon when there is no button), each with an 8 dp gap.
                    this.width = Dimension.fillToConstraints
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The greeting and its 4 dp spacer appear only when the account profile has a
                // username. Otherwise the message starts at the top of the column.
                val username = model.accountProfile?.username
                if (username != null) {
                    Text(
                        text = LocalContext.current.getString(R.string.rem_hi, username),
                        color = ColorPalette.color14,
                        style = AppTypography.latoBold14,
                        overflow = TextOverflow.Ellipsis,
                        textAlign = TextAlign.Start,
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                }

                // Every "{agent name}" in the message is replaced. With a null nickname, "Meet
                // {agent name}" becomes "Meet ". If the snackbar or its message is null, the text
                // is empty.
                Text(
                    text = remContents.onboardingSnackbar?.message?.replace(
                        "{agent name}",
                        playerRelationshipData.nickname ?: ""
                    )
                        ?: "",
                    color = ColorPalette.color14,
                    style = AppTypography.latoRegular10,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Start,
                    maxLines = 3
                )
            }
            // The icon is 14 dp and sits 8 dp from the top and end. Since clickable comes after
            // size, the tappable area is also only 14 dp.
            Image(
                modifier = Modifier
                    .size(14.dp)
                    .constrainAs(close) {
                        end.linkTo(parent.end, margin = 8.dp)
                        top.linkTo(parent.top, margin = 8.dp)
                    }
                    .clickable(
                        interactionSource = source,
                        indication = null,
                        onClick = {
                            onClose.invoke()
                        }
                    ),
                painter = painterResource(R.drawable.ic_minimize),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
            // This is the same null-or-blank test used for the column's end constraint. Reading
            // the value once lets smart casting treat it as non-null inside the block.
            val buttonText = remContents.onboardingSnackbar?.buttonText
            if (!buttonText.isNullOrBlank())
                // The button is 24 dp high and placed 12 dp from the bottom and end. Its width
                // follows the text plus 8 dp padding on each side. Clipping before the background
                // gives the colour its 2 dp corners.
                Box(
                    modifier = Modifier
                        .height(24.dp)
                        .clip(RoundedCornerShape(2.dp))
                        .constrainAs(button) {
                            bottom.linkTo(parent.bottom, margin = 12.dp)
                            end.linkTo(parent.end, margin = 12.dp)
                        }
                        .background(ColorPalette.color36)
                        .padding(horizontal = 8.dp)
                        .clickable(
                            interactionSource = source,
                            indication = null,
                            onClick = {
                                onCtaClick.invoke()
                            }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // The button text gets the same placeholder replacement as the message. It is
                    // limited to one line and cut off at the edge, with no ellipsis.
                    Text(
                        text = buttonText.replace(
                            "{agent name}",
                            playerRelationshipData.nickname ?: ""
                        ),
                        color = ColorPalette.color04,
                        style = AppTypography.latoBold10,
                        overflow = TextOverflow.Clip,
                        maxLines = 1
                    )
                }
        }
    }
}
