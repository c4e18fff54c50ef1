/*
 * Shows a rebate history screen where the user picks a from and to date, and the submit button
 * passes both to MyRebatesViewModel.loadRebates. The bonusHistory LiveData is observed as state
 * and drawn as a spinner, a counted list of RebatesTransactionItemView rows, or a no-results line.
 * Both date dialogs write into shared remembered states. Each dialog re-runs the same order check,
 * and its result in keyword is used both as the fields' error text and as a gate on the submit
 * button. When the screen leaves composition the view model's history is cleared.
 */
package com.vellaria.cn.app.ui.rewards

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.common.MansionButton
import com.vellaria.cn.app.ui.common.MansionDatePickerDialog
import com.vellaria.cn.app.ui.common.MansionTextField
import com.vellaria.cn.app.ui.common.PopUpSheetMode
import com.vellaria.cn.app.utils.Utils
import app.theme.AppTypography
import app.theme.ColorPalette
import app.analytics2.UiState
import java.util.Calendar
import java.util.Locale

/**
 * The view model comes from hiltViewModel() by default, so callers normally pass nothing and the
 * instance is scoped by Hilt to the current navigation owner.
 */
@Composable
fun MyRebatesScreen(
    model: MyRebatesViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // observeAsState() returns null until the LiveData holds a value; while it is null the whole
    // result area further down, including its trailing spacer, is skipped.
    val uiState = model.bonusHistory.observeAsState().value

    // Holds the date-order error message, where an empty string means no error. The same value is
    // passed as errorText to both date fields, and a non-blank value disables the submit button.
    val keyword = remember { mutableStateOf("") }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.color11),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Card(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth(),
                backgroundColor = ColorPalette.color14,
                elevation = 0.dp
            ) {
                Column(
                    modifier = Modifier.padding(horizontal = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(text = stringResource(R.string.my_rebates), style = AppTypography.latoBold14)
                    Spacer(modifier = Modifier.height(16.dp))

                    // Both dates start as the current time formatted by Utils.formatDateMillis.
                    // remember keeps them across recompositions, but they are rebuilt if this part
                    // of the tree leaves composition.
                    val fromDate = remember {
                        mutableStateOf(Utils.formatDateMillis(Calendar.getInstance(Locale.getDefault()).timeInMillis))
                    }
                    val toDate = remember {
                        mutableStateOf(Utils.formatDateMillis(Calendar.getInstance(Locale.getDefault()).timeInMillis))
                    }

                    // Date picker dialog states
                    var fromDatePickerOpen by remember { mutableStateOf(false) }
                    var toDatePickerOpen by remember { mutableStateOf(false) }

                    // Show date picker dialogs when opened
                    if (fromDatePickerOpen) {
                        // The dialog opens at the parsed current from date. A null selection is
                        // stored as an empty string. The error is then recomputed by comparing
                        // parsed millis: from later than to sets the message, and equal or earlier
                        // clears it. fromDatePickerOpen is reset only through onDismiss.
                        MansionDatePickerDialog(
                            initialMillis = Utils.parseDateToMillis(fromDate.value),
                            onDateSelected = { selectedDate ->
                                fromDate.value = selectedDate.orEmpty()
                                keyword.value =
                                    if (Utils.parseDateToMillis(fromDate.value) > Utils.parseDateToMillis(toDate.value)) context.getString(R.string.date_filter_description) else ""
                            },
                            onDismiss = { fromDatePickerOpen = false }
                        )
                    }

                    // Mirrors the from dialog with the comparison reversed (to earlier than from).
                    // Either dialog clears keyword as soon as the pair is back in order, so the
                    // error never outlives a valid range.
                    if (toDatePickerOpen) {
                        MansionDatePickerDialog(
                            initialMillis = Utils.parseDateToMillis(toDate.value),
                            onDateSelected = { selectedDate ->
                                toDate.value = selectedDate.orEmpty()
                                keyword.value =
                                    if (Utils.parseDateToMillis(toDate.value) < Utils.parseDateToMillis(fromDate.value)) context.getString(R.string.date_filter_description) else ""
                            },
                            onDismiss = { toDatePickerOpen = false }
                        )
                    }

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // The whole weighted box is clickable with no indication, so tapping
                        // anywhere over the field opens the from dialog without a ripple. Each box
                        // takes half the row width because both use weight(1f).
                        Box(modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .weight(1f)
                            .clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) {
                                fromDatePickerOpen = true
                            }) {
                            // The MutableState itself is passed rather than its value, so the
                            // field shows whatever a dialog last wrote into fromDate without any
                            // extra wiring.
                            MansionTextField(
                                label = stringResource(R.string.select_date_from),
                                text = fromDate,
                                status = PopUpSheetMode.Standard,
                                errorText = keyword.value,
                                trailingIcon = {}
                            )
                        }
                        // Same tap-to-open wrapper as the from field, but it sets toDatePickerOpen
                        // and wraps the field bound to toDate.
                        Box(modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .weight(1f)
                            .clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) {
                                toDatePickerOpen = true
                            }) {
                            MansionTextField(
                                label = stringResource(R.string.to),
                                text = toDate,
                                status = PopUpSheetMode.Standard,
                                errorText = keyword.value,
                                trailingIcon = {}
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(16.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_info_gray),
                            contentDescription = null,
                            modifier = Modifier.size(12.dp)
                        )
                        // This hint is shown all the time, and it uses the same string resource
                        // that keyword takes when the dates are out of order.
                        Text(text = stringResource(R.string.date_filter_description), style = AppTypography.latoRegular10)

                    }

                    Spacer(modifier = Modifier.height(16.dp))

                    // Submit button below date pickers; enabled only with both dates set and no date error
                    MansionButton(
                        modifier = Modifier
                            .requiredHeight(48.dp)
                            .wrapContentWidth()
                            .align(Alignment.End),
                        onActionButtonClick = {
                            model.loadRebates(fromDate.value, toDate.value)
                        },
                        !toDate.value.isBlank() && !fromDate.value.isBlank() && keyword.value.isBlank(),
                        false,
                        buttonText = "提交"
                    )

                    // Everything below depends on uiState, so with no value yet the card ends
                    // after this spacer.
                    Spacer(modifier = Modifier.height(24.dp))

                    // Loading indicator, results list or no-results message
                    if (uiState != null) {
                        // There are three handled branches. Loading draws a spinner, Success draws
                        // the list or a no-results line, and Error draws the same no-results line.
                        // Any other UiState subtype draws nothing.
                        when (uiState) {
                            is UiState.Loading -> {
                                // A Loading state whose isLoading is false draws nothing, so the
                                // area stays empty instead of showing a spinner.
                                if (uiState.isLoading) {
                                    CircularProgressIndicator(
                                        modifier = Modifier
                                            .size(40.dp)
                                            .align(Alignment.CenterHorizontally),
                                        color = ColorPalette.color29,
                                        strokeWidth = 2.dp,
                                        backgroundColor = ColorPalette.color14.copy(alpha = 0.25f)
                                    )
                                }
                            }

                            is UiState.Success -> {
                                // data may be null. The isNullOrEmpty check sends both null and an
                                // empty list to the no-results text.
                                val list = uiState.data

                                if(!list.isNullOrEmpty()) {
                                    Row(
                                        modifier = Modifier
                                            .wrapContentHeight()
                                            .fillMaxWidth(),
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                                    ) {
                                        Text(text = stringResource(R.string.my_rebates), modifier = Modifier.wrapContentSize(), style = AppTypography.latoBold14)

                                        Card(
                                            modifier = Modifier.wrapContentSize(),
                                            shape = RoundedCornerShape(2.dp),
                                            backgroundColor = ColorPalette.color27,
                                            elevation = 0.dp
                                        ) {
                                            // The badge shows the full size of the list, counted
                                            // before any limit. For example, 1200 items shows
                                            // 1200.
                                            Text(text = list.size.toString())
                                        }
                                    }

                                    // The warning appears only when the list holds more than 1000
                                    // items, so exactly 1000 shows none. The list below is still
                                    // drawn in full, since nothing here trims it.
                                    if (list.size > 1000) {
                                        Spacer(modifier = Modifier.height(20.dp))
                                        Row(
                                            modifier = Modifier.fillMaxWidth(),
                                            verticalAlignment = Alignment.CenterVertically,
                                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                                        ) {
                                            Image(
                                                painter = painterResource(R.drawable.ic_warning_gray),
                                                contentDescription = null,
                                                modifier = Modifier.size(12.dp)
                                            )
                                            Text(text = stringResource(R.string.thousand_items_found), style = AppTypography.latoRegular10)
                                        }
                                    }

                                    Spacer(modifier = Modifier.height(20.dp))

                                    // A plain Column composes every child at once, so each item in
                                    // the list gets a RebatesTransactionItemView, with no lazy
                                    // paging.
                                    Column(
                                        modifier = Modifier.wrapContentHeight().fillMaxWidth(),
                                        verticalArrangement = Arrangement.spacedBy(4.dp),
                                        horizontalAlignment = Alignment.Start
                                    ) {
                                        // Only four fields of each item are passed in. The row
                                        // handles each of them being null.
                                        list.forEach { item ->
                                            RebatesTransactionItemView(
                                                item.awardedDate,
                                                item.bonusName,
                                                item.bonusFriendlyName,
                                                item.redeemedAmount,
                                            )
                                        }
                                    }
                                } else {
                                    Text(text = stringResource(R.string.no_results_found), style = AppTypography.latoRegular12, textAlign = TextAlign.Start, maxLines = 1)
                                }
                            }

                            is UiState.Error -> {
                                // An error shows the same text as an empty success, so on screen
                                // the two cases look the same.
                                Text(text = stringResource(R.string.no_results_found), style = AppTypography.latoRegular12, textAlign = TextAlign.Start, maxLines = 1)
                            }

                            else -> Unit
                        }

                        // This trailing spacer is inside the null check, so it appears only once
                        // some UiState has been received.
                        Spacer(modifier = Modifier.height(24.dp))
                    }
                }
            }

            Spacer(modifier = Modifier.height(24.dp))
        }
    }

    // The Unit key makes the effect start once when the screen enters composition. Its onDispose
    // runs when the screen leaves composition, not on recomposition, which is when
    // clearBonusHistory is called.
    DisposableEffect(Unit) {
        onDispose {
            model.clearBonusHistory()
        }
    }
}

