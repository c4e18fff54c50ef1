/*
 * Shows the user's saved bank accounts as Compose UI, driven by the UiState that the view model's
 * paymentAccountsResult LiveData emits. On first composition BankDetailsScreen asks the view model
 * to fetch accounts and the holder name, then renders a shimmer placeholder, a list of
 * BankAccountDetailsItem rows, or DisplayEmptyBankAccount, depending on the state and the list
 * size. Local remembered state tracks whether the account limit is reached and holds the values
 * handed to the caller's add-account sheet. Opening a sheet always goes through
 * onNavigateToBottomSheet, which receives a composable that calls addNewBankAccountSheetContent
 * with the current screen state.
 */
package com.vellaria.cn.app.ui.profile

import app.analytics2.UiState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.response.PaymentAccount
import com.vellaria.cn.app.ui.common.MansionButton
import com.vellaria.cn.app.ui.common.PopUpSheetEvent
import com.vellaria.cn.app.ui.common.ShimmerItem
import com.vellaria.cn.app.ui.profile.viewmodel.BankDetailsViewModel
import app.theme.AppTypography
import app.theme.ColorPalette

@Composable
fun BankDetailsScreen(
    model: BankDetailsViewModel = hiltViewModel(),
    navController: NavController,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit,
    addNewBankAccountSheetContent: @Composable (
        snackbarMSg: String,
        popUpEvent: PopUpSheetEvent,
        maxAccountAdded: Boolean
    ) -> Unit = { _, _, _ -> }
) {
    // observeAsState is given no initial value, so this is null until the LiveData emits; while it
    // is null the block at 139 draws nothing below the header.
    val bankAccountsResponse = model.paymentAccountsResult.observeAsState().value
    val hasBankAccounts = remember { mutableStateOf(true) }
    // Starts true, so the limit notice at 126 shows until a Success result recomputes this at 153.
    val accountMaxAdded = remember { mutableStateOf(true) }
    // Passed as the third argument, maxAccountAdded, of every addNewBankAccountSheetContent call
    // on this screen.
    val openAdd = remember {
        mutableStateOf(false)
    }
    // Event handed to the add-account sheet; the add button at 189 sets it back to Click before
    // opening the sheet.
    val insertBankCvcPopUps = remember {
        mutableStateOf<PopUpSheetEvent>(PopUpSheetEvent.Click)
    }
    // Passed as the snackbar message argument of each addNewBankAccountSheetContent call.
    var messageAddBankAccSnackBar by remember { mutableStateOf("") }
    // Keyed on Unit, so both fetches start only when the screen enters composition, in this order,
    // and not on recompositions; leaving and re-entering composition runs them again.
    LaunchedEffect(Unit) {
        model.fetchPaymentAccounts()
        model.fetchBankAccountHolderName()
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.color11),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Card(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth(),
                shape = RectangleShape,
                backgroundColor = ColorPalette.color14,
                elevation = 0.dp
            ) {
                Column(
                    modifier = Modifier
                        .padding(
                            top = 0.dp,
                            bottom = 0.dp,
                            start = 12.dp,
                            end = 12.dp
                        )
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Spacer(modifier = Modifier.height(16.dp))

                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.update_bank_information_label),
                        color = ColorPalette.color04,
                        textAlign = TextAlign.Start,
                        style = AppTypography.latoBold14
                    )


                    // Reads state that is written later in this same composition at 153, so a
                    // change in the count shows here on the next recomposition.
                    if (accountMaxAdded.value) {
                        Spacer(modifier = Modifier.height(24.dp))

                        Text(
                            stringResource(R.string.bank_account_max_limit),
                            modifier = Modifier.fillMaxWidth(),
                            color = ColorPalette.color04,
                            textAlign = TextAlign.Start,
                            style = AppTypography.latoRegular12
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                    }

                    bankAccountsResponse?.let { result ->
                        when (result) {
                            is UiState.Loading -> {
                                // The placeholders are emitted straight into this Column, so they
                                // are centred horizontally like the real content.
                                BankDetailsLoading()
                            }

                            is UiState.Error -> {

                            }

                            is UiState.Success -> {

                                // Requires the first component of the success payload to be a
                                // MutableList at runtime, or the cast throws; the element type is
                                // not checked because of generic erasure.
                                val accounts = result.data.first as MutableList<PaymentAccount>
                                // These writes happen during composition; when a value changes,
                                // the readers of that state recompose.
                                hasBankAccounts.value = accounts.size >= 1
                                // For example, two accounts give false, which shows the add
                                // button, and three accounts give true, which shows the note and
                                // hides the button.
                                accountMaxAdded.value = accounts.size == 3

                                if (accounts.isNotEmpty()) {
                                    // When the limit is not reached, the notice block at 126 and
                                    // its 24dp spacer are absent, so this spacer keeps the same
                                    // gap above the list.
                                    if (!accountMaxAdded.value)
                                        Spacer(modifier = Modifier.height(24.dp))
                                    // Remembered only while this branch stays in composition. It
                                    // starts at 0dp, which gives two accounts an 8dp height, (0 +
                                    // 8) × 2 − 8, until the rows report their size.
                                    val maxHeight = remember { mutableStateOf(0.dp) }
                                    val density = LocalDensity.current
                                    // Used twice, as the LazyColumn's item gap and in its height
                                    // formula, so the explicit height matches the real layout.
                                    val spacing = 8.dp

                                    // Every row is sized to the tallest item measured so far.
                                    LazyColumn(
                                        modifier = Modifier.height(((maxHeight.value + spacing) * accounts.size) - spacing),
                                        content = {
                                            itemsIndexed(accounts) { index, account ->
                                                BankAccountDetailsItem(account, onNavigateToBottomSheet,
                                                    onDismissBottomSheet, index , { _, _ ->
                                                    addNewBankAccountSheetContent(messageAddBankAccSnackBar, insertBankCvcPopUps.value, openAdd.value)
                                                },
                                                    modifier = Modifier.onGloballyPositioned {
                                                        // The layout size is in pixels and is converted to
                                                        // dp with the current density so it can be compared
                                                        // with maxHeight.
                                                        val calculatedHeight =
                                                            with(density) { it.size.height.toDp() }
                                                        // The value only grows: it is never lowered if a row
                                                        // later becomes shorter. For example, with a tallest
                                                        // row of 72dp and two accounts, the height is (72 +
                                                        // 8) × 2 − 8 = 152dp.
                                                        if (calculatedHeight > maxHeight.value) {
                                                            maxHeight.value = calculatedHeight
                                                        }
                                                    })
                                            }
                                        },
                                        verticalArrangement = Arrangement.spacedBy(spacing)
                                    )
                                    // The button and the note are mutually exclusive, and the
                                    // choice depends only on the count computed at 153.
                                    if (!accountMaxAdded.value) {
                                        MansionButton(
                                            Modifier
                                                .wrapContentWidth()
                                                .requiredHeight(48.dp)
                                                .align(alignment = Alignment.End),
                                            {
                                                // Resetting the event here means each manual open
                                                // starts the sheet from Click, whatever an earlier
                                                // sheet left in this state.
                                                insertBankCvcPopUps.value = PopUpSheetEvent.Click
                                                // The lambda reads the state values when the sheet
                                                // content composes, not when the button is clicked.
                                                onNavigateToBottomSheet {
                                                    addNewBankAccountSheetContent(messageAddBankAccSnackBar, insertBankCvcPopUps.value, openAdd.value)
                                                }
                                            },
                                            true,
                                            false,
                                            stringResource(R.string.profile_add_bank_account)
                                        )

                                        Spacer(modifier = Modifier.height(24.dp))
                                    } else {
                                        // Together with the Surface's own top padding of 8dp, this
                                        // gives 16dp between the list and the note.
                                        Spacer(modifier = Modifier.height(8.dp))

                                        Surface(

                                            shape = MaterialTheme.shapes.small,

                                            color = ColorPalette.color46,
                                            elevation = 0.dp,
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(
                                                    top = 8.dp,
                                                    bottom = 8.dp,
                                                    start = 0.dp,
                                                    end = 0.dp
                                                )
                                        ) {
                                            Column(
                                                verticalArrangement = Arrangement.Center,
                                                horizontalAlignment = Alignment.CenterHorizontally
                                            ) {

                                                Text(
                                                    textAlign = TextAlign.Start,
                                                    modifier = Modifier
                                                        .wrapContentWidth()

                                                        .padding(
                                                            top = 4.dp,
                                                            bottom = 4.dp,
                                                            start = 12.dp,
                                                            end = 12.dp
                                                        ),

                                                    text = stringResource(R.string.bank_account_note),
                                                    style = AppTypography.latoRegular12
                                                )

                                            }
                                        }

                                        Spacer(modifier = Modifier.height(24.dp))

                                    }

                                } else {
                                    // Unlike the button at 189, this path does not reset
                                    // insertBankCvcPopUps before the sheet opens. Its lambda
                                    // ignores the two arguments that DisplayEmptyBankAccount
                                    // passes.
                                    DisplayEmptyBankAccount(onNavigateToBottomSheet,
                                        onDismissBottomSheet) { _, _ ->
                                        addNewBankAccountSheetContent(messageAddBankAccSnackBar, insertBankCvcPopUps.value, openAdd.value)
                                    }
                                }

                            }

                            else -> {

                            }
                        }
                    }

                    // Shown in every state, including Error and the unmatched else branch, which
                    // draw nothing else inside the card.
                    Spacer(modifier = Modifier.height(16.dp))

                }
            }
        }
    }
}

