/*
 * Builds the rewards page: loyalty figures, a points exchange field with its derived amount and
 * remaining points, a redeem button, and a date-range search of redeemed transactions.
 * MyRewardsScreen observes four LiveData streams from MyRewardsViewModel and copies the loyalty
 * data into remembered states. It passes those states to a MyRewardsScreenContent, which draws
 * them and hands each keystroke to PointsInputHandler. A validation pair sets the sheet mode, and
 * that mode gates the redeem button. A redeem outcome fills the pop-up states owned by the caller
 * and, on success, clears the exchange and reloads the loyalty.
 */
package com.vellaria.cn.app.ui.rewards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.common.MansionNumberOnlyTextField
import com.vellaria.cn.app.ui.common.PopUpSheetMode
import com.vellaria.cn.app.ui.common.MansionButton
import kotlin.text.isNotBlank
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import app.analytics2.UiState
import app.theme.ColorPalette
import com.vellaria.cn.app.ui.common.MansionDatePickerDialog
import com.vellaria.cn.app.ui.common.MansionTextField
import com.vellaria.cn.app.ui.common.PopUpSheetEvent
import com.vellaria.cn.app.utils.Utils
import java.util.Calendar
import java.util.Locale

/**
 * Holds no state of its own: every field is a holder owned by MyRewardsScreen, so a new instance
 * built on each recomposition still draws the same values. cashBalance receives the redemption
 * rate, not a cash sum, and is passed on to PointsInputHandler as redemptionRate.
 * exchangePointsText and pointsInput are given the same holder by the caller.
 */
