package com.vellaria.cn.app.ui.history

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.response.GameHistoryItem
import com.vellaria.cn.app.ui.common.MansionDatePickerDialog
import com.vellaria.cn.app.ui.common.MansionTextField
import com.vellaria.cn.app.ui.common.PopUpSheetMode
import com.vellaria.cn.app.ui.common.MansionButton
import com.vellaria.cn.app.ui.common.MansionOutlinedButton
import com.vellaria.cn.app.utils.Utils
import java.util.Calendar
import java.util.Locale
import app.theme.AppTypography
import app.theme.ColorPalette

/**
 * Renders the betting-history filter and results list from state objects the caller creates and
 * passes in. This class only reads and writes those states; whatever changes them elsewhere
 * (search, paging, loading) shows up here on the next recomposition.
 */
internal class BettingHistoryScreenContent(
    private val selectedDate: MutableState<String>,
    private val results: MutableState<List<GameHistoryItem>>,
    private val totalCount: MutableIntState,
    private val pageSize: MutableIntState,
    private val loading: MutableState<Boolean>,
    private val noResultsFound: MutableState<Boolean>,
    private val context: Context,
    private val currentPage: MutableIntState,
    private val model: BettingHistoryViewModel,
) {

    /**
     * Composable entry point, called as content(). It reads results, totalCount, loading and
     * noResultsFound, so a change to any of them recomposes this body. The date range and picker
     * flags are kept locally with remember.
     */
    @Composable
    operator fun invoke() {

        val modifierPadding = Modifier.padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 0.dp)

        // Starts at today's date, formatted by Utils.formatDateMillis from the current Calendar
        // time. Remember keeps the user's later choice across recompositions. Both fields begin
        // with the same value, so the submit button can be enabled right away.
        val fromDate = remember {
            mutableStateOf(Utils.formatDateMillis(Calendar.getInstance(Locale.getDefault()).timeInMillis))
        }
        val toDate = remember {
            mutableStateOf(Utils.formatDateMillis(Calendar.getInstance(Locale.getDefault()).timeInMillis))
        }

        // Each flag controls whether its date dialog is in the composition. A flag is set to true
        // by tapping its field and set back to false only through the dialog's onDismiss.
        val isFromDatePickerOpen = remember { mutableStateOf(false) }
        val isToDatePickerOpen = remember { mutableStateOf(false) }

        Column(modifierPadding) {
            Spacer(modifier = Modifier.height(16.dp))

            Text(
                stringResource(id = R.string.account_history_section_mybetting),
                style = AppTypography.latoBold14
            )

            Spacer(modifier = Modifier.height(16.dp))

            if (isFromDatePickerOpen.value) {
                // The dialog opens on the date already shown in the field, because the field text
                // is parsed back to milliseconds.
                val initialMillis = Utils.parseDateToMillis(fromDate.value)
                // A selection builds a FromDateChangedListener with both dates, the shared
                // selectedDate error state and the context. It is then called with the picked
                // string, or "" when the dialog reports null.
                MansionDatePickerDialog(
                    initialMillis = initialMillis,
                    onDateSelected = { FromDateChangedListener(fromDate, toDate, selectedDate, context)(it ?: "") },
                    onDismiss = { isFromDatePickerOpen.value = false }
                )
            }

            if (isToDatePickerOpen.value) {
                val initialMillis = Utils.parseDateToMillis(toDate.value)
                // Mirrors the from-picker, but the listener gets toDate first and fromDate second,
                // so it updates the end of the range.
                MansionDatePickerDialog(
                    initialMillis = initialMillis,
                    onDateSelected = { ToDateChangedListener(toDate, fromDate, selectedDate, context)(it ?: "") },
                    onDismiss = { isToDatePickerOpen.value = false }
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // The whole box is the tap target, and indication = null removes the press ripple.
                // Each box remembers its own interaction source, so the state is not recreated on
                // every recomposition.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .weight(1f)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { isFromDatePickerOpen.value = true }
                ) {
                    // errorText is the shared selectedDate value. When a date listener stores a
                    // message there, both the from and to fields show the same error.
                    MansionTextField(
                        label = stringResource(R.string.select_date_from),
                        text = fromDate,
                        status = PopUpSheetMode.Standard,
                        errorText = selectedDate.value,
                        trailingIcon = {}
                    )
                }

                // Same tap-to-open wrapper as the from box. It sets isToDatePickerOpen instead.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .weight(1f)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { isToDatePickerOpen.value = true }
                ) {
                    MansionTextField(
                        label = stringResource(R.string.to),
                        text = toDate,
                        status = PopUpSheetMode.Standard,
                        errorText = selectedDate.value,
                        trailingIcon = {}
                    )
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_info_gray),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp)
                )

                Text(
                    text = stringResource(id = R.string.date_filter_description),
                    style = AppTypography.latoRegular10
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            // On click, builds a SearchAction with the page state, the results state, the view
            // model and the two dates, then calls it immediately.
            MansionButton(
                modifier = Modifier
                    .requiredHeight(48.dp)
                    .wrapContentWidth()
                    .align(Alignment.End),
                onActionButtonClick = {
                    SearchAction(
                        currentPage,
                        results,
                        model,
                        fromDate,
                        toDate
                    )()
                },
                // Both dates must be set and no date error shown
                enabled = !toDate.value.isBlank() && !fromDate.value.isBlank() && selectedDate.value.isBlank(),
                showLoading = false,
                buttonText = "提交"
            )

            if (results.value.isNotEmpty()) {
                // The list height is fixed at 96 dp per loaded item. For example, 5 results give a
                // height of 480 dp. Because the LazyColumn below has scrolling turned off, this
                // height decides how much of the list can be seen inside the outer Column.
                val resultItemRowsHeight: Int = 96
                val heightResultsList: Int = resultItemRowsHeight * results.value.size
                Row(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Section title, with the total-count badge beside it.
                    Text(
                        stringResource(id = R.string.my_betting),
                        modifier = Modifier.wrapContentSize(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTypography.latoBold14
                    )
                    Card(
                        modifier = Modifier.wrapContentSize(),
                        shape = RoundedCornerShape(2.dp),
                        backgroundColor = ColorPalette.color27,
                        elevation = 0.dp
                    ) {
                        // The badge receives the total count state, not the number of loaded
                        // results. It can therefore show a larger number than the rows listed
                        // below.
                        ResultsCountText(totalCount)
                    }
                }

                // The extra notice appears only when the total is strictly above 1000. A total of
                // 1000 shows nothing, while 1001 shows the warning.
                if (totalCount.intValue > 1000) {
                    Spacer(modifier = Modifier.height(20.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_warning_gray),
                            contentDescription = null,
                            modifier = Modifier.size(12.dp)
                        )

                        Text(
                            text = stringResource(id = R.string.thousand_items_found),
                            style = AppTypography.latoRegular10
                        )
                    }
                }

                Spacer(modifier = Modifier.height(20.dp))
                // The size is fixed from heightResultsList, and user scrolling is disabled. As a
                // result, the rows are shown at full length instead of in their own scrollable
                // area.
                LazyColumn(
                    modifier = Modifier
                        .height(heightResultsList.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    userScrollEnabled = false
                ) {
                    // TransactionListContent is built from the results state and called with this
                    // LazyListScope as its receiver, so it adds the item rows to the list.
                    TransactionListContent(results)(this)
                }
                // "Show more" depends on the server total being larger than one page. For example,
                // a total of 45 with a pageSize of 20 shows it, while 20 with 20 does not. The
                // button is also hidden while a request is loading, which blocks repeated taps.
                if (totalCount.intValue > pageSize.intValue) {
                    if (!loading.value) {
                        Spacer(modifier = Modifier.height(16.dp))
                        MansionOutlinedButton(
                            modifier = Modifier
                                .wrapContentWidth()
                                .requiredHeight(48.dp)
                                .align(Alignment.CenterHorizontally),
                            onActionButtonClick = { LoadMoreHistoryAction(currentPage, model, fromDate, toDate)() },
                            enabled = true,
                            showProgress = false,
                            buttonText = stringResource(R.string.show_more)
                        )
                    }
                }
            }


            // The spinner's track uses color14 at 25% alpha behind a color29 arc. It appears below
            // any results already shown, so those results stay visible during a load.
            if (loading.value) {
                val colorTrack = ColorPalette.color14.copy(alpha = 0.25f)
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(40.dp)
                        .align(Alignment.CenterHorizontally),
                    color = ColorPalette.color29,
                    strokeWidth = 2.dp,
                    backgroundColor = colorTrack
                )

            }

            // This message depends only on noResultsFound, separately from results and loading. It
            // appears whenever that flag is true.
            if (noResultsFound.value) {
                Text(
                    stringResource(id = R.string.no_results_found),
                    textAlign = TextAlign.Start,
                    maxLines = 1,
                    style = AppTypography.latoRegular12
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

        }
    }

    /**
     * These helpers read and write any Boolean MutableState passed to them. updateDatePicker and
     * updateResultsShown simply call the matching setter, so both paths give the same result.
     */
    companion object {
        fun isDatePickerOpen(state: MutableState<Boolean>) = state.value

        fun setDatePickerOpen(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        fun isResultsShown(state: MutableState<Boolean>) = state.value

        fun setResultsShown(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        fun updateDatePicker(state: MutableState<Boolean>, value: Boolean) {
            setDatePickerOpen(state, value)
        }

        fun updateResultsShown(state: MutableState<Boolean>, value: Boolean) {
            setResultsShown(state, value)
        }
    }
}
