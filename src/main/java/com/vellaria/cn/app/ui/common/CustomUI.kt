package com.vellaria.cn.app.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.theme.AppTypography
import app.theme.ColorPalette
import com.vellaria.cn.app.R
import com.vellaria.cn.app.utils.Utils
import java.util.Calendar
import java.util.Locale

/**
 * Date dialog whose confirm button reports the chosen day as formatted text; only days in the last
 * three months can be picked.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun MansionDatePickerDialog(
    initialMillis: Long = Calendar.getInstance(Locale.getDefault()).timeInMillis,
    onDateSelected: (String?) -> Unit,
    onDismiss: () -> Unit
) {
    // The picker starts on the day after the given time.
    val now = Calendar.getInstance().also {
        it.timeInMillis = initialMillis
        it.add(Calendar.DAY_OF_MONTH, 1)
    }
    val datePickerState = rememberDatePickerState(

        initialSelectedDateMillis = now.timeInMillis,
        selectableDates = object : SelectableDates {
            // The bounds are rebuilt on every call from the current instant, so the range moves
            // with the clock; both ends are inclusive.
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                return Calendar.getInstance(Locale.getDefault()).let { calendar ->
                    val today = calendar.timeInMillis
                    // Calendar clamps the day when stepping back, so May 31 becomes Feb 28 (or
                    // 29), never a day in early March.
                    calendar.add(Calendar.MONTH, -3)
                    val threeMonthsAgo = calendar.timeInMillis
                    utcTimeMillis in threeMonthsAgo..today
                }
            }
        }
    )

    // With nothing selected the confirm callback gets an empty string, never null, even though its
    // type allows null.
    val selectedDate = datePickerState.selectedDateMillis?.let { Utils.formatDateMillis(it) } ?: ""

    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            showMansionButton(
                Modifier
                    .wrapContentWidth()
                    .requiredHeight(48.dp), {
                    // The date is delivered before onDismiss so the caller can store it before the
                    // dialog closes.
                    onDateSelected(selectedDate)
                    onDismiss()
                }, true, false, stringResource(R.string.okay)
            )
        },
        dismissButton = {
            showMansionButton(
                Modifier
                    .wrapContentWidth()
                    .requiredHeight(48.dp), onDismiss, true, false,
                stringResource(R.string.cancel)
            )
        },
        shape = RoundedCornerShape(0.dp),
        colors = DatePickerDefaults.colors(containerColor = ColorPalette.color14)
    ) {
        DatePicker(datePickerState)
    }
}

/**
 * Full-width error block with a refresh button; the default no-op onRefresh lets the preview
 * render without arguments.
 */
@Composable
@Preview
fun PageError(onRefresh: () -> Unit = {}) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorPalette.color14)
    ) {
        // The four refs form one centred column: image, title, message, button, each linked below
        // the one before.
        val (headRef, headRef2, headRef3, headRef4) = createRefs()


        Image(
            painter = painterResource(id = R.drawable.ic_error_large),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(headRef) {
                    top.linkTo(parent.top)
                    centerHorizontallyTo(parent)
                }
                .height(120.dp)
                .width(128.dp)
        )

        Text(
            modifier = Modifier
                .constrainAs(headRef2) {
                    // Gaps are 20dp after the image, 4dp after the title and 20dp before the
                    // button.
                    top.linkTo(headRef.bottom, 20.dp)
                    centerHorizontallyTo(parent)
                }
                .padding(horizontal = 12.dp),
            text = stringResource(id = R.string.we_are_sorry),
            style = AppTypography.latoBold16,
            textAlign = TextAlign.Center
        )

        Text(
            modifier = Modifier
                .constrainAs(headRef3) {
                    top.linkTo(headRef2.bottom, 4.dp)
                    centerHorizontallyTo(parent)
                }
                .padding(horizontal = 12.dp),
            text = stringResource(id = R.string.refresh_page_message),
            style = AppTypography.latoRegular12,
            textAlign = TextAlign.Center
        )

        showMansionButton(
            Modifier
                .constrainAs(headRef4) {
                    top.linkTo(headRef3.bottom, 20.dp)
                    centerHorizontallyTo(parent)
                }
                .height(48.dp)
                .wrapContentWidth(),
            onRefresh,
            true,
            false,
            stringResource(R.string.refresh_page)
        )
    }
}