internal class MyRewardsScreenContent(
    private val sheetMode: MutableState<PopUpSheetMode>,
    private val exchangePointsText: MutableState<String>,
    private val vipLevel: MutableState<String?>,
    private val pointsTextState: MutableState<String>,
    private val rateTextState: MutableState<String>,
    private val descriptionState: MutableState<String?>,
    private val viewModel: MyRewardsViewModel,
    private val pointsInput: MutableState<String>,
    private val amountText: MutableState<String>,
    private val rewardPointsBalanceText: MutableState<String>,
    private val pointsBalance: MutableDoubleState,
    private val cashBalance: MutableDoubleState,
    private val keyboardController: SoftwareKeyboardController?
) {
    /**
     * As an operator, this lets the caller draw the content with MyRewardsScreenContent(...)()
     * right after construction. Every text it shows is read from a state, so a write to any of the
     * shared holders recomposes only what reads it.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = stringResource(id = R.string.my_rewards),
                style = AppTypography.latoBold14
            )

            Spacer(modifier = Modifier.height(16.dp))

            // 第一行：三个指标
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top
            ) {
                // 会员等级
                Box(
                    modifier = Modifier
                        .fillMaxWidth().wrapContentHeight()
                        .weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // getVipLevelValue turns a null level into an empty string, so the tile shows
                    // a blank value until the loyalty loads.
                    MyRewardDetailsItemView(
                        iconResId = R.drawable.ic_member_status,
                        label = stringResource(id = R.string.member_status),
                        value = vipLevel.getVipLevelValue()
                    )
                }
                // 奖励积分
                Box(
                    modifier = Modifier
                        .fillMaxWidth().wrapContentHeight()
                        .weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    MyRewardDetailsItemView(
                        iconResId = R.drawable.ic_reward_points,
                        label = stringResource(id = R.string.reward_points),
                        value = pointsTextState.getPointsTextValue()
                    )
                }
                // 可抵扣现金
                Box(
                    modifier = Modifier
                        .fillMaxWidth().wrapContentHeight()
                        .weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // rateTextState holds the points balance divided by the redemption rate, as
                    // computed by the caller. It reads "-" before loading and whenever the rate is
                    // not positive.
                    MyRewardDetailsItemView(
                        iconResId = R.drawable.ic_redeemable_cash,
                        label = stringResource(id = R.string.redeemable_cash),
                        value = rateTextState.getRateTextValue()
                    )
                }
            }

            Spacer(modifier = Modifier.height(24.dp))

            Text(
                text = stringResource(id = R.string.exchange_reward_title),
                style = AppTypography.latoBold12
            )

            // A null description maps to an empty string through getDescriptionValue, so both the
            // spacer and the text are left out until a non-blank description is set.
            if (descriptionState.getDescriptionValue().isNotBlank()) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = descriptionState.getDescriptionValue(),
                    style = AppTypography.montserratBold12
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            // The field writes into exchangePointsText, and PointsInputHandler gets the amount and
            // remaining-points holders to fill. status takes the current sheet mode, the same
            // value that gates the redeem button below.
            MansionNumberOnlyTextField(
                label = stringResource(id = R.string.points_to_exchange),
                state = exchangePointsText,
                onValueChange = PointsInputHandler(
                    model = viewModel,
                    points = pointsInput,
                    amountText = amountText,
                    remainingPointsText = rewardPointsBalanceText,
                    redemptionRate = cashBalance,
                    pointsBalance = pointsBalance
                ),
                status = sheetMode.value
            )
            Spacer(modifier = Modifier.height(4.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth().wrapContentHeight()
                        .weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // amountText and rewardPointsBalanceText start as "-" and are written only by
                    // PointsInputHandler, or reset to "-" after a successful redeem.
                    ExchangeRateItemView(
                        label = stringResource(id = R.string.amount),
                        value = amountText.value
                    )
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth().wrapContentHeight()
                        .weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    ExchangeRateItemView(
                        label = stringResource(id = R.string.reward_points_balance),
                        value = rewardPointsBalanceText.value
                    )
                }
            }

            Spacer(modifier = Modifier.height(12.dp))

            // Redeem is enabled only while the mode is Hidden. The caller starts the mode at
            // Compact, so the button stays disabled until a validation result sets Hidden.
            // RedeemClickHandler receives the keyboard controller and the same pointsInput holder
            // the field edits.
            MansionButton(
                modifier = Modifier
                    .requiredHeight(48.dp)
                    .wrapContentWidth()
                    .align(Alignment.End),
                onActionButtonClick = RedeemClickHandler(
                    keyboardController = keyboardController,
                    model = viewModel,
                    pointsInput = pointsInput
                ),
                enabled = sheetMode.value == PopUpSheetMode.Hidden,
                false,
                buttonText = stringResource(id = R.string.redeem)
            )

            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * The "my rewards" page of RewardsScreen: the loyalty figures and the points exchange
 * (MyRewardsScreenContent), then the redeemed-points transactions for a date range. The redeem
 * outcome is reported through the snack bar state that RewardsScreen owns.
 */
@Composable
fun MyRewardsScreen(
    model: MyRewardsViewModel = hiltViewModel(),
    showSheet: MutableState<Boolean>,
    popUpEvent: MutableState<PopUpSheetEvent>,
    titleText: MutableState<String>,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // observeAsState starts at null before the LiveData emits. A null falls through every branch
    // below, so nothing is copied or listed until data arrives.
    val loyaltyState = model.loyalty.observeAsState().value
    val redeemState = model.redeemResultLiveData.observeAsState().value
    val transactionsState = model.redeemedTransactions.observeAsState().value
    // Each emission is a pair whose first element is the PopUpSheetMode applied below. The rest of
    // the pair is not read in this file.
    val pointsValidation = model.pointsValidationLiveData.observeAsState().value

    // Starts at Compact rather than Hidden, so redeem is disabled until a validation result
    // arrives.
    val sheetMode = remember { mutableStateOf<PopUpSheetMode>(PopUpSheetMode.Compact) }
    // The field and the exchange handler share one text state.
    val pointsInput = remember { mutableStateOf("") }
    val vipLevel = remember { mutableStateOf<String?>(null) }
    // The display texts start as "-" and keep it until a loyalty success or the points handler
    // replaces it.
    val pointsText = remember { mutableStateOf("-") }
    val rateText = remember { mutableStateOf("-") }
    val description = remember { mutableStateOf<String?>(null) }
    val amountText = remember { mutableStateOf("-") }
    val rewardPointsBalanceText = remember { mutableStateOf("-") }
    // Both doubles start at 0.0. A zero rate makes the cash figure show "-" instead of dividing by
    // zero.
    val pointsBalance = remember { mutableDoubleStateOf(0.0) }
    val redemptionRate = remember { mutableDoubleStateOf(0.0) }

    // This is recomputed on every recomposition, but remember keeps only the first value. Both
    // dates therefore start at the day the page first composed and do not follow a date change.
    val today = Utils.formatDateMillis(Calendar.getInstance(Locale.getDefault()).timeInMillis)
    val fromDate = remember { mutableStateOf(today) }
    val toDate = remember { mutableStateOf(today) }
    val fromDatePickerOpen = remember { mutableStateOf(false) }
    val toDatePickerOpen = remember { mutableStateOf(false) }

    // Keyed on Unit, the loyalty loads once when the page enters composition. The success branch
    // of the redeem effect asks for it again.
    LaunchedEffect(Unit) {
        model.loadVipLevel()
    }

    // The figures follow the last loaded loyalty: points balance, and its cash value at the
    // redemption rate.
    if (loyaltyState is UiState.Success) {
        // This runs in composition, on every recomposition while the last loyalty is a success,
        // and rewrites the holders each time. Null balance or rate fields fall back to 0.0.
        val loyalty = loyaltyState.data
        vipLevel.value = loyalty.vipLevel
        pointsBalance.doubleValue = loyalty.pointsBalance ?: 0.0
        redemptionRate.doubleValue = loyalty.redemptionRate ?: 0.0
        // Formats the balance with model.currency and the "#####0" pattern, the same pattern the
        // transaction rows use for points.
        pointsText.value = Utils.formatMoney(pointsBalance.doubleValue, model.currency, false, "#####0")
        // Example: a balance of 1200 at a rate of 100 passes 12.0 to formatMoney. A rate of 0,
        // including a null rate, shows "-" instead.
        rateText.value = if (redemptionRate.doubleValue > 0.0) {
            Utils.formatMoney(pointsBalance.doubleValue / redemptionRate.doubleValue, model.currency, false)
        } else {
            "-"
        }
    }

    // Reapplied on every recomposition while the last pair is non-null, so the most recent
    // validation keeps deciding the mode.
    pointsValidation?.let { sheetMode.value = it.first }

    // Each new redeem outcome is shown once; a success reloads the loyalty figures.
    LaunchedEffect(redeemState) {
        // The effect restarts only when redeemState changes by equals, so a second outcome equal
        // to the previous one does not show the sheet again.
        when (redeemState) {
            is UiState.Success -> {
                popUpEvent.value = PopUpSheetEvent.Click
                titleText.value = "兑换成功"
                showSheet.value = true
                // Clearing pointsInput also clears the field, since the field reads that same
                // holder. The derived texts go back to "-" so they match the empty input.
                pointsInput.value = ""
                amountText.value = "-"
                rewardPointsBalanceText.value = "-"
                // Reloading refreshes the balance, which the loyalty block above then copies into
                // the figures.
                model.loadVipLevel()
            }

            is UiState.Error -> {
                // On failure the entered points and derived texts are kept, so the user can retry.
                // Only the pop-up event, title and visibility change.
                popUpEvent.value = PopUpSheetEvent.Show
                titleText.value = "兑换失败"
                showSheet.value = true
            }

            else -> {}
        }
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        Card(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            backgroundColor = ColorPalette.color14,
            elevation = 0.dp
        ) {
            // cashBalance gets redemptionRate, so PointsInputHandler reads the current rate from
            // this holder.
            MyRewardsScreenContent(
                sheetMode = sheetMode,
                exchangePointsText = pointsInput,
                vipLevel = vipLevel,
                pointsTextState = pointsText,
                rateTextState = rateText,
                descriptionState = description,
                viewModel = model,
                pointsInput = pointsInput,
                amountText = amountText,
                rewardPointsBalanceText = rewardPointsBalanceText,
                pointsBalance = pointsBalance,
                cashBalance = redemptionRate,
                keyboardController = keyboardController
            )()
        }
        Spacer(modifier = Modifier.height(8.dp))
        Card(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            backgroundColor = ColorPalette.color14,
            elevation = 0.dp
        ) {
            Column(modifier = Modifier.padding(horizontal = 12.dp)) {
                Spacer(modifier = Modifier.height(16.dp))
                Text(text = stringResource(id = R.string.redeemed_amount), style = AppTypography.latoBold14)
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The field sits inside a clickable box with no ripple. A tap passes
                    // fromDatePickerOpen to ShowFlagAction, and the dialog block near the end
                    // shows while that flag is true.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = ShowFlagAction(fromDatePickerOpen)
                            )
                    ) {
                        // The date text is shown here, but the value is changed through the
                        // picker's onDateSelected.
                        MansionTextField(
                            label = stringResource(id = R.string.select_date_from),
                            text = fromDate,
                            status = PopUpSheetMode.Standard,
                            trailingIcon = ComposableSingletonsMyRewardsScreen.calendarIconContent()
                        )
                    }
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = ShowFlagAction(toDatePickerOpen)
                            )
                    ) {
                        MansionTextField(
                            label = stringResource(id = R.string.to),
                            text = toDate,
                            status = PopUpSheetMode.Standard,
                            trailingIcon = ComposableSingletonsMyRewardsScreen.calendarIconContent()
                        )
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
                // Positional arguments: the search action reads both date holders; the button is
                // enabled only when both dates are non-blank; the fourth argument is true while
                // the transactions are loading.
                MansionButton(
                    Modifier
                        .requiredHeight(48.dp)
                        .wrapContentWidth()
                        .align(Alignment.End),
                    SearchRedeemedPointsAction(model, fromDate, toDate),
                    fromDate.value.isNotBlank() && toDate.value.isNotBlank(),
                    transactionsState is UiState.Loading,
                    "提交"
                )
                Spacer(modifier = Modifier.height(24.dp))
                // Null and Loading draw nothing here. A previous list disappears while a new
                // search loads.
                when (transactionsState) {
                    is UiState.Success -> {
                        val transactions = transactionsState.data
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(text = stringResource(id = R.string.redeemed_amount), style = AppTypography.latoBold14)
                            Spacer(modifier = Modifier.padding(start = 8.dp))
                            Card(
                                modifier = Modifier.wrapContentSize(),
                                shape = RoundedCornerShape(2.dp),
                                backgroundColor = ColorPalette.color27,
                                elevation = 0.dp
                            ) {
                                // The badge shows the number of returned transactions. With an
                                // empty result it reads 0 and the list below gets zero height.
                                MyRewardsScreenResultLabel(transactions.size)
                            }
                        }
                        Spacer(modifier = Modifier.height(12.dp))
                        // The page scrolls inside RewardsScreen's column, so the list gets a
                        // height from its item count and does not scroll itself.
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height((72 * transactions.size).dp),
                            userScrollEnabled = false,
                            content = RewardTransactionsContent(transactionsState)
                        )
                    }

                    is UiState.Error -> {
                        // Any search error, not only an empty result, shows the no-results text.
                        Text(
                            text = stringResource(R.string.no_results_found),
                            style = AppTypography.latoRegular12,
                            textAlign = TextAlign.Start,
                            maxLines = 1
                        )
                    }

                    else -> {}
                }
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }

    // Each dialog opens from the last chosen date. Picking a date writes the text, and a null
    // choice becomes an empty string, which disables the search button until a date is picked
    // again.
    if (fromDatePickerOpen.value) {
        MansionDatePickerDialog(
            initialMillis = Utils.parseDateToMillis(fromDate.value),
            onDateSelected = { fromDate.value = it.orEmpty() },
            onDismiss = { fromDatePickerOpen.value = false }
        )
    }
    if (toDatePickerOpen.value) {
        MansionDatePickerDialog(
            initialMillis = Utils.parseDateToMillis(toDate.value),
            onDateSelected = { toDate.value = it.orEmpty() },
            onDismiss = { toDatePickerOpen.value = false }
        )
    }

    // DisposableEffect needs its block to return a result whose dispose runs when this page leaves
    // composition. RewardsViewModelDisposer(model) supplies that result, keyed on Unit so it is
    // made once.
    DisposableEffect(Unit) {
        RewardsViewModelDisposer(model)
    }
}

