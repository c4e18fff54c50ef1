/*
 * Builds the content of a bottom sheet with a handle bar, a warning icon and title, a description,
 * an optional list of affected banks, a divider and an OK button.
 * WithdrawalBankMaintenanceBottomSheet places these top to bottom in one ConstraintLayout, linking
 * each element to the bottom of the one above it. Each entry of offlineDataList is passed to
 * WithdrawalBankMaintenanceItem, which draws one bank's name and its begin and end times in a
 * fixed-height card. The sheet holds no state of its own, and the only way out of it is the
 * onDismissBottomSheet callback supplied by the caller.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.response.BankOfflineData
import com.vellaria.cn.app.data.models.response.BankOfflineDataList
import com.vellaria.cn.app.ui.common.MansionButton
import com.vellaria.cn.app.utils.Utils

import app.theme.AppTypography
import app.theme.ColorPalette

@Composable
fun WithdrawalBankMaintenanceBottomSheet(bankOfflineList: BankOfflineDataList, screenHeight: Int,
                                         onDismissBottomSheet: () -> Unit) {
    // The height is capped from screenHeight * 0.8f, so a screenHeight of 2000 passes 1600 to
    // Utils.toDp with the current density. The content scrolls when it is taller than that cap.
    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()
        .heightIn(min = 0.dp, max = Utils.toDp(LocalDensity.current, screenHeight * 0.8f).dp)
        .verticalScroll(rememberScrollState())
        .background(ColorPalette.color14)
    ) {
        // There are seven references, one per child. lazyColumn is bound to a composable only when
        // the list is non-empty, which is why the divider tests the same condition.
        val (topLine, show, title, desc, lazyColumn, line, okBtn) = createRefs()

        // run makes the BankOfflineDataList the receiver, so offlineDataList below reads its
        // property directly.
        bankOfflineList.run {
            // This draws an 80 by 2 dp bar centred 8 dp below the top. Because of wrapContent, the
            // size modifiers decide its dimensions.
            Spacer(modifier = Modifier
                .constrainAs(topLine) {
                    top.linkTo(parent.top, margin = 8.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    height = Dimension.wrapContent
                    width = Dimension.wrapContent

                }
                .height(2.dp)
                .width(80.dp)
                .background(color = ColorPalette.color10)
            )
            Image(
                painter = painterResource(R.drawable.ic_warning),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(show) {
                        // The warning icon sits 24 dp below the handle bar and 12 dp in from the
                        // start edge.
                        top.linkTo(topLine.bottom, margin = 24.dp)
                        start.linkTo(parent.start, margin = 12.dp)
                    }
                    .size(16.dp),
                contentScale = ContentScale.Fit,
            )
            Text(
                modifier = Modifier
                    .constrainAs(title) {
                        // Linking both top and bottom to the icon centres the title vertically on
                        // the 16 dp icon. fillToConstraints lets the title wrap within the space
                        // between the icon and the right margin.
                        top.linkTo(show.top)
                        bottom.linkTo(show.bottom)
                        start.linkTo(show.end, margin = 8.dp)
                        end.linkTo(parent.end, margin = 12.dp)
                        width = Dimension.fillToConstraints
                    },
                text = stringResource(R.string.withdrawal_bank_is_under_maintenance),
                color = ColorPalette.color04,
                textAlign = TextAlign.Start,
                style = AppTypography.latoBold14
            )
            Text(
                modifier = Modifier
                    .constrainAs(desc) {
                        // The description spans the full width minus 12 dp margins on each side,
                        // 12 dp below the title.
                        top.linkTo(title.bottom, margin = 12.dp)
                        start.linkTo(parent.start, margin = 12.dp)
                        end.linkTo(parent.end, margin = 12.dp)
                        width = Dimension.fillToConstraints
                    },
                text = stringResource(R.string.withdraw_bank_maintenance_description),
                color = ColorPalette.color04,
                textAlign = TextAlign.Start,
                style = AppTypography.latoRegular12
            )

            // The list is emitted only when offlineDataList is non-null and non-empty; otherwise
            // nothing is drawn in its place.
            offlineDataList?.takeIf { it.isNotEmpty() }?.let {
                // The height is fixed at 98 dp per entry: an 86 dp item plus 12 dp of spacing. For
                // 3 banks that gives 294 dp, while the rows use 3*86 + 2*12 = 282 dp. The fixed
                // height also bounds this vertically scrolling lazy list inside the verticalScroll
                // parent, which Compose requires.
                LazyColumn(modifier = Modifier
                    .constrainAs(lazyColumn) {
                        top.linkTo(desc.bottom, margin = 12.dp)
                        start.linkTo(parent.start, margin = 12.dp)
                        end.linkTo(parent.end, margin = 12.dp)
                    }
                    .height((98 * it.size).dp)
                    .padding(horizontal = 12.dp, vertical = 0.dp)
                    .fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // The 86 dp item height must stay in step with the 98 dp per-entry budget
                    // above, so changing one means changing the other.
                    items(it) { data ->
                        WithdrawalBankMaintenanceItem(
                            height = 86,
                            bankOfflineData = data
                        )
                    }
                }
            }

            Divider(
                modifier = Modifier
                    .constrainAs(line) {
                        // The divider picks its anchor with the same null-or-empty test as the
                        // takeIf above, so it always follows the last element actually shown. With
                        // no list, it sits 20 dp under the description.
                        top.linkTo(if (offlineDataList.isNullOrEmpty()) desc.bottom else lazyColumn.bottom, margin = 20.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                        height = Dimension.wrapContent
                    }
                    .height(1.dp),
                color = ColorPalette.color11
            )

            // The button is right-aligned and closes the vertical chain to the parent bottom with
            // a 24 dp margin, which sets the layout's content height. A tap only invokes
            // onDismissBottomSheet; closing the sheet is left to the caller.
            MansionButton(
                modifier = Modifier
                    .constrainAs(okBtn) {
                        end.linkTo(parent.end, margin = 12.dp)
                        top.linkTo(line.bottom, margin = 16.dp)
                        bottom.linkTo(parent.bottom, margin = 24.dp)
                        width = Dimension.wrapContent
                        height = Dimension.wrapContent
                    }
                    .height(48.dp)
                    .width(118.dp),
                onActionButtonClick = { onDismissBottomSheet.invoke() },
                enabled = true,
                showLoading = false,
                buttonText = stringResource(R.string.withdrawal_form_ok)
            )

        }
    }
}

//Maintain Layout
@Composable
fun WithdrawalBankMaintenanceItem(height: Int, bankOfflineData: BankOfflineData) {
        // The card height comes from the caller, which passes 86 from the sheet. clip comes before
        // background, so the fill is cut to the 4 dp rounded shape.
        ConstraintLayout(modifier = Modifier
            .fillMaxWidth()
            .height(height.dp)
            .clip(shape = RoundedCornerShape(4.dp))
            .background(ColorPalette.color12)) {
            val (bankName, startDesc, startDate, finishDesc, finishDate) = createRefs()
            // This vertical guideline at half width splits the card. The begin label and time sit
            // in the left half, and the end label and time sit in the right half, starting 12 dp
            // past the centre.
            val refGuidLine = createGuidelineFromStart(0.5f)

            Text(modifier = Modifier
                .constrainAs(bankName) {
                    // The bank name spans the full card width on a single line and is ellipsized
                    // when too long. A null name shows as an empty string.
                    top.linkTo(parent.top, margin = 12.dp)
                    start.linkTo(parent.start, margin = 12.dp)
                    end.linkTo(parent.end, margin = 12.dp)
                    width = Dimension.fillToConstraints
                },
            text = bankOfflineData.name ?: "",
            color = ColorPalette.color04,
            textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            style = AppTypography.latoBold12
            )
            Text(modifier = Modifier
                .constrainAs(startDesc) {
                    // Labels are placed by their bottom edge, 1 dp above the date they describe.
                    // Each date sits 12 dp above the card bottom, so both columns line up from the
                    // bottom.
                    bottom.linkTo(startDate.top, margin = 1.dp)
                    start.linkTo(parent.start, margin = 12.dp)
                    end.linkTo(refGuidLine, margin = 0.dp)
                    width = Dimension.fillToConstraints
                },
                text = stringResource(R.string.withdraw_bank_maintenance_begin),
                color = ColorPalette.color06,
                textAlign = TextAlign.Start,
                style = AppTypography.latoRegular10
            )
            // The begin time stays on one line in the left half; a null beginTime shows as empty
            // text.
            Text(modifier = Modifier
                .constrainAs(startDate) {
                    bottom.linkTo(parent.bottom, margin = 12.dp)
                    end.linkTo(refGuidLine, margin = 0.dp)
                    start.linkTo(parent.start, margin = 12.dp)
                    width = Dimension.fillToConstraints
                },
                text = bankOfflineData.beginTime ?: "",
                color = ColorPalette.color06,
                textAlign = TextAlign.Start,
                maxLines = 1,
                style = AppTypography.montserratBold12
            )
            Text(modifier = Modifier
                .constrainAs(finishDesc) {
                    bottom.linkTo(finishDate.top, margin = 1.dp)
                    end.linkTo(parent.end, margin = 12.dp)
                    start.linkTo(refGuidLine, margin = 12.dp)
                    width = Dimension.fillToConstraints
                },
                text = stringResource(R.string.withdraw_bank_maintenance_end),
                color = ColorPalette.color06,
                textAlign = TextAlign.Start,
                style = AppTypography.latoRegular10
            )
            // The end time mirrors the begin time in the right half; a null endTime shows as empty
            // text.
            Text(modifier = Modifier
                .constrainAs(finishDate) {
                    bottom.linkTo(parent.bottom, margin = 12.dp)
                    end.linkTo(parent.end, margin = 12.dp)
                    start.linkTo(refGuidLine, margin = 12.dp)
                    width = Dimension.fillToConstraints
                },
                text = bankOfflineData.endTime ?: "",
                color = ColorPalette.color06,
                textAlign = TextAlign.Start,
                maxLines = 1,
                style = AppTypography.montserratBold12
            )
        }
}
