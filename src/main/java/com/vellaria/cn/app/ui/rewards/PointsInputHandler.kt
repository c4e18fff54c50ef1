/*
 * Reacts to each edit of the points field. Once the view model accepts the text, it stores the
 * text and shows the money value and the points left after redeeming, both formatted with the
 * model's currency.
 */
package com.vellaria.cn.app.ui.rewards

import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.utils.Utils

/**
 * Points input change handler named class
 * Calculates money amount and remaining balance from points
 */
internal class PointsInputHandler(
    private val model: MyRewardsViewModel,
    private val points: MutableState<String>,
    private val amountText: MutableState<String>,
    private val remainingPointsText: MutableState<String>,
    private val redemptionRate: MutableDoubleState,
    private val pointsBalance: MutableDoubleState
) : (String) -> Unit {
    override fun invoke(value: String) {
        try {
            model.validatePoints(value)
            points.value = value
            // Money is the points divided by the rate value read from redemptionRate; for example,
            // 500 points at a rate value of 100 give 5.0.
            val amount =
                value.toDouble() / getRedemptionRateValue(redemptionRate)
            val remaining = getPointsBalanceValue(pointsBalance) - value.toDouble()
            val formattedAmount =
                Utils.formatMoney(amount, model.currency, strictRounding = false)
            amountText.value = formattedAmount ?: "0"
            val formattedRemaining =
                Utils.formatMoney(remaining, model.currency, strictRounding = false, pattern = "#####0")
            remainingPointsText.value = formattedRemaining ?: "0"
        } catch (e: Exception) {
            amountText.value = "-"
            remainingPointsText.value = "-"
        }
    }
}
