/*
 * Builds the inbox screen in Compose. InboxScreen asks the view model for the unread count and the
 * message list once on entry. It then shows a header, an action bar, and either one InboxItem per
 * message or an empty-state section, depending on the observed UiState. Selection is kept twice:
 * each Message has a plain mutable isSelected field, and two MutableState values made in
 * InboxScreen (isSelectAll and shouldRefreshActionBar) are shared by the bar and every item, so
 * that reading them triggers recomposition. A successful read, a successful delete, or closing the
 * detail bottom sheet each reload both the count and the list.
 */
package com.vellaria.cn.app.ui.inbox

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.analytics2.UiState
import app.theme.AppTypography
import app.theme.ColorPalette
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.response.Message
import com.vellaria.cn.app.ui.common.HtmlText
import com.vellaria.cn.app.utils.Utils

/**
 * Draws the 40dp bar above the list. It reads shouldRefreshActionBar.value in its conditions, so
 * it recomposes when that state is written. Message.isSelected is a plain field, so the visible
 * checkbox and buttons only catch up with selection changes when that state or isSelectAll
 * changes. The three callbacks come from InboxScreen and are called with no arguments.
 */
@Composable
fun InboxActionBar(
    shouldRefreshActionBar: MutableState<Boolean>, isSelectAll: MutableState<Boolean>, messages: List<Message>,
    unreadCount: Int?,
    onRefreshClick: () -> Unit,
    onMarkAsReadClick: () -> Unit,
    onDeleteClick: () -> Unit
) {
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth()
            .height(40.dp)
            .background(ColorPalette.color14)
            .padding(horizontal = 12.dp, vertical = 0.dp)
    ) {
        val (markAllCheckBox, makAllText, unreadData, controlsContainer) = createRefs()
        // The mark-all checkbox and its label exist only when the list has at least one message.
        // With an empty list, the bar holds just the refresh button and the badge.
        if (shouldRefreshActionBar.value && messages.isNotEmpty()) {
            Box(modifier = Modifier
                .constrainAs(markAllCheckBox) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .size(20.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(ColorPalette.color12)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // Flipping isSelectAll also changes the remember key inside every InboxItem,
                    // which resets each item's local selection to the new value. Example: with two
                    // of five messages picked and the flag false, one tap sets the flag true and
                    // marks all five. A second tap clears all five.
                    isSelectAll.value = !isSelectAll.value
                    messages.forEach { it.isSelected = isSelectAll.value }
                    shouldRefreshActionBar.value = true
                },
                contentAlignment = Alignment.Center) {
                // The tick follows only the select-all flag. Picking every item one by one does
                // not show it.
                if (shouldRefreshActionBar.value && isSelectAll.value) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_check_tick),
                        contentDescription = null,
                        modifier = Modifier.size(10.dp),
                        contentScale = ContentScale.Fit,
                    )
                }
            }
            Text(
                text = stringResource(id = R.string.mark_all),
                modifier = Modifier.constrainAs(makAllText) {
                    start.linkTo(markAllCheckBox.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
                color = ColorPalette.color04,
                maxLines = 1,
                style = AppTypography.latoRegular12
            )
        }
        // The controls row is pinned to the bar's end. The unread badge is linked to this row's
        // start, so the badge shifts left when the mark-as-read and delete buttons appear.
        Row(
            modifier = Modifier.wrapContentWidth().constrainAs(controlsContainer) {
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            InboxActionButton(R.drawable.ic_refresh, onRefreshClick)
            // The extra buttons show while at least one message has isSelected set. This check
            // runs only when the bar recomposes.
            if (shouldRefreshActionBar.value && messages.any { it.isSelected }) {
                Spacer(modifier = Modifier.width(4.dp))
                InboxActionButton(R.drawable.ic_inbox_mark_as_read, onMarkAsReadClick)
                Spacer(modifier = Modifier.width(4.dp))
                InboxActionButton(R.drawable.ic_delete, onDeleteClick)
            }
        }
        Box(
            modifier = Modifier
                .constrainAs(unreadData) {
                    end.linkTo(controlsContainer.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .wrapContentWidth()
                .height(20.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(ColorPalette.color12)
                .padding(horizontal = 8.dp),
            contentAlignment = Alignment.Center)
        {
            // With a non-empty list and a known count, the badge shows the unread_messages string
            // filled with that count. An empty list or a null count (before the first result
            // arrives) falls back to zero_messages.
            val messageText =
                if (messages.isNotEmpty() && unreadCount != null) {
                    stringResource(
                        R.string.unread_messages,
                        unreadCount
                    )
                }
                else {
                    stringResource(
                        R.string.zero_messages
                    )
                }
            Text(
                text = messageText,
                color = ColorPalette.color06,
                maxLines = 1,
                style = AppTypography.montserratBold10
            )
        }
    }
}

/**
 * Square 24dp button with a 10dp icon. Setting indication to null removes the press ripple, so a
 * tap only runs the callback.
 */
@Composable
fun InboxActionButton(iconRes: Int, onButtonClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(24.dp)
            .clip(RoundedCornerShape(2.dp))
            .background(ColorPalette.color12)
            .clickable(interactionSource = remember {
                MutableInteractionSource()
            }, indication = null) {
                onButtonClick()
            },
        contentAlignment = Alignment.Center
    ) {
        Image (
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(10.dp),
            contentScale = ContentScale.Fit,
            )

    }
}

/**
 * Fixed empty-state block: an icon and the no_news text with 32dp padding above and below. It is
 * used both for an empty list and for any non-Loading, non-Success state.
 */
@Composable
fun InboxEmptySection() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorPalette.color14),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(modifier = Modifier.height(32.dp))
        Image(
            painter = painterResource(id = R.drawable.ic_no_messages),
            contentDescription = null,
            modifier = Modifier.size(128.dp),
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = stringResource(R.string.no_news),
            color = ColorPalette.color04,
            style = AppTypography.latoBold16
        )
        Spacer(modifier = Modifier.height(32.dp))
    }
}

