/*
 * Builds the account history screen: a top bar with a back arrow, two tab buttons, a pager that
 * only the tabs can move between a deposit and withdrawal page and a betting page, and a snack bar
 * laid over the pages. HistoryScreen owns the snack bar states and hands them to the deposit page,
 * which writes them when a withdrawal cancel succeeds or fails. The deposit page keeps its
 * filters, paging and results in remembered state. It sends requests through its view model by way
 * of action objects, and it copies the view model's LiveData states into that local state inside
 * LaunchedEffects.
 */
package com.vellaria.cn.app.ui.history

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.theme.AppTypography
import app.theme.ColorPalette
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.common.PopUpSheetEvent
import com.vellaria.cn.app.ui.common.MansionSnackBar
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.analytics2.ApiUrls
import app.analytics2.UiState
import com.vellaria.cn.app.data.models.TransactionStatus
import com.vellaria.cn.app.data.models.TransactionType
import com.vellaria.cn.app.data.models.response.Transaction
import com.vellaria.cn.app.ui.common.MansionButton
import com.vellaria.cn.app.ui.common.MansionDatePickerDialog
import com.vellaria.cn.app.ui.common.MansionOutlinedButton
import com.vellaria.cn.app.ui.common.MansionTextField
import com.vellaria.cn.app.ui.common.PopUpSheetMode
import com.vellaria.cn.app.utils.Utils
import java.util.Calendar
import java.util.Locale

/**
 * Hosts the two history pages and the shared snack bar. content and onAction are not used here;
 * they pass unchanged to the deposit page, and the betting page takes neither.
 */
@Composable
fun HistoryScreen(
    navController: NavController,
    initialState: HistoryState = HistoryState.LoadingState,
    content: (@Composable () -> Unit) -> Unit = {},
    onAction: () -> Unit = {},
) {
    val focusManager = LocalFocusManager.current
    // Two HistoryState values serve as page keys. Index 0, LoadingState, draws the deposit page
    // and index 1, EmptyState, draws the betting page. This order must match the tab buttons,
    // which scroll to the fixed indexes 0 and 1.
    val tabs = listOf(HistoryState.LoadingState, HistoryState.EmptyState)
    // The snack bar's visibility, event type and message live here so the overlay at the bottom of
    // the outer Box can show results that the deposit page reports by writing these three states.
    val showSnackbar = remember { mutableStateOf(false) }
    val snackType = remember { mutableStateOf<PopUpSheetEvent>(PopUpSheetEvent.Click) }
    val snackMessage = remember { mutableStateOf("") }
    // initialState only picks the first page: its index in tabs, so LoadingState opens page 0 and
    // EmptyState opens page 1. After that the current tab is read from pagerState.currentPage, not
    // from selectedState.
    val selectedState = remember { mutableStateOf(initialState) }
    val pagerState = rememberPagerState(initialPage = tabs.indexOf(selectedState.value)) { tabs.size }
    // animateScrollToPage suspends, so tab clicks launch it in this scope, which is tied to the
    // composition.
    val coroutineScope = rememberCoroutineScope()

    val styleApp = ColorPalette
    // Taps that reach the background clear focus without showing a ripple, so a focused field
    // loses focus when the user taps outside it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = styleApp.color11)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { focusManager.clearFocus() },
        contentAlignment = Alignment.TopStart,
    ) {
        // The top bar, tabs and pager scroll together as one column, and the pager's page adds its
        // height to that column.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            TopAppBar(
                modifier = Modifier.height(56.dp),
                backgroundColor = styleApp.color14,
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 18.dp),
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The back arrow pops the navigation back stack.
                    Image(
                        painter = painterResource(id = R.drawable.ic_arrow_left_white),
                        contentDescription = "icon left white",
                        modifier = Modifier
                            .size(12.dp)
                            .clickable(
                                onClick = { navController.popBackStack() }
                            ),
                        alignment = Alignment.Center,
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    // The title stays on one line and ends with an ellipsis when it is too long.
                    Text(
                        text = stringResource(id = R.string.account_history_section_title),
                        modifier = Modifier
                            .fillMaxSize(),
                        color = styleApp.color04,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold),
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            Card(
                modifier = Modifier.wrapContentHeight().fillMaxWidth(),
                backgroundColor = styleApp.color14,
                elevation = 0.dp,
            ) {
                // Each tab is highlighted by comparing pagerState.currentPage with its own fixed
                // index, so the highlight follows the pager rather than the last click.
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .fillMaxWidth()
                        .padding(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    TabButton(
                        selected = pagerState.currentPage == 0,
                        name = stringResource(R.string.account_history_section_deposit_withdrawal),
                        onClick = { coroutineScope.launch { pagerState.animateScrollToPage(0) } }
                    )
                    TabButton(
                        selected = pagerState.currentPage == 1,
                        name = stringResource(R.string.account_history_section_mybetting),
                        onClick = { coroutineScope.launch { pagerState.animateScrollToPage(1) } }
                    )
                }
            }

            Spacer(modifier = Modifier.height(2.dp))
            HorizontalPager(
                state = pagerState,
                verticalAlignment = Alignment.Top,
                // pages change only through the tab buttons
                userScrollEnabled = false,
            ) { page ->
                val currentTab = tabs[page]
                // The tab value at the page index chooses what to draw; any other HistoryState
                // draws nothing.
                when (currentTab) {
                    // The deposit page gets the snack states and the sheet callbacks, and its view
                    // model comes from its default hiltViewModel() argument.
                    HistoryState.LoadingState -> DepositWithdrawalHistoryScreen(
                        showSnackbar = showSnackbar,
                        snackType = snackType,
                        snackMessage = snackMessage,
                        content = content,
                        onAction = onAction,
                    )

                    HistoryState.EmptyState -> BettingHistoryScreen()
                    else -> Unit
                }
            }
        }
        // This Box comes after the Column, so inside the outer Box the snack bar is drawn on top
        // of the pages, pinned to the bottom centre. Its timeout and its close button only hide
        // it; the message and event type stay until the next report overwrites them.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {
            MansionSnackBar(
                visible = showSnackbar.value,
                title = snackMessage.value,
                event = snackType.value,
                onTimeout = { showSnackbar.value = false },
                onCloseButtonClick = { showSnackbar.value = false },
            )
        }
    }
}