/**
 * Draws one history entry. A divider is on top, the date sits below it, and the bonus name is
 * under the date. A redeemed-amount label and value are pinned to the right edge at the date's
 * height. Every parameter is nullable, and each has its own fallback.
 */
@Composable
fun RebatesTransactionItemView(
    awardedDate: String?,
    bonusName: String?,
    bonusFriendlyName: String?,
    redeemedAmount: Double?,
) {
    ConstraintLayout(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
    ) {
        // Four references are created, one for each element placed in this ConstraintLayout.
        val (dividerRef, dateRef, nameRef, amountRef) = createRefs()

        // The divider is linked to the parent's top, start and end, so it spans the row and sits
        // above the other elements.
        Divider(
            modifier = Modifier.constrainAs(dividerRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            color = ColorPalette.color11
        )

        // A null awardedDate becomes an empty string without calling the converter. Otherwise
        // convertUtcDate runs inside Utils.run with the patterns "MM/dd/yyyy" and
        // "yyyy-MM-dd'T'HH:mm:ss", and a null result also falls back to an empty string.
        val date = if (awardedDate == null) "" else Utils.run { awardedDate.convertUtcDate(
            "MM/dd/yyyy", "yyyy-MM-dd'T'HH:mm:ss"
        ) } ?: ""

        Text(
            text = date,
            modifier = Modifier.constrainAs(dateRef) {
                top.linkTo(dividerRef.bottom)
                start.linkTo(parent.start)
            },
            style = AppTypography.latoRegular10,
            color = ColorPalette.color06,
            textAlign = TextAlign.Start,
            maxLines = 1
        )
        // The friendly name is used first, then bonusName, then an empty string. A blank but
        // non-null friendly name is still chosen over bonusName.
        Text(
            text = bonusFriendlyName ?: bonusName  ?: "",
            modifier = Modifier.constrainAs(nameRef) {
                top.linkTo(dateRef.bottom)
                start.linkTo(parent.start)
                // The name's end is linked to the amount row's start, which places it between the
                // parent's start and the amount column rather than across the full width.
                end.linkTo(amountRef.start)
            },
            style = AppTypography.montserratBold12,
            textAlign = TextAlign.Start
        )
        Row(
            modifier = Modifier.constrainAs(amountRef) {
                // The amount row is aligned to the date's top and the parent's end, so it sits
                // level with the date on the right rather than level with the name.
                top.linkTo(dateRef.top)
                end.linkTo(parent.end)
            },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.End
        ) {
            // The label is limited to one line with an ellipsis, so a long translation is cut
            // short instead of pushing the amount onto a new line.
            Text(
                text = stringResource(R.string.redeemed_amount),
                modifier = Modifier.wrapContentSize(),
                style = AppTypography.montserratBold12,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.width(4.dp))


            // A null amount is formatted as 0.0 with the "CNY" code, and if formatMoney itself
            // returns null the text "0.0" is used instead.
            val v = Utils.formatMoney(redeemedAmount ?: 0.0, "CNY") ?: "0.0"

            // The "¥" prefix is added here to whatever string came back in v, including the "0.0"
            // fallback.
            Text(
                text = "¥$v",
                modifier = Modifier.wrapContentSize(),
                style = AppTypography.montserratBold12,
                textAlign = TextAlign.Start,
                maxLines = 1
            )
        }
    }
}
