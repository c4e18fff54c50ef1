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

/**
 * All values arrive as shared state holders, so this class owns no state. Changes made through the
 * handlers appear wherever the same holders are read.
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
     * Rendering reads the state holders on every recomposition, and new handler instances are
     * built each time. The holders outlive this object.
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

            // When the description is blank, both the 8dp spacer and the text are skipped, so no
            // stray gap is left above the 24dp spacer.
            if (descriptionState.getDescriptionValue().isNotBlank()) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = descriptionState.getDescriptionValue(),
                    style = AppTypography.montserratBold12
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            // The field shows exchangePointsText, but its handler is given pointsInput,
            // amountText, rewardPointsBalanceText and both balances. These are the same state
            // objects the amount and balance row below reads.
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
            // Amount and remaining balance each take half the width, which keeps them under the
            // field in two even columns.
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
