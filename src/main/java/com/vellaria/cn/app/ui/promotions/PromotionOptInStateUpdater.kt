/*
 * Recomputes a promotion's opt-in, rebate and opt-out visibility flags and its post-opt-in history
 * message, as a suspend block taking a CoroutineScope. The flags and statuses are fixed at
 * construction. The opt-in code and the promotion are read from their states on each run.
 */
package com.vellaria.cn.app.ui.promotions

import android.content.Context
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.response.PlayerPromotions
import kotlinx.coroutines.CoroutineScope

internal class PromotionOptInStateUpdater(
    private val optInEnabled: MutableState<Boolean>,
    private val isOptInFlag: Boolean,
    private val optInStatus: Int?,
    private val rebateVisible: MutableState<Boolean>,
    private val isRebateOrOptin1: Boolean,
    private val isRebateOrOptin2: Boolean,
    private val optOutVisible: MutableState<Boolean>,
    private val optOutStatus: Int?,
    private val promotionState: MutableState<PlayerPromotions>,
    private val historyTextState: MutableState<String>,
    private val context: Context,
    private val optInCodeState: MutableState<String>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val optInCode = optInCodeState.value
        // All three must hold: a non-blank code, the flag set, and status 5. A null status
        // disables it.
        optInEnabled.value = !optInCode.isNullOrBlank() && isOptInFlag && optInStatus == 5
        rebateVisible.value =
            (isRebateOrOptin1 || isRebateOrOptin2) && (optInStatus in listOf(1, 2))
        // Elvis binds tighter than &&, so a null optOutEnabled counts as false.
        optOutVisible.value = optOutStatus == 1 && promotionState.value.optOutEnabled ?: false
        // A null or false isRebate picks the bonus-history message.
        historyTextState.value = if (promotionState.value.isRebate == true) {
            context.getString(R.string.optin_success_rebates_history)
        } else {
            context.getString(R.string.optin_success_my_bonus_history)
        }
    }
}
