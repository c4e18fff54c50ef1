/*
 * Renders the inbox message detail sheet: a header with title, read icon and date, a greeting with
 * the account's username, the message HTML in a WebView, a live-help link and three action
 * buttons. MessageBottomSheet uses MessageActionButton for refresh, mark-read and delete, and
 * passes each message id to MessageViewModel. It observes two LiveData states from that view model
 * and calls onDismissBottomSheet(true) when they report success. The delete path only closes the
 * sheet if its own delete button set the local requestFriendRequest flag first.
 */
package com.vellaria.cn.app.ui.inbox

import android.util.Base64
import android.view.View
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.livedata.observeAsState
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.response.Message
import com.vellaria.cn.app.utils.Utils
import app.theme.ColorPalette
import app.theme.AppTypography
import app.analytics2.UiState
import kotlin.text.Charsets

/**
 * Draws a 40dp square with 4dp rounded corners and a centred 16dp icon; indication = null means
 * taps give no ripple or highlight, and the icon has no content description.
 */
@Composable
fun MessageActionButton(
    modifier: Modifier,
    icon: Int,
    onButtonClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .size(40.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(ColorPalette.actionButtonBackground)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onButtonClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            contentScale = ContentScale.Fit,
        )
    }
}

/**
 * Everything is placed in one ConstraintLayout, and the two when blocks after it run on every
 * recomposition, so they react to each new value the observed states deliver.
 */