/** One loyalty figure: an icon and its label on a line, the value under them. */
@Composable
fun MyRewardDetailsItemView(iconResId: Int, label: String, value: String) {
    // The clip comes before the background, so the colour fills only the rounded 4dp shape.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(4.dp))
            .background(ColorPalette.color12)
    ) {
        // Layout: the icon at the head, the label beside it, and the value below the label, each
        // placed by the named constraint objects.
        val (iconRef, labelRef, valueRef) = createRefs()
        Image(
            painter = painterResource(id = iconResId),
            contentDescription = null,
            modifier = Modifier.constrainAs(iconRef, RewardDetailsHeaderConstraint)
        )
        Text(
            text = label,
            modifier = Modifier.constrainAs(labelRef, RewardDetailsBesideLabelConstraint(iconRef)),
            color = ColorPalette.color06,
            style = AppTypography.latoRegular10,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // One line with an ellipsis keeps the three equal-width tiles in a row aligned when a
        // value is long.
        Text(
            text = value,
            modifier = Modifier.constrainAs(valueRef, RewardDetailsBelowLabelConstraint(labelRef)),
            style = AppTypography.latoBold14,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/** A label over its value, for the exchange amount and the remaining points. */
@Composable
fun ExchangeRateItemView(label: String, value: String) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(4.dp))
            .background(ColorPalette.color12)
    ) {
        val (headerRef, valueRef) = createRefs()
        // Unlike the detail tiles, neither text here is limited to one line.
        Text(
            text = label,
            modifier = Modifier.constrainAs(headerRef, ExchangeRateHeaderConstraint),
            color = ColorPalette.color06,
            style = AppTypography.latoRegular10
        )
        Text(
            text = value,
            modifier = Modifier.constrainAs(valueRef, ExchangeRateBelowHeaderConstraint(headerRef)),
            style = AppTypography.latoBold12
        )
    }
}