/**
 * Draws one account row: the bank name, then the holder name and a masked account number, all read
 * from paymentAccount.properties. A null properties object leaves every text empty and drops the
 * number. The modifier comes from the caller and is applied to the outer Box; BankDetailsScreen
 * uses it to measure the row's height.
 */
@Composable
fun BankAccountDetailsItem(
    paymentAccount: PaymentAccount,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit,
    index: Int,
    mBottomSheetViewText: @Composable (String, Boolean) -> Unit ={ mMessage, hasMaxAccount->

    },
    modifier: Modifier
) {

    // A null properties object or a null number both give null here, and then the masked text at
    // 353 is left out.
    val accountNumber = paymentAccount.properties?.accountNumber

    // Keeps only the last four characters. For example, "1234567890" becomes "**** 7890". takeLast
    // returns the whole string when it is shorter, so "12" becomes "**** 12".
    val maskedAccountNumber =
        accountNumber?.let { "**** " + (accountNumber.takeLast(4)) }


    Box(
        modifier = modifier,

        contentAlignment = Alignment.TopStart
    ) {

        ConstraintLayout(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(
                    top = 12.dp,
                    bottom = 12.dp,
                    start = 12.dp,
                    end = 12.dp
                )
        ) {
            // The destructuring only allocates references. The column is the sole composable
            // constrained here.
            val (layoutColumn, title, _) = createRefs()

            val bankLocalName = paymentAccount.properties?.bankLocalName

            val bankName = paymentAccount.properties?.bankName

            // A non-blank local name comes first, with the bank name in parentheses only when it
            // is present and the two differ, for example local "A" and bank "B" give "A (B)". A null or blank local
            // name falls back to the bank name alone.
            val bankStringName = if (!bankLocalName.isNullOrBlank()) {
                bankLocalName + if (bankName == null || bankLocalName == bankName) "" else " ($bankName)"
            } else {
                // May be null when both names are missing; the Text at 334 then shows an empty
                // string.
                bankName
            }

            val accountHolderName = paymentAccount.properties?.accountHolder
            Column(
                modifier = Modifier.constrainAs(layoutColumn) {
                    // Linked to the parent: nothing is laid out as title, and links to it cut off
                    // the row's first line.
                    top.linkTo(parent.top, margin = 0.dp)
                    // With a bias of 0, the column sits at the start edge when it is narrower than
                    // the parent.
                    linkTo(
                        parent.start, parent.end,
                        startMargin = 0.dp, endMargin = 0.dp, bias = 0f
                    )
                    // This margin is added to the 12dp bottom padding, so the row ends 20dp below
                    // the texts. The height measured by the caller includes this margin.
                    bottom.linkTo(parent.bottom, margin = 8.dp)
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // With one iteration, the marquee scrolls a name that is too long one time and
                // then stops.
                Text(
                    bankStringName ?: "",
                    modifier = Modifier.basicMarquee(iterations = 1),
                    maxLines = 1, overflow = TextOverflow.Ellipsis,
                    style = AppTypography.latoBold14,
                )

                Spacer(modifier = Modifier.height(8.dp))
                // The holder name comes first and the masked number follows it after an 8dp gap.
                // When the number is null, only the name and the spacer remain.
                Row(verticalAlignment = Alignment.Top) {

                    Text(
                        text = accountHolderName ?: "",
                        modifier = Modifier.wrapContentWidth(),
                        maxLines = 1, overflow = TextOverflow.Ellipsis,
                        style = AppTypography.latoRegular14
                    )

                    Spacer(modifier = Modifier.width(8.dp))

                    maskedAccountNumber?.let {
                        Text(
                            text = it,
                            modifier = Modifier.wrapContentWidth(),
                            style = AppTypography.latoRegular14
                        )
                    }
                }

            }


        }

    }
}

/**
 * Emits its placeholders directly into the caller's layout, with no container of its own. Every
 * size and corner radius is a dimension resource. The blocks come in this order: a large block,
 * three thin lines, then a square block, roughly in the order of the empty-state picture, texts
 * and button.
 */
@Composable
fun BankDetailsLoading() {
    Spacer(modifier = Modifier.height(24.dp))
    ShimmerItem(
        height = R.dimen.size_120dp, width = R.dimen.size_128dp,
        cornerRadius = R.dimen.size_4dp
    )

    Spacer(modifier = Modifier.height(20.dp))
    ShimmerItem(
        height = R.dimen.size_16dp, width = R.dimen.size_158dp,
        cornerRadius = R.dimen.size_4dp
    )
    // There is no spacer between this line and the one above it, so the two lines stack with no
    // gap.
    ShimmerItem(
        height = R.dimen.size_16dp, width = R.dimen.size_158dp,
        cornerRadius = R.dimen.size_4dp
    )
    Spacer(modifier = Modifier.height(4.dp))
    ShimmerItem(
        height = R.dimen.size_12dp, width = R.dimen.size_158dp,
        cornerRadius = R.dimen.size_4dp
    )

    Spacer(modifier = Modifier.height(20.dp))
    ShimmerItem(
        height = R.dimen.size_48dp, width = R.dimen.size_48dp,
        cornerRadius = R.dimen.size_4dp
    )
    Spacer(modifier = Modifier.height(24.dp))
}

/**
 * Emits its views directly into the caller's Column, which centres them horizontally. The content
 * lambda is what the add button places into the bottom sheet. onDismissBottomSheet is accepted but
 * not called in this body.
 */
@Composable
fun DisplayEmptyBankAccount(
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit,
    content: @Composable (String, Boolean) -> Unit = {msg,_->
        Text(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            text = msg
        )
    }
) {
    Spacer(modifier = Modifier.height(24.dp))

    // The image has a null contentDescription, so accessibility services treat it as decorative.
    Image(
        painterResource(R.drawable.ic_no_bank_details_large),
        contentDescription = null,
        modifier = Modifier
            .height(120.dp)
            .width(128.dp)
    )

    Spacer(modifier = Modifier.height(20.dp))

    // Literal text rather than a string resource, so it does not change with the app's locale
    // settings.
    Text(
        text = "您还没有添加任何银行账户",
        color = ColorPalette.color04,
        style = AppTypography.latoBold16
    )

    Spacer(modifier = Modifier.height(4.dp))

    Text(
        text = "立即添加即可提取您的奖金",
        color = ColorPalette.color04,
        style = AppTypography.latoRegular12
    )

    Spacer(modifier = Modifier.height(20.dp))



    MansionButton(
        Modifier
            .wrapContentWidth()
            .requiredHeight(48.dp),
        {
            // Always passes an empty message and false, so the sheet sees no preset message and a
            // false second argument.
            onNavigateToBottomSheet {
                content("",false)
            }
        },
        true,
        false,
        stringResource(R.string.profile_add_bank_account)
    )

    Spacer(modifier = Modifier.height(24.dp))
}