@Composable
fun MessageBottomSheet(
    viewModel: MessageViewModel = hiltViewModel(),
    myGUID: String?,
    message: Message,
    widthPixel: Int,
    onDismissBottomSheet: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    // The height cap comes from the width: 80 percent of widthPixel, so 1080 becomes 864 pixels
    // before Utils.toDp converts it for the heightIn limit.
    val maxHeight: Dp = Utils.toDp(LocalDensity.current, widthPixel * 0.8f).dp
    // Set only by the delete button and cleared once a delete result arrives, so a delete Success
    // observed without a tap here does not close the sheet.
    val requestFriendRequest = remember { mutableStateOf(false) }

    val accountProfile = viewModel.getAccountProfile()
    // A null profile or username leaves the greeting with an empty name span.
    val myId = accountProfile?.username

    // observeAsState yields null until the LiveData emits, and a null value falls into the else
    // branches below.
    val uiStatePermission = viewModel.deleteMessageState().observeAsState().value
    val redPacketState = viewModel.updateMessageState().observeAsState().value

    // heightIn caps the sheet at maxHeight, and verticalScroll lets taller content scroll inside
    // that cap.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 0.dp, max = maxHeight)
            .verticalScroll(state = rememberScrollState())
            .background(ColorPalette.sheetBackground)
    ) {
        // Destructures eleven refs; each one is tied to exactly one child through constrainAs.
        val (
            handleRef,
            titleRef,
            statusIconRef,
            dateRef,
            greetingRef,
            contentRef,
            helpRef,
            dividerRef,
            deleteRef,
            readRef,
            refreshRef,
        ) = createRefs()

        // An 80 by 2 dp bar centred horizontally 8dp below the top, acting as the sheet's drag
        // handle.
        Spacer(
            modifier = Modifier
                .constrainAs(handleRef) {
                    top.linkTo(parent.top, 8.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                }
                .height(2.dp)
                .width(80.dp)
                .background(ColorPalette.handleColor)
        )

        Text(
            text = message.title ?: "",
            modifier = Modifier.constrainAs(titleRef) {
                start.linkTo(parent.start, 12.dp)
                top.linkTo(handleRef.bottom, 24.dp)
            },
            color = ColorPalette.textPrimary,
            textAlign = TextAlign.Start,
            style = AppTypography.titleStyle,
        )

        Image(
            painter = painterResource(id = R.drawable.ic_inbox_status_read),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(statusIconRef) {
                    start.linkTo(parent.start, 12.dp)
                    top.linkTo(titleRef.bottom, 24.dp)
                }
                .size(24.dp),
            contentScale = ContentScale.Fit,
        )

        // The date string falls back from createdDate to myGUID and then to an empty string, and
        // both patterns are passed to Utils.convertUtcDate.
        Text(
            text = Utils.run { (message.createdDate ?: myGUID ?: "").convertUtcDate(
                "dd MMM yyyy, hh:mm a",
                "yyyy-MM-dd'T'HH:mm:ss",
            ) },
            modifier = Modifier.constrainAs(dateRef) {
                // Linking both top and bottom to the status icon centres the date vertically on
                // that icon's row.
                bottom.linkTo(statusIconRef.bottom)
                end.linkTo(parent.end, 12.dp)
                top.linkTo(statusIconRef.top)
            },
            color = ColorPalette.textPrimary,
            textAlign = TextAlign.Start,
            style = AppTypography.dateStyle,
        )

        // Three spans: a fixed greeting, the username in the name style, then a comma.
        Text(
            text = buildAnnotatedString {
                withStyle(AppTypography.regularSpan) {
                    append("\u4f60\u597d ")
                }
                withStyle(AppTypography.nameSpan) {
                    append(myId ?: "")
                }
                withStyle(AppTypography.regularSpan) {
                    append(",")
                }
            },
            modifier = Modifier.constrainAs(greetingRef) {
                start.linkTo(parent.start, 12.dp)
                top.linkTo(statusIconRef.bottom, 24.dp)
            },
        )

        // The factory runs only when the view is created and there is no update lambda, so a later
        // change to message does not reload the HTML. A viewport meta tag is prepended, null
        // contents load just that tag, and the page goes to loadData as unpadded Base64.
        // setInitialScale takes a percentage, so 225 starts the page at 225 percent.
        AndroidView(
            factory = { viewContext ->
                val view = WebView(viewContext)
                // Strip the image styling so the HTML fits the sheet width
                val html = message.contents
                    ?.replace("class=\"tile-image border-radius-16\"", "")
                    ?.replace("width=\"100%\" height=\"100%\"", "width=\"100%\"")
                val encoded = Base64.encodeToString(
                    ("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">" + (html ?: ""))
                        .toByteArray(Charsets.UTF_8),
                    Base64.NO_PADDING,
                )
                view.setInitialScale(225)
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                view.loadData(encoded, "text/html", "base64")
                view
            },
            modifier = Modifier.constrainAs(contentRef) {
                end.linkTo(parent.end, 12.dp)
                start.linkTo(parent.start, 12.dp)
                top.linkTo(greetingRef.bottom, 24.dp)
                // fillToConstraints stretches the WebView between the 12dp start and end margins
                // rather than wrapping its content.
                width = Dimension.fillToConstraints
            },
        )

        // The click handler casts the composition's context to MainActivity, so this sheet must be
        // hosted by that activity for the live-chat link to work.
        Text(
            text = buildAnnotatedString {
                withStyle(AppTypography.regularSpan) {
                    append(stringResource(R.string.live_help_message) + " ")
                }
                withStyle(AppTypography.linkSpan) {
                    append(stringResource(R.string.live_help_message_link))
                }
            },
            modifier = Modifier
                .constrainAs(helpRef) {
                    start.linkTo(parent.start, 12.dp)
                    top.linkTo(contentRef.bottom, 24.dp)
                }
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    (context as MainActivity).startLiveChat()
                },
        )

        // The buttons form a right-aligned row: refresh 16dp from the end, mark-read 8dp to its
        // left, delete 8dp left of that; each does nothing when message.id is null.
        MessageActionButton(
            modifier = Modifier.constrainAs(refreshRef) {
                bottom.linkTo(parent.bottom, 24.dp)
                end.linkTo(parent.end, 16.dp)
            },
            icon = R.drawable.ic_refresh,
            onButtonClick = {
                message.id?.let { viewModel.refreshMessage(it) }
            },
        )

        MessageActionButton(
            modifier = Modifier.constrainAs(readRef) {
                bottom.linkTo(parent.bottom, 24.dp)
                end.linkTo(refreshRef.start, 8.dp)
            },
            icon = R.drawable.ic_inbox_read,
            onButtonClick = {
                message.id?.let { viewModel.markMessageRead(it) }
            },
        )

        // The flag is raised before deleteMessage is called, so it is already true when the delete
        // state reports a result.
        MessageActionButton(
            modifier = Modifier.constrainAs(deleteRef) {
                bottom.linkTo(parent.bottom, 24.dp)
                end.linkTo(readRef.start, 8.dp)
            },
            icon = R.drawable.ic_delete,
            onButtonClick = {
                requestFriendRequest.value = true
                message.id?.let { viewModel.deleteMessage(it) }
            },
        )

        // Linked both below the help text and above the buttons with a fixed 1dp height, the
        // divider sits centred in the space between them and spans the full width.
        Divider(
            modifier = Modifier
                .constrainAs(dividerRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(refreshRef.top, 16.dp)
                    top.linkTo(helpRef.bottom, 24.dp)
                    width = Dimension.fillToConstraints
                    height = Dimension.wrapContent
                }
                .height(1.dp),
            color = ColorPalette.dividerColor,
        )
    }

    // Only react to the delete result when a delete was requested from this sheet
    when (uiStatePermission) {
        is UiState.Success<*> -> {
            // On success with the flag raised, it clears the flag and closes the sheet with true.
            if (requestFriendRequest.value) {
                requestFriendRequest.value = false
                onDismissBottomSheet(true)
            }
        }

        is UiState.Error -> {
            // On error it only clears the flag, so the sheet stays open and a later Success will
            // not close it unless delete is tapped again.
            if (requestFriendRequest.value) {
                requestFriendRequest.value = false
            }
        }

        else -> {}
    }

    // Unlike the delete branch, this one has no flag: any Success from the update state closes the
    // sheet, and then the view model is asked to reset that state.
    when (redPacketState) {
        is UiState.Success<*> -> {
            onDismissBottomSheet(true)
            viewModel.resetUpdateMessageState()
        }

        else -> {}
    }
}