/**
 * A flat tab chip whose selected flag swaps both the background and the text colour; the whole
 * card is the click target.
 */
@Composable
fun TabButton(selected: Boolean, name: String, onClick: () -> Unit) {
    val styleApp = ColorPalette
    Card(
        modifier = Modifier
            .wrapContentSize()
            .clickable(onClick = { onClick() }),
        shape = RoundedCornerShape(2.dp),
        backgroundColor = if (selected) styleApp.color27 else styleApp.color12,
        elevation = 0.dp,
    ) {
        Text(
            text = name,
            modifier = Modifier
                .wrapContentSize()
                .padding(horizontal = 12.dp, vertical = 8.dp),
            color = if (selected) styleApp.color29 else styleApp.color06,
            style = AppTypography.latoBold12,
        )
    }
}

/**
 * The deposit and withdrawal page of the history screen: a date range, a type and a status filter,
 * and the matching transactions, ten more for each "show more". A pending withdrawal that can be
 * cancelled opens the cancel sheet through content; onAction closes it. The outcome of a cancel is
 * reported through the history screen's snack bar states.
 */
@Composable
fun DepositWithdrawalHistoryScreen(
    model: DepositWithdrawalHistoryViewModel = hiltViewModel(),
    showSnackbar: MutableState<Boolean>,
    snackType: MutableState<PopUpSheetEvent>,
    snackMessage: MutableState<String>,
    content: (@Composable () -> Unit) -> Unit,
    onAction: () -> Unit,
) {
    // The effects below run outside composition and use this context to read string resources for
    // the snack message.
    val context = LocalContext.current
    // The values are the ones the transactions request filters on; "all" leaves a filter out.
    val types = listOf(
        TransactionType("全部", "all"),
        TransactionType(stringResource(R.string.deposit), "DEPOSIT"),
        TransactionType(stringResource(R.string.account_withdraw), "WITHDRAWAL"),
    )
    // Each status code is paired with its label from ApiUrls, and the "all" entry gets the same
    // fixed label as the first type. In both lists index 0 is the no-filter entry.
    val statuses = listOf("all", "SUCCESSFUL", "PENDING", "DECLINED", "CANCELLED").map {
        TransactionStatus(if (it == "all") "全部" else ApiUrls.getTransactionStatusText(context, it), it)
    }
    // Both dates start as today's date formatted by Utils.formatDateMillis. They are held as text
    // and parsed back to millis only to set where the pickers open.
    val fromDate = remember {
        mutableStateOf(Utils.formatDateMillis(Calendar.getInstance(Locale.getDefault()).timeInMillis))
    }
    val toDate = remember {
        mutableStateOf(Utils.formatDateMillis(Calendar.getInstance(Locale.getDefault()).timeInMillis))
    }
    // A blank dateError means the range is accepted. Both date fields show this one value, and it
    // also gates the submit button.
    val dateError = remember { mutableStateOf("") }
    val isFromDatePickerOpen = remember { mutableStateOf(false) }
    val isToDatePickerOpen = remember { mutableStateOf(false) }
    // These are indexes into types and statuses. Both start at 0, the no-filter entries.
    val selectedType = remember { mutableIntStateOf(0) }
    val selectedStatus = remember { mutableIntStateOf(0) }
    val typeExpanded = remember { mutableStateOf(false) }
    val statusExpanded = remember { mutableStateOf(false) }
    // The same page counter goes to the reload action and to the load-more action. It starts at 1.
    val page = remember { mutableIntStateOf(1) }
    // These are local copies of the view model's results. Only the effects below write them, and
    // the UI reads them instead of the LiveData states.
    val transactions = remember { mutableStateOf(listOf<Transaction>()) }
    val totalCount = remember { mutableIntStateOf(0) }
    val isLoading = remember { mutableStateOf(false) }
    val noResultsFound = remember { mutableStateOf(false) }

    // observeAsState gives null until each LiveData first emits. The effects treat null as nothing
    // to do, or as not loading.
    val totalState = model.getTotalNoOfTransactions().observeAsState().value
    val transactionsState = model.transactions2.observeAsState().value
    val cancelState = model.getWithdrawCancelResult().observeAsState().value
    // reload is rebuilt on every recomposition with the type and status selected at that moment,
    // so both the submit button and the cancel effect use the current filters and date states.
    val reload = DepositWithdrawalReloadAction(
        page, transactions, model, fromDate, toDate, types[selectedType.intValue], statuses[selectedStatus.intValue]
    )

    // The effect is keyed on the state object, so it runs again for each new state. Only a success
    // changes the count, so a loading state or an error keeps the last total.
    LaunchedEffect(totalState) {
        if (totalState is UiState.Success) totalCount.intValue = totalState.data
    }
    // An error after a loaded page keeps the rows shown; the empty message needs an empty list.
    LaunchedEffect(transactionsState) {
        // A success replaces the whole list with the data it carries instead of appending to it.
        // The rows shown are therefore exactly the list from the last successful result.
        when (transactionsState) {
            is UiState.Loading -> {
                isLoading.value = true
                noResultsFound.value = false
            }
            is UiState.Success -> {
                isLoading.value = false
                transactions.value = transactionsState.data
                noResultsFound.value = transactionsState.data.isEmpty()
            }
            is UiState.Error -> {
                isLoading.value = false
                noResultsFound.value = transactions.value.isEmpty()
            }
            null -> isLoading.value = false
        }
    }
    // A cancelled withdrawal reloads the list so its new status shows.
    LaunchedEffect(cancelState) {
        // Loading and null states change nothing here. A success sets the Click event and an error
        // sets the Show event, each with its own message.
        when (cancelState) {
            is UiState.Success -> {
                snackType.value = PopUpSheetEvent.Click
                snackMessage.value = context.getString(R.string.withdrawal_cancel_successful_body)
                showSnackbar.value = true
                // reload runs after the snack state is set, using the filters that were current at
                // this recomposition.
                reload()
            }
            is UiState.Error -> {
                snackType.value = PopUpSheetEvent.Show
                snackMessage.value = context.getString(R.string.error_generic)
                showSnackbar.value = true
            }
            else -> {}
        }
    }
    // Keyed on Unit, so it runs once when the page enters composition. The result returned by
    // ViewModelDisposableEffect decides what happens when the page leaves composition.
    DisposableEffect(Unit) { ViewModelDisposableEffect(model) }

    Card(
        modifier = Modifier.wrapContentHeight().fillMaxWidth(),
        backgroundColor = ColorPalette.color14,
        elevation = 0.dp
    ) {
        Column(Modifier.padding(horizontal = 12.dp)) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                stringResource(id = R.string.account_history_section_deposit_withdrawal),
                style = AppTypography.latoBold14
            )
            Spacer(modifier = Modifier.height(16.dp))

            // The picker exists only while its flag is set, and it opens at the millis parsed from
            // the field's current text.
            if (isFromDatePickerOpen.value) {
                // The from handler gets the edited date first, the to date second, and dateError.
                // A null pick is passed on as an empty string.
                MansionDatePickerDialog(
                    initialMillis = Utils.parseDateToMillis(fromDate.value),
                    onDateSelected = { DepositWithdrawalFromDateChanged(fromDate, toDate, dateError, context)(it ?: "") },
                    onDismiss = FromPickerDismissAction(isFromDatePickerOpen)
                )
            }
            if (isToDatePickerOpen.value) {
                // This mirrors the from handler: the to date comes first and the from date second.
                MansionDatePickerDialog(
                    initialMillis = Utils.parseDateToMillis(toDate.value),
                    onDateSelected = { DepositWithdrawalToDateChanged(toDate, fromDate, dateError, context)(it ?: "") },
                    onDismiss = ToPickerDismissAction(isToDatePickerOpen)
                )
            }

            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                // The Box takes the tap and opens the from picker without a ripple; the text field
                // inside it only displays the date.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = FromPickerOpenAction(isFromDatePickerOpen)
                        )
                ) {
                    MansionTextField(
                        label = stringResource(R.string.select_date_from),
                        text = fromDate,
                        status = PopUpSheetMode.Standard,
                        errorText = dateError.value,
                        trailingIcon = depositWithdrawalCalendarIcon
                    )
                }
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = ToPickerOpenAction(isToDatePickerOpen)
                        )
                ) {
                    MansionTextField(
                        label = stringResource(R.string.to),
                        text = toDate,
                        status = PopUpSheetMode.Standard,
                        errorText = dateError.value,
                        trailingIcon = depositWithdrawalCalendarIcon
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))

            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                Box(modifier = Modifier.weight(1f)) {
                    // The field shows the selected entry's label, and the menu below it is
                    // anchored to this Box.
                    HistoryFilterField(types[selectedType.intValue].displayName) { typeExpanded.value = true }
                    DropdownMenu(expanded = typeExpanded.value, onDismissRequest = { typeExpanded.value = false }) {
                        // On a tap, the selection wrapper is built and called at once with the
                        // tapped item. Its lambda stores the item's position, found with indexOf
                        // in types, and then the menu closes.
                        types.forEachIndexed { index, item ->
                            DropdownMenuItem(onClick = {
                                TransactionTypeSelection { selectedType.intValue = types.indexOf(it) }(item)
                                typeExpanded.value = false
                            }) {
                                Text(text = types[index].displayName, style = AppTypography.latoRegular12)
                            }
                        }
                    }
                }
                Box(modifier = Modifier.weight(1f)) {
                    HistoryFilterField(statuses[selectedStatus.intValue].displayName) { statusExpanded.value = true }
                    DropdownMenu(expanded = statusExpanded.value, onDismissRequest = { statusExpanded.value = false }) {
                        // Unlike the type menu, this click handler is given an empty selection
                        // callback together with the row index, the selected-status state and the
                        // menu flag.
                        statuses.forEachIndexed { index, item ->
                            DropdownMenuItem(
                                onClick = DropdownTransactionStatusItemClick(
                                    TransactionStatusSelection {}, item, index, selectedStatus, statusExpanded
                                )
                            ) {
                                // The item text is invoked with the menu item's RowScope as its
                                // receiver.
                                DropdownTransactionStatusItemText(item).invoke(this)
                            }
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(16.dp))

            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Image(
                    painter = painterResource(id = R.drawable.ic_info_gray),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp)
                )
                Text(text = stringResource(id = R.string.date_filter_description), style = AppTypography.latoRegular10)
            }
            Spacer(modifier = Modifier.height(16.dp))

            // Submitting runs the same reload that the cancel effect uses. The button is aligned
            // to the end of the column.
            MansionButton(
                modifier = Modifier.requiredHeight(48.dp).wrapContentWidth().align(Alignment.End),
                onActionButtonClick = reload,
                // Both dates must be set and no date error shown
                enabled = toDate.value.isNotBlank() && fromDate.value.isNotBlank() && dateError.value.isBlank(),
                showLoading = false,
                buttonText = "提交"
            )

            // The header, the rows and the load-more button appear only once a result has rows.
            // With an empty list, only the spinner or the no-results text can show below.
            if (transactions.value.isNotEmpty()) {
                Spacer(modifier = Modifier.height(20.dp))
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(
                        stringResource(id = R.string.account_history_section_deposit_withdrawal),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = AppTypography.latoBold14
                    )
                    Card(shape = RoundedCornerShape(2.dp), backgroundColor = ColorPalette.color27, elevation = 0.dp) {
                        // The badge shows totalCount, the total reported by the view model, not
                        // the number of rows shown.
                        ResultsCountText(totalCount)
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))
                transactions.value.forEachIndexed { index, transaction ->
                    DepositWithdrawalHistoryItem(transaction) {
                        // The launcher is built when the row is tapped, with this row's index and
                        // id, and is invoked at once. A missing id is passed as an empty string.
                        SheetLauncherLambda(content, onAction, index, model, transaction.transactionId ?: "")()
                    }
                }
                // More rows exist than are shown; hidden while a page is loading.
                if (totalCount.intValue > transactions.value.size && !isLoading.value) {
                    Spacer(modifier = Modifier.height(16.dp))
                    // Load more is built with the same dates, type and status as reload, and with
                    // the shared page counter.
                    MansionOutlinedButton(
                        modifier = Modifier.wrapContentWidth().requiredHeight(48.dp).align(Alignment.CenterHorizontally),
                        onActionButtonClick = DepositWithdrawalLoadMoreAction(
                            page, model, fromDate, toDate, types[selectedType.intValue], statuses[selectedStatus.intValue]
                        ),
                        enabled = true,
                        showProgress = false,
                        buttonText = stringResource(R.string.show_more)
                    )
                }
            }

            // The spinner sits below the list, so rows already shown stay visible while another
            // page loads.
            if (isLoading.value) {
                Spacer(modifier = Modifier.height(16.dp))
                CircularProgressIndicator(
                    modifier = Modifier.size(40.dp).align(Alignment.CenterHorizontally),
                    color = ColorPalette.color29,
                    strokeWidth = 2.dp,
                    backgroundColor = ColorPalette.color14.copy(alpha = 0.25f)
                )
            }
            // This text shows when the last success was empty, or when an error arrived while no
            // rows were shown.
            if (noResultsFound.value) {
                Spacer(modifier = Modifier.height(16.dp))
                Text(stringResource(id = R.string.no_results_found), maxLines = 1, style = AppTypography.latoRegular12)
            }
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