/**
 * One redeemed-points row under a divider: the date, then the points and the rate on the left and
 * the amount on the right. Nulls show as 0.
 */
@Composable
fun RewardTransactionItemView(date: String?, points: Double?, rate: Double?, amount: Double?) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        val (dividerRef, dateRef, pointsLabelRef, pointsRef, rateRef, amountLabelRef, amountRef) = createRefs()
        Divider(
            modifier = Modifier.constrainAs(dividerRef, DividerConstraints),
            color = ColorPalette.color11
        )
        // Utils.run supplies Utils as the receiver needed to call convertUtcDate, which is
        // declared inside Utils, on the date string with the two patterns. A null date shows as an
        // empty line.
        Text(
            text = date?.let { Utils.run { it.convertUtcDate("MM/dd/yyyy", "yyyy-MM-dd'T'HH:mm:ss") } } ?: "",
            modifier = Modifier.constrainAs(dateRef) {
                top.linkTo(dividerRef.bottom, margin = 12.dp)
                start.linkTo(parent.start)
            },
            color = ColorPalette.color06,
            style = AppTypography.latoRegular10,
            maxLines = 1
        )
        Text(
            text = stringResource(id = R.string.reward_points),
            modifier = Modifier.constrainAs(pointsLabelRef) {
                top.linkTo(dateRef.bottom, margin = 8.dp)
                bottom.linkTo(parent.bottom, margin = 12.dp)
                start.linkTo(parent.start)
            },
            style = AppTypography.latoRegular12
        )
        // Points are formatted with "zh-CN" and the whole-number pattern. Unlike the summary, this
        // does not use model.currency.
        Text(
            text = Utils.formatMoney(points ?: 0.0, "zh-CN", false, "#####0"),
            modifier = Modifier.constrainAs(pointsRef, PointsConstraints(dateRef, pointsLabelRef)),
            style = AppTypography.latoBold12
        )
        // The rate is printed as Kotlin's plain Double text, so 100 shows as "(100.0)". A null
        // rate shows "(0.0)".
        Text(
            text = "(${rate ?: 0.0})",
            modifier = Modifier.constrainAs(rateRef, RateConstraints(dateRef, pointsRef)),
            color = ColorPalette.color06,
            style = AppTypography.latoRegular12
        )
        Text(
            text = stringResource(id = R.string.amount),
            modifier = Modifier.constrainAs(amountLabelRef, RewardTransactionAmountConstraints(dateRef, amountRef)),
            style = AppTypography.latoRegular12
        )
        // The amount comes after a currency sign and a space. Formatting uses "zh-CN" with
        // formatMoney's default pattern, and a null amount shows 0.
        Text(
            text = "\u00a5 ${Utils.formatMoney(amount ?: 0.0, "zh-CN", false)}",
            modifier = Modifier.constrainAs(amountRef, RewardTransactionDateConstraints(dateRef)),
            style = AppTypography.latoBold12
        )
    }
}

/** The values MyRewardsScreenContent and PointsInputHandler read from their state holders. */
internal fun MutableState<String?>.getVipLevelValue(): String = value.orEmpty()

/**
 * Returns the stored text as is: "-" until a loyalty success replaces it.
 */
internal fun MutableState<String>.getPointsTextValue(): String = value

internal fun MutableState<String>.getRateTextValue(): String = value

/**
 * Null becomes empty, which is what hides the description line in MyRewardsScreenContent.
 */
internal fun MutableState<String?>.getDescriptionValue(): String = value.orEmpty()

/**
 * Reads the primitive double held by the state. In MyRewardsScreen that holder is the redemption
 * rate, passed under the name cashBalance.
 */
internal fun getRedemptionRateValue(state: MutableDoubleState): Double = state.doubleValue

internal fun getPointsBalanceValue(state: MutableDoubleState): Double = state.doubleValue