/**
 * 56dp title bar. It puts the messages title at the start and a close image at the end, and
 * tapping the image runs onExitClick.
 */
@Composable
fun InboxHeader(onExitClick: () -> Unit) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(ColorPalette.color28)
    ) {
        val (title, exitButton) = createRefs()
        Text(
            text = stringResource(R.string.messages),
            modifier = Modifier.constrainAs(title) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
            color = ColorPalette.color14,
            maxLines = 1,
            style = AppTypography.latoBold14
        )
        Image(
            painter = painterResource(id = R.drawable.ic_close_with_red_bg),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .constrainAs(exitButton) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .clickable(
                    interactionSource = remember {
                        MutableInteractionSource()
                    },
                    indication = null
                ) {
                    onExitClick()
                },
            contentScale = ContentScale.Fit

        )

    }
}

/**
 * One 74dp row per message. Its selection is local Compose state keyed on the shared select-all
 * flag. Tapping the status icon toggles only this row's selection. Tapping anywhere else on the
 * row reports the message id.
 */
@Composable
fun InboxItem(
    shouldRefreshActionBar: MutableState<Boolean>,
    isSelectAll: MutableState<Boolean>, message: Message, onItemClick: (id: Int) -> Unit
) {
    // A change of the select-all flag resets the local state, and the local state is copied into
    // the message, so a single-item toggle lasts until select-all changes.
    val isSelected = remember(isSelectAll.value) { mutableStateOf(isSelectAll.value) }
    // This runs on every composition of the row, so after select-all flips, the fresh local value
    // is written back before the bar filters the list.
    message.isSelected = isSelected.value
    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()
        .height(74.dp)
        .background(ColorPalette.color14)
        .clickable(indication = null,
            interactionSource = remember {
                MutableInteractionSource()
            }) {
            // Rows whose message has a null id ignore taps.
            message.id?.let { onItemClick(it) }
        }) {
        val (checkBox, title, contents, date) = createRefs()
        // The state value 2 is treated as read. Any other value, including null, counts as unread.
        // Together with the selection flag, this picks one of four icons.
        Image(painter = painterResource(
            id = if (isSelected.value) {
                if (message.state == null || message.state != 2) R.drawable.ic_inbox_selected_unread else R.drawable.ic_inbox_selected_read
            } else {
                if (message.state == null || message.state != 2) R.drawable.ic_inbox_status_unread else R.drawable.ic_inbox_status_read
            }
        ), contentDescription = null, modifier = Modifier
            .size(42.dp)
            .constrainAs(checkBox) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }
            .clickable(indication = null,
                interactionSource = remember {
                    MutableInteractionSource()
                }) {
                // Changing isSelected recomposes this row's icon. The write to message.isSelected
                // is what the action bar and the mark and delete filters read.
                isSelected.value = !isSelected.value
                message.isSelected = isSelected.value
                // toggled to make the action bar re-read the selection
                shouldRefreshActionBar.value = false
                shouldRefreshActionBar.value = true
            },
            contentScale = ContentScale.Fit
        )
        // createdDate is parsed with the pattern yyyy-MM-dd'T'HH:mm:ss. If Utils.isToday says it
        // falls on today, only the time is shown (hh:mm a). Otherwise the date is shown as day,
        // short month and year. A null date shows an empty string.
        Text(
            text = message.createdDate?.let {
                Utils.run { it.convertUtcDate(
                    if (Utils.isToday(
                            message.createdDate,
                            "yyyy-MM-dd'T'HH:mm:ss"
                        )
                    ) "hh:mm a" else "dd MMM yyyy",
                    "yyyy-MM-dd'T'HH:mm:ss"
                ) }
            } ?: "",
            modifier = Modifier
                .wrapContentWidth()
                .constrainAs(date) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                },
            color = if (message.state == null || message.state != 2) ColorPalette.color04 else ColorPalette.color07,
            maxLines = 1,
            style = AppTypography.latoRegular10
        )
        // The title is stretched between the icon and the date and held to one line, so a long
        // title is cut off instead of running under the date.
        Text(
            text = message.title ?: "",
            modifier = Modifier.constrainAs(title) {
                start.linkTo(checkBox.end)
                end.linkTo(date.start)
                top.linkTo(parent.top)
                width = Dimension.fillToConstraints
            },
            color = if (message.state == null || message.state != 2) ColorPalette.color04 else ColorPalette.color07,
            style = AppTypography.latoBold12,
            textAlign = TextAlign.Start,
            maxLines = 1
        )
        // The HTML body sits under the title and stretches to the date's end edge, so it may run
        // beneath the date column. A null body is passed as an empty string.
        HtmlText(
            modifier = Modifier.constrainAs(contents) {
                start.linkTo(checkBox.end)
                end.linkTo(date.end)
                top.linkTo(title.bottom)
                width = Dimension.fillToConstraints
            },
            message.contents ?: "",
            "#000000",
            2,
            10f,
            1.3f
        )
    }
}

