/*
 * Builds a scrollable jackpot terms page from the optional tab's content items and then a casino
 * section below them. Each item's viewType string selects a view: a table, plain text or a
 * promotion-period row. Any other viewType is skipped. A divider and JackpotCasinoSection always
 * follow, even when the tab or its contents are null. Table and promotion cells take their text
 * from strings split on '|'.
 */
package com.vellaria.cn.app.ui.jackpot

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import app.theme.ColorPalette
import com.vellaria.cn.app.data.models.response.Game
import com.vellaria.cn.app.data.models.response.TableContent
import com.vellaria.cn.app.data.models.response.TermConditionContent
import com.vellaria.cn.app.data.models.response.TermsAndConditionsTab

/**
 * The two bottom-sheet callbacks are not used here; they are only passed on to
 * JackpotCasinoSection.
 */
@Composable
fun TermsAndConditionsJackpotPage(
    tab: TermsAndConditionsTab?,
    casinoList: List<Game>,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit,
) {
    // The lazy grid in TermsAndConditionsTableView sits inside this vertical scroll. Compose
    // cannot measure a lazy grid against an unbounded height, so that view gives the grid an
    // explicit height.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight().verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // ---- Contents ----
            tab?.contents?.forEach { item ->
                when (item.viewType) {
                    "terms_and_conditions_table" -> {
                        TermsAndConditionsTableView(item)
                        Spacer(Modifier.height(12.dp))
                    }

                    "text" -> {
                        TermsAndConditionsTextView(item)
                        Spacer(Modifier.height(12.dp))
                    }

                    "terms_and_conditions_promotion_period" -> {
                        TermsAndConditionsPromotionPeriodView(item)
                        Spacer(Modifier.height(16.dp))
                    }
                }
            }

            Spacer(Modifier.height(16.dp))

            Divider(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                color = ColorPalette.color11
            )

            Spacer(Modifier.height(24.dp))

            JackpotCasinoSection(casinoList, onNavigateToBottomSheet, onDismissBottomSheet)

            Spacer(Modifier.height(24.dp))
        }
    }
}


@Composable
fun TermsAndConditionsPromotionPeriodView(termConditionContent: TermConditionContent) {
    // With null tableValues the whole row is skipped, so no empty bar appears. For example,
    // "Period | 1 Jan - 31 Jan" shows "Period" in the label style, next to the trimmed value.
    termConditionContent.tableValues?.let {
        Row(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .height(41.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(4.dp))
                .background(ColorPalette.color12)
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // If tableValues has no '|', the value is left empty. The label is taken from before the
            // first '|' and the value from after it, as in "Label | Value". Any parts after a second
            // '|' are dropped.
            Text(
                text = it.split("|")[0].trim(),
                color = ColorPalette.color67,
                style = AppTypography.latoBold12,
                maxLines = 1
            )
            Spacer(Modifier.width(8.dp))

            Text(
                text = it.split("|").getOrElse(1) { "" }.trim(),
                color = ColorPalette.color06,
                style = AppTypography.montserratBold12,
                maxLines = 1
            )
        }
    }
}

@Composable
fun TermsAndConditionsTableItemView(
    text: String,
    type: JackpotLayoutState,
    columnHeight: Int
) {
    // The table uses HiddenLayout for header cells and alternates WideLayout and CompactLayout for
    // data rows. CompactLayout, and any other state, falls to the else branch.
    val bgColor = when (type) {
        JackpotLayoutState.HiddenLayout -> ColorPalette.color10
        JackpotLayoutState.WideLayout -> ColorPalette.color12
        else -> ColorPalette.color11
    }

    // Every cell takes the fixed columnHeight passed in by the table. The table's height
    // calculation depends on this value.
    Box(
        modifier = Modifier
            .height(columnHeight.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(2.dp))
            .background(bgColor)
            .padding(horizontal = 12.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Text(
            text = text,
            color = ColorPalette.color06,
            style = AppTypography.montserratBold12,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
fun TermsAndConditionsTableView(termConditionContent: TermConditionContent) {
    val tableContent: TableContent? = termConditionContent.content
    val rows = termConditionContent.numberOfRows
    val columns = termConditionContent.numberOfColumns

    // If the content, the row count or the column count is missing, no table is drawn. The view
    // then renders nothing.
    if (tableContent == null || rows == null || columns == null) return

    val rowCount = rows
    val columnCount = columns
    val columnHeight = 41
    // One extra row is reserved for the header, and each row adds the 2 dp grid spacing. For
    // example, 3 rows give (41 + 2) * (3 + 1) = 172 dp. The height comes only from numberOfRows,
    // not from how many cells the strings actually produce.
    val gridHeight = (columnHeight + 2) * (rowCount + 1)

    // Header titles and data values fill one grid in sequence. Cells wrap every columnCount items,
    // no matter which list they came from.
    LazyVerticalGrid(
        columns = GridCells.Fixed(columnCount),
        modifier = Modifier
            .height(gridHeight.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 34.dp, end = 12.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        // ---- Header Row ----
        tableContent.tableTitle?.let { titles ->
            items(titles.size) { index ->
                TermsAndConditionsTableItemView(
                    titles[index],
                    JackpotLayoutState.HiddenLayout,
                    columnHeight
                )
            }
        }

        // ---- Data Rows ----
        tableContent.tableValues?.let { valuesList ->
            val allValues = valuesList.flatMap { it.split("|") }

            // Each value string is split on '|' and the results are flattened, without trimming.
            // For example, ["A|B", "C|D"] gives four cells. The index counts from the first value
            // cell, not including the header. With 2 columns, cells 0–1 give row 0 (Wide), cells
            // 2–3 give row 1 (Compact), and so on.
            items(allValues.size) { index ->
                // Switch the cell background on each new row of columnCount cells
                val type = if ((index / columnCount) % 2 == 0)
                    JackpotLayoutState.WideLayout
                else
                    JackpotLayoutState.CompactLayout
                TermsAndConditionsTableItemView(allValues[index], type, columnHeight)
            }
        }
    }
}


@Composable
fun TermsAndConditionsTextView(termConditionContent: TermConditionContent) {
    // With null text, nothing is drawn. The text is not truncated; it wraps across as many lines
    // as it needs.
    termConditionContent.text?.let {
        Text(
            text = it,
            modifier = Modifier.padding(start = 20.dp, end = 12.dp),
            color = ColorPalette.color05,
            style = AppTypography.latoRegular12
        )
    }
}
