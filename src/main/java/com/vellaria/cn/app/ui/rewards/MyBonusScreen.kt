/*
 * Renders a bonus history screen with a card of two date fields, a submit button and a result area
 * that follows the view model's UI state LiveData. The date text lives in remembered MutableState
 * holders that the text fields display, the picker dialogs write and the submit click reads, while
 * two boolean flags decide which picker dialog is composed. Submitting calls model.loadBonus, and
 * the outcome comes back through bonusStateLiveData, which the screen turns into a spinner, a
 * no-results line, or a count badge with a fixed-height list. Leaving composition calls
 * model.clearBonus. A separate composable lays out one transaction row with ConstraintLayout.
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DateRange
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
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
import com.vellaria.cn.app.ui.common.MansionDatePickerDialog
import com.vellaria.cn.app.ui.common.MansionTextField
import com.vellaria.cn.app.ui.common.PopUpSheetMode
import com.vellaria.cn.app.ui.common.MansionButton
import com.vellaria.cn.app.utils.Utils
import java.util.Calendar
import java.util.Locale
import app.analytics2.UiState
import app.theme.AppTypography
import app.theme.ColorPalette

/**
 * Gets its view model from Hilt by default, so a caller can pass its own instance. All remembered
 * state is tied to this composition, so both date fields start again at today's date each time the
 * screen enters composition.
 */