/**
 * Screen entry point. It owns the shared selection state, starts loading, and maps the view
 * model's LiveData results to UI. It reloads after read, delete or bottom-sheet close, and routes
 * a fetched message into the caller's bottom sheet.
 */
@Composable
fun InboxScreen(
    model: InboxViewModel= hiltViewModel(),
    navController: NavController,
    modalBottomSheetState: ModalBottomSheetState,
    onNavigateToBottomSheet: (sheetContent: @Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit
) {
    // Holds the column's measured height in pixels, updated in onSizeChanged, and later passed to
    // the bottom sheet.
    val height = remember {
        mutableIntStateOf(0)
    }
    // Starts as true so the mark-all control and the selection-dependent buttons can appear on the
    // first render.
    val shouldRefreshActionBar = remember {
        mutableStateOf(true)
    }
    val isSelectAll = remember {
        mutableStateOf(false)
    }
    // Set when a detail result opens the sheet. It lets the DisposableEffect below tell a sheet
    // opened from this screen apart from a hidden one.
    val isBottomSheetShown = remember {
        mutableStateOf(false)
    }
    // The Unit key makes this run once, when the screen enters composition, and not on
    // recompositions.
    LaunchedEffect(key1 = Unit) {
        model.unreadMessageCount()
        model.getMessages()
    }
    // Each observed value is null until its LiveData first emits.
    val unreadMessageNumber = model.unreadMessages.observeAsState()
    val messages = model.getMessagesResult().observeAsState()
    val readResponse = model.getReadResult().observeAsState()
    val deleteResponse = model.getDeleteResult().observeAsState()
    val messageById = model.getMessageDetail().observeAsState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .onSizeChanged {
                // This fires on each size change, so the height stays current after rotation or a
                // resize.
                height.intValue = it.height
            }
            .background(ColorPalette.color11),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        InboxHeader {
            navController.popBackStack()
        }
        // A null value, before the first emission, matches neither is check and falls into else.
        // So the empty section shows until Loading or Success arrives. Loading shows nothing below
        // the header.
        when (val messagesData = messages.value){
            is UiState.Loading -> {
            }
            is UiState.Success->{
                val data = messagesData.data
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                contentAlignment = Alignment.TopStart
                ) {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        Spacer(modifier = Modifier.height(8.dp))
                        // Refresh reloads both the count and the list. Mark-as-read and delete
                        // filter the current data by isSelected when clicked, so only rows
                        // selected at that moment are sent.
                        InboxActionBar(shouldRefreshActionBar,isSelectAll, data, unreadCount = unreadMessageNumber.value, {
                            model.unreadMessageCount()
                            model.getMessages()
                        }, {
                            model.markMessagesRead(data.filter {
                                it.isSelected
                            })
                        }, {
                            model.deleteMessages(data.filter {
                                it.isSelected
                            })
                        }
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        if (data.isNotEmpty()) {
                            // The scrolling Box gives its children unbounded height, and a
                            // LazyColumn cannot take unbounded height in the same direction, so
                            // its height is set explicitly. Each row is 74dp plus 2dp spacing, so
                            // 76dp per message. Three messages give 228dp, and every item is laid
                            // out at once.
                            LazyColumn(
                                modifier = Modifier
                                    .height((76 * data.size).dp)
                                    .fillMaxWidth(),
                                verticalArrangement = Arrangement.spacedBy(2.dp)
                            ) {
                                items(data.size) { index ->
                                    data[index].also {
                                        InboxItem(
                                            shouldRefreshActionBar = shouldRefreshActionBar,
                                            isSelectAll = isSelectAll,
                                            it
                                        ) {
                                            // The tapped id and that message's createdDate go to
                                            // getMessage. The reply arrives through messageById
                                            // below.
                                            model.getMessage(it, data[index].createdDate)
                                        }
                                    }
                                }
                            }
                        }
                        else{
                            InboxEmptySection()
                        }
                    }
                }
            }
            else ->{
                InboxEmptySection()
            }

        }
        // The effect is composed only while the flag is set and the sheet is not Hidden. When the
        // sheet becomes Hidden, the branch leaves composition and onDispose runs. It clears the
        // flag and reloads the count and list, so read state changed by viewing a message shows
        // up.
        if (isBottomSheetShown.value && (modalBottomSheetState.currentValue != ModalBottomSheetValue.Hidden)) {
            DisposableEffect(key1 = Unit) {
                onDispose {
                    isBottomSheetShown.value = false
                    model.unreadMessageCount()
                    model.getMessages()
                }
            }
        }
        // LaunchedEffect with a Unit key runs once each time this branch enters composition. That
        // happens when the read result becomes Success after being something else. If a later read
        // succeeds with no other state in between, this does not run again.
        if(readResponse.value is UiState.Success){
            LaunchedEffect(key1 = Unit) {
                model.unreadMessageCount()
                model.getMessages()
            }
        }
        // Same rule as the read result: a reload happens each time the delete result enters
        // Success.
        if(deleteResponse.value is UiState.Success){
            LaunchedEffect(key1 = Unit) {
                model.unreadMessageCount()
                model.getMessages()
            }
        }
        // consume() is followed by ?.let, so the sheet is opened only when it returns a value. A
        // Success carries a pair whose first item is the message and whose second is passed as
        // myGUID. Any other state is ignored.
        messageById.value?.consume()?.let {
            when (it) {
                is UiState.Success -> {
                    isBottomSheetShown.value = true
                    val message = it.data.first
                    val rule = it.data.second
                    onNavigateToBottomSheet {
                        // The measured column height from onSizeChanged is passed as widthPixel.
                        // Dismissing the sheet calls onDismissBottomSheet, and the reload then
                        // comes from the DisposableEffect above.
                        MessageBottomSheet(
                            myGUID = rule,
                            message = message,
                            widthPixel = height.intValue
                        ) {
                            onDismissBottomSheet()
                        }
                    }
                }

                else -> {
                }
            }
        }
    }
}