// A filter's current choice with the drop-down arrow; a tap opens its menu.
@Composable
private fun HistoryFilterField(text: String, onClick: () -> Unit) {
    // The label takes the remaining width, so the arrow always sits at the right edge. The whole
    // 48dp row is the tap target and shows no ripple.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 12.dp)
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = text, modifier = Modifier.weight(1f), maxLines = 1, style = AppTypography.latoRegular12)
        Image(painter = painterResource(id = R.drawable.ic_dropwdown), contentDescription = null, modifier = Modifier.size(12.dp))
    }
}

// One transaction: date, type and payment method on the left; amount and status on the right. A
// cancelable one also offers the cancel link, which opens the cancel sheet.
@Composable
private fun DepositWithdrawalHistoryItem(transaction: Transaction, onCancel: () -> Unit) {
    val context = LocalContext.current
    // The divider is drawn above each row, so the first row is also set apart from the header
    // above it.
    Divider(color = ColorPalette.color11)
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.Top) {
        Column(modifier = Modifier.weight(1f)) {
            // Shown as the betting page shows its times.
            Text(text = transaction.transactionDate?.let { Utils.run { it.convertUtcDate("MM/dd/yyyy HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss") } }.orEmpty(), color = ColorPalette.hintText(), style = AppTypography.montserratBold10)
            // Null parts are dropped before joining. A row with only a type shows no separator,
            // and a row with neither shows an empty line.
            Text(
                text = listOfNotNull(transaction.transactionType, transaction.paymentMethod).joinToString(" · "),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = AppTypography.latoBold14
            )
            Text(text = transaction.transactionId.orEmpty(), maxLines = 1, style = AppTypography.latoRegular12)
        }
        Spacer(modifier = Modifier.width(8.dp))
        Column(horizontalAlignment = Alignment.End) {
            // A null amount is formatted as 0.0, and if formatMoney returns null the text falls
            // back to "0.0". The amount follows a currency sign and a space.
            Text(
                text = "\u00A5 " + (Utils.formatMoney(transaction.amount ?: 0.0, transaction.currency) ?: "0.0"),
                style = AppTypography.montserratBold14
            )
            // The badge colour comes from ApiUrls according to the status, and its text from
            // TransactionStatusText. A null status is passed as empty.
            Card(
                shape = RoundedCornerShape(2.dp),
                backgroundColor = ApiUrls.getTransactionStatusId(transaction.transactionStatus),
                elevation = 0.dp
            ) {
                TransactionStatusText(context, transaction.transactionStatus.orEmpty())
            }
            // Only an explicit true shows the cancel link; null or false hides it.
            if (transaction.isCancelable == true) {
                Text(
                    text = stringResource(R.string.my_recent_transactions_status_cancel),
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onCancel),
                    color = ColorPalette.color01,
                    style = AppTypography.latoBold12
                )
            }
        }
    }
}