@Composable
fun MyBonusScreen(model: MyBonusViewModel = hiltViewModel()) {
    val context = LocalContext.current
    // observeAsState yields null until the LiveData holds a value, and while it is null the whole
    // result area is skipped, including its trailing spacer.
    val bonusState = model.bonusStateLiveData.observeAsState().value

    var payReferenceID by remember { mutableStateOf(value = "") }
    // Both dates start as today's date, formatted by Utils.formatDateMillis from the current time
    // in the default locale. They are kept as MutableState objects rather than delegated values
    // because the same holder is passed to MansionTextField and also written by the dialog
    // callbacks below.
    val fromDate = remember { mutableStateOf(value = Utils.formatDateMillis(Calendar.getInstance(Locale.getDefault()).timeInMillis)) }
    val toDate = remember { mutableStateOf(value = Utils.formatDateMillis(Calendar.getInstance(Locale.getDefault()).timeInMillis)) }
    // These flags pick which picker dialog is composed at the end of this function. A tap on a
    // field sets its flag, and the dialog's dismiss callback clears it.
    var fromDateState by remember { mutableStateOf(value = false) }
    var toDateState by remember { mutableStateOf(value = false) }
    val colorPalette = ColorPalette

    // The dialogs are composed after this Box, outside it, so showing one does not change the
    // layout inside.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colorPalette.color11),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            Card(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth(),
                backgroundColor = colorPalette.color14,
                elevation = 0.dp
            ) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                ) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = stringResource(id = R.string.my_bonus),
                        style = AppTypography.latoBold14
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(space = 4.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // The Box around the field catches taps with indication set to null, so
                        // there is no ripple and a tap only raises fromDateState. With weight 1f
                        // on both boxes, the two fields split the row equally around the 4dp gap.
                        val interactionSource1 = remember { MutableInteractionSource() }
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .weight(weight = 1f)
                                .clickable(
                                    interactionSource = interactionSource1,
                                    indication = null,
                                    onClick = {
                                        fromDateState = true

                                }),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The field is given the fromDate holder itself, so a date picked in
                            // the dialog shows here on the next recomposition.
                            MansionTextField(
                                label = stringResource(id = R.string.select_date_from),
                                text = fromDate,
                                status = PopUpSheetMode.Standard,
                                errorText = payReferenceID,
                                trailingIcon = {
                                    Icon(
                                        Icons.Outlined.DateRange,
                                        "contentDescription"
                                    )
                                }
                            )
                        }
                        // Same pattern as the from field: a tap raises toDateState, and the field
                        // below shows the toDate holder.
                        val interactionSource2 = remember { MutableInteractionSource() }
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .weight(weight = 1f)
                                .clickable(
                                    interactionSource = interactionSource2,
                                    indication = null,
                                    onClick = {toDateState = true}),
                            contentAlignment = Alignment.TopStart
                        ) {
                            MansionTextField(
                                label = stringResource(id = R.string.to),
                                text = toDate,
                                status = PopUpSheetMode.Standard,
                                errorText = payReferenceID,
                                trailingIcon = {
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_baseline_calendar),
                                        contentDescription = null
                                    )
                                }
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(space = 8.dp)
                    ) {
                        Image(
                            painter = painterResource(
                                id = R.drawable.ic_info_gray
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .size(size = 12.dp)
                        )
                        Text(
                            text = stringResource(
                                id = R.string.date_filter_description
                            ),
                            style = AppTypography.latoRegular10
                        )
                    }
                    // The submit button below passes the current text of both fields straight to
                    // model.loadBonus. The range is therefore sent in whatever string form
                    // Utils.formatDateMillis or the picker produced.
                    Spacer(modifier = Modifier.height(16.dp))
                    // Enabled only when both dates are set and no date error is shown
                    MansionButton(
                        Modifier
                            .requiredHeight(48.dp)
                            .wrapContentWidth()
                            .align(Alignment.End),
                        { model.loadBonus(fromDate.value, toDate.value) },
                        toDate.value.isNotBlank() && fromDate.value.isNotBlank() && payReferenceID.isBlank(),
                        false,
                        "提交"
                    )
                    Spacer(modifier = Modifier.height(24.dp))

                        // The state picks exactly one branch. Each new state replaces what was
                        // drawn before, so a new Loading state hides the earlier list.
                        bonusState?.let {
                            when (it) {
                                is UiState.Loading -> {
                                    // A Loading state whose isLoading is false draws nothing at
                                    // all, leaving only the trailing spacer.
                                    if (it.isLoading) {
                                        CircularProgressIndicator(
                                            Modifier
                                                .size(size = 40.dp)
                                                .align(alignment = Alignment.CenterHorizontally),
                                            color = colorPalette.color29,
                                            strokeWidth = 2.dp,
                                            backgroundColor = colorPalette.color14.copy(alpha = 0.25f)
                                        )
                                    }
                                }
                                is UiState.Success -> {
                                    // A null list and an empty list are handled the same way, and
                                    // both show the same text as the Error branch.
                                    if (it.data == null || it.data.isEmpty()) {
                                        Text(
                                            text = stringResource(R.string.no_results_found),
                                            textAlign = TextAlign.Start,
                                            maxLines = 1,
                                            style = AppTypography.latoRegular12
                                        )
                                    } else {
                                    val bonusSize: Int = it.data.size
                                    // The list gets a fixed height from the item count rather than
                                    // from its content, so 3 items give 89 * 3 + 4 * 2 = 275dp,
                                    // counting the 4dp item spacing, so every row fits with
                                    // scrolling off; the rewards page around it scrolls.
                                    val heightDp: Int = 89 * bonusSize + 4 * (bonusSize - 1)
                                    // The heading row shows the title next to a badge holding the
                                    // full item count. With 12 items the badge reads 12, even past
                                    // the 1000 warning threshold.
                                    Row(
                                        modifier = Modifier
                                            .wrapContentHeight()
                                            .fillMaxWidth(),
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.spacedBy(space = 8.dp)
                                    )   {
                                        Text(
                                            text = stringResource(id = R.string.my_bonus),
                                            modifier = Modifier.wrapContentSize(),
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1,
                                            style = AppTypography.latoBold14
                                        )
                                        Card(
                                            modifier = Modifier.wrapContentSize(),
                                            shape = RoundedCornerShape(
                                                size = 2.dp
                                            ),
                                            backgroundColor = colorPalette.color27,
                                            elevation = 0.dp,
                                        ) {
                                            Text(
                                                text = bonusSize.toString(),
                                                modifier = Modifier
                                                    .padding(
                                                        start = 8.dp,
                                                        top = 4.dp,
                                                        end = 8.dp,
                                                        bottom = 4.dp
                                                    ),
                                                maxLines = 1,
                                                style = AppTypography.latoBold10
                                            )
                                        }

                                    }
                                    // The test is strictly greater, so exactly 1000 items shows no
                                    // warning while 1001 does. Either way every item is still laid
                                    // out in the list below.
                                    if (it.data.size > 1000) {
                                        Spacer(modifier = Modifier.height(height = 20.dp))
                                        Row(
                                            modifier = Modifier
                                                .fillMaxWidth(),
                                            verticalAlignment = Alignment.CenterVertically,
                                            horizontalArrangement = Arrangement.spacedBy(space = 8.dp)
                                        ) {
                                            Image(
                                                painter = painterResource(
                                                    id = R.drawable.ic_warning_gray
                                                ),
                                                contentDescription = null,
                                                modifier = Modifier
                                                    .size(size = 12.dp)
                                            )
                                            Text(
                                                text = stringResource(
                                                    id = R.string.thousand_items_found
                                                ),
                                                style = AppTypography.latoRegular10
                                            )
                                        }
                                    }
                                    Spacer(modifier = Modifier.height(height = 20.dp))
                                    // Each row is drawn by calling BonusHistoryItem with the whole
                                    // list and the context, then invoking the returned content
                                    // with this item scope and the row index. The row therefore
                                    // selects its own entry from the full list.
                                    LazyColumn(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(height = heightDp.dp),
                                        verticalArrangement = Arrangement.spacedBy(space = 4.dp),
                                        userScrollEnabled = false
                                    ) {
                                        // Compose requires keys to be unique within one list. Two
                                        // items with the same hashCode make LazyColumn throw.
                                        items(
                                            count = it.data.size,
                                            key = { index -> it.data[index].hashCode() }
                                        ) { index ->
                                            BonusHistoryItem(it.data, context)(this, index)
                                        }

                                    }
                                    }

                                }
                                is UiState.Error -> {
                                    // The error is not shown to the user. This branch gives the
                                    // same no-results text as an empty success.
                                    Text(
                                        text = stringResource(R.string.no_results_found),
                                        textAlign = TextAlign.Start,
                                        maxLines = 1,
                                        style = AppTypography.latoRegular12
                                    )
                                }
                                else -> {}
                            }

                            // This spacer follows every non-null state, including the ignored
                            // subtypes in the else branch.
                            Spacer(modifier = Modifier.height(height = 24.dp))

                        }
                    }
            }
            Spacer(modifier = Modifier.height(height = 24.dp))
        }
    }



    //Displays a date picker dialog for from date
    if (fromDateState) {

        // The dialog opens at the date parsed from the field's current text. A null selection is
        // stored as an empty string, which fails the submit button's isNotBlank check, so submit
        // stays disabled until a date is picked again. Dismissing clears the flag, and the dialog
        // leaves the composition on the next recomposition.
        MansionDatePickerDialog(
            Utils.parseDateToMillis(fromDate.value),
            { selectedDate ->
                fromDate.value = selectedDate.orEmpty()
            },
            { fromDateState = false }
        )
    }

    //Displays a date picker dialog for to date
    if (toDateState) {
        // Mirrors the from-date dialog, reading from and writing to toDate.
        MansionDatePickerDialog(
            Utils.parseDateToMillis(toDate.value),
            { selectedDate ->
                toDate.value = selectedDate.orEmpty()
            },
            { toDateState = false }
        )
    }

    // Keyed on Unit, the effect starts once when the screen enters composition and is not
    // restarted by recomposition. Its onDispose therefore calls model.clearBonus exactly once,
    // when the screen leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            model.clearBonus()
        }
    }
}

