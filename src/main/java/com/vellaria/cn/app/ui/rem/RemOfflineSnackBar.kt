/*
 * Shows an offline notice card near the bottom of the screen, with its text taken from RemContents
 * and the agent nickname put into it. A full-size Box anchors a rounded ConstraintLayout card, and
 * inside it an info icon, a one-line title, a two-line description, two text actions and a close
 * icon are placed relative to each other. The composable keeps no visibility state: taps on the
 * two actions and the close icon go straight to the three callbacks, so the caller decides whether
 * the bar stays on screen.
 */
package com.vellaria.cn.app.ui.rem

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.theme.AppTypography
import app.theme.ColorPalette
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.response.RemContents

@Composable
fun RemOfflineSnackBar(
    remContents: RemContents,
    nickname: String,
    onOpenBottomSheet: () -> Unit,
    onOpenLiveChat: () -> Unit,
    onCloseSnackBar: () -> Unit,
) {
    // One interaction source, remembered across recompositions, is shared by every clickable in
    // the card; each passes indication = null, so none of them draws press feedback.
    val interactionSource = remember { MutableInteractionSource() }

    // fillMaxSize with BottomStart alignment pins the card to the bottom of whatever space the
    // caller gives, and the bottom padding lifts it 64dp above that edge.
    Box(
        Modifier
            .fillMaxSize()
            .padding(bottom = 64.dp),
        contentAlignment = Alignment.BottomStart,
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(ColorPalette.color46)
                // Consumes taps on the snackbar background
                .clickable(interactionSource, indication = null, onClick = {})
        ) {
            val (icon, title, description, liveChat, openSheet, close) = createRefs()

            // The literal placeholder "{agent name}" is replaced with nickname; for example, the
            // title "{agent name} is offline" with nickname "Agent7" becomes "Agent7 is offline".
            // A missing message or title gives an empty string, so nothing throws on null content.
            val titleText = remContents.offlineSnackbarMessage?.title?.replace("{agent name}", nickname) ?: ""
            val descriptionText = remContents.offlineSnackbarMessage?.description?.replace("{agent name}", nickname) ?: ""
            // The button labels get no placeholder replacement, and an empty label leaves almost
            // no area to tap.
            val liveChatText = remContents.offlineSnackbarMessage?.openLivechatButtonText ?: ""
            val openSheetText = remContents.offlineSnackbarMessage?.openOfflineBottomsheetButtonText ?: ""

            Image(
                painter = painterResource(id = R.drawable.ic_info),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .constrainAs(icon) {
                        top.linkTo(parent.top, 12.dp)
                        start.linkTo(parent.start, 12.dp)
                    },
                contentScale = ContentScale.FillBounds
            )
            Text(
                text = titleText,
                modifier = Modifier.constrainAs(title) {
                    // Linking both top and bottom to the icon centres the one-line title
                    // vertically on the 16dp icon.
                    top.linkTo(icon.top)
                    bottom.linkTo(icon.bottom)
                    start.linkTo(icon.end, 8.dp)
                    // The title ends 4dp before the close icon, and fillToConstraints makes its
                    // width exactly that span, so a long title is cut with an ellipsis instead of
                    // running under the close icon.
                    end.linkTo(close.start, 4.dp)
                    width = Dimension.fillToConstraints
                },
                style = AppTypography.latoBold12,
                color = ColorPalette.color04,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = descriptionText,
                modifier = Modifier.constrainAs(description) {
                    top.linkTo(title.bottom, 6.dp)
                    // The description sits between the title and the action row, with a 12dp gap
                    // above the actions, and is capped at two lines.
                    bottom.linkTo(liveChat.top, 12.dp)
                    start.linkTo(title.start)
                    end.linkTo(parent.end, 12.dp)
                    width = Dimension.fillToConstraints
                },
                style = AppTypography.latoRegular10,
                color = ColorPalette.color05,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Text(
                text = liveChatText,
                modifier = Modifier
                    .constrainAs(liveChat) {
                        // The actions are laid out from right to left: openSheet is pinned 12dp
                        // from the parent end, and liveChat sits 16dp to its left. Both rest 16dp
                        // above the bottom, so the card's height comes from the icon, title,
                        // description and this row stacked together.
                        end.linkTo(openSheet.start, 16.dp)
                        bottom.linkTo(parent.bottom, 16.dp)
                    }
                    .clickable(interactionSource, indication = null, onClick = onOpenLiveChat),
                style = AppTypography.latoBold12,
                color = ColorPalette.color04
            )
            Text(
                text = openSheetText,
                modifier = Modifier
                    .constrainAs(openSheet) {
                        end.linkTo(parent.end, 12.dp)
                        bottom.linkTo(parent.bottom, 16.dp)
                    }
                    .clickable(interactionSource, indication = null, onClick = onOpenBottomSheet),
                style = AppTypography.latoBold12,
                color = ColorPalette.color04
            )
            Image(
                painter = painterResource(id = R.drawable.ic_close_base20),
                contentDescription = null,
                modifier = Modifier
                    .size(12.dp)
                    .constrainAs(close) {
                        // The close icon sits at the top-end corner. Tapping it only calls
                        // onCloseSnackBar, so removing the bar is left to the caller.
                        top.linkTo(parent.top, 12.dp)
                        end.linkTo(parent.end, 12.dp)
                    }
                    .clickable(interactionSource, indication = null, onClick = onCloseSnackBar),
                contentScale = ContentScale.FillBounds
            )
        }
    }
}