/**
 * Lays out one transaction row with ConstraintLayout. Every data parameter is nullable and falls
 * back to empty text or zero, and only colorCode has a default, which is null.
 */
@Composable
fun BonusTransactionItemView(
    title: String?,
    fallbackDetail: String?,
    detail: String?,
    status: String?,
    colorCode: String? = null,
    amount: Double?,
    exchangeAmount: Double?,
    progress: Double?
) {
    val colorPalette: ColorPalette = ColorPalette
    ConstraintLayout(Modifier.wrapContentHeight().fillMaxWidth()){
            // The refs are assigned by position, so pollNameRef anchors the title, pollKeyRef the
            // detail, dateRef the amount, pollCountRef the exchange amount, imageRef the status
            // card and questionRef the progress text. All seven are used.
            val (dividerRef, pollNameRef, pollKeyRef, dateRef,
                pollCountRef, imageRef, questionRef) = createRefs()
            // The divider is linked only at its top, and its color11 matches the screen background
            // set in MyBonusScreen.
            Divider(
                Modifier.constrainAs(dividerRef) {
                    top.linkTo(anchor = parent.top)
                }, colorPalette.color11)
            // The title runs from the parent start to the status card's start and is cut to one
            // line, so a long title cannot run under the card.
            Text(
                modifier = Modifier.constrainAs(pollNameRef) {
                    top.linkTo(dividerRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(imageRef.start)
                },
                text = title?:"",
                textAlign = TextAlign.Start,
                color = colorPalette.color06,
                maxLines = 1,
                style = AppTypography.montserratBold10
            )
            // Falls back from detail to fallbackDetail, then to an empty string. A detail that is
            // empty but not null is shown as empty text and is not replaced by fallbackDetail.
            Text(
                modifier = Modifier.constrainAs(pollKeyRef) {
                    top.linkTo(pollNameRef.bottom)
                    start.linkTo(parent.start)
                                   },
                text = detail?:fallbackDetail?:"",
                textAlign = TextAlign.Start,
                maxLines = 1,
                style = AppTypography.montserratBold12
            )
            // A null amount is formatted as 0.0 with the "zh-CN" locale tag. If the formatter
            // returns null, the line shows the literal text 0.0 after the ¥ sign.
            Text(
                modifier = Modifier.constrainAs(dateRef) {
                    top.linkTo(pollKeyRef.bottom)
                    start.linkTo(parent.start)
                },
                text = stringResource(id = R.string.amount) +
                        " \u00a5 ${Utils.formatMoney(amount ?: 0.0, "zh-CN", false)
                            ?: "0.0" }",
                textAlign = TextAlign.Start,
                maxLines = 1,
                style = AppTypography.montserratBold12
            )
            // The exchange amount is placed on the same line as the amount, because both are
            // top-linked to the detail's bottom, and it starts 9dp after the amount text ends.
            Text(
                modifier = Modifier.constrainAs(pollCountRef) {
                    top.linkTo(pollKeyRef.bottom)
                    start.linkTo(dateRef.end, margin = 9.dp)

                },
                text = "兑换金额 \u00a5 ${Utils.formatMoney(exchangeAmount ?: 0.0, "zh-CN", false)
                    ?: "0.0" }",
                textAlign = TextAlign.Start,
                maxLines = 1,
                style = AppTypography.montserratBold12
            )
        // The card is linked to both the parent's start and end but to neither neighbour, so
        // ConstraintLayout centers it horizontally at the default bias, with its top aligned to
        // the divider's top. A null colorCode goes to Utils.colorFromString together with the
        // fixed fallback string.
        Card(
            modifier = Modifier.constrainAs(imageRef) {
                top.linkTo(anchor = dividerRef.top)
                start.linkTo(anchor = parent.start)
                end.linkTo(anchor = parent.end)
            },
            shape = RoundedCornerShape(size = 2.dp),
            backgroundColor = Utils.colorFromString(colorCode, "#EF4343")
        ) {
            Text(
                status?:"", modifier = Modifier.padding(
                    start = 4.dp,
                    end = 4.dp,
                    top = 2.dp,
                    bottom = 2.dp
                ),
                style = AppTypography.montserratBold10
            )
        }
        // The progress line sits under the status card, aligned to the parent's end. The value is
        // a Double printed with toString, so 42.5 shows as 42.5%, 42 shows as 42.0%, and null
        // shows as 0.0%.
        Text(
            modifier = Modifier.constrainAs(questionRef) {
                top.linkTo(imageRef.bottom)
                end.linkTo(parent.end)
            },
            text = stringResource(id = R.string.progress) +
                    " ${progress ?: 0.0}%",
            textAlign = TextAlign.Start,
            maxLines = 1,
            style = AppTypography.montserratBold12
        )
        }
}
