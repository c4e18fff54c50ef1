/*
 * Renders one bonus-history row by picking a date, a status label and a status colour from the
 * row's status code, then passing them with the row's names and amounts to
 * BonusTransactionItemView. The row is read by index from the list given at construction.
 */
package com.vellaria.cn.app.ui.rewards

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.response.BonusHistory
import com.vellaria.cn.app.utils.Utils
import app.analytics2.ApiUrls

class BonusHistoryItem(
    private val list: List<BonusHistory>,
    private val context: Context,
) {

    @Composable
    operator fun invoke(
        receiver: LazyItemScope,
        index: Int,
    ) {
        val item = list[index]
        val status = item.status
        // The shown date depends on the bonus status
        val date = when (status) {
            // Status 2 shows the accepted date, 3 the expiration date, and any other code, null
            // included, the awarded date; each passes through convertUtcDate with the same two
            // patterns, and a null date gives a null title.
            2 -> item.acceptedDate?.let { Utils.run { it.convertUtcDate("MM/dd/yyyy", "yyyy-MM-dd'T'HH:mm:ss") } }
            3 -> item.expirationDate?.let { Utils.run { it.convertUtcDate("MM/dd/yyyy", "yyyy-MM-dd'T'HH:mm:ss") } }
            else -> item.awardedDate?.let { Utils.run { it.convertUtcDate("MM/dd/yyyy", "yyyy-MM-dd'T'HH:mm:ss") } }
        }
        // A null status, or a null label lookup for its code, leaves the label as an empty string.
        val status2 = item.status?.let { validStatus ->
            ApiUrls.getBonusStatusLabels(context).get(validStatus)
        } ?: ""
        // Only codes 1, 3, 5 and 6 get a hex colour; any other code passes a null colour.
        val statusColor = when (item.status) {
            1 -> "#21A556"
            3 -> "#555555"
            5 -> "#CE3434"
            6 -> "#AACD60"
            else -> null
        }

        BonusTransactionItemView(
            title = date,
            fallbackDetail = item.bonusName,
            detail = item.bonusFriendlyName,
            status = status2,
            colorCode = statusColor,
            amount = item.bonusAwarded,
            exchangeAmount = item.redeemedAmount,
            progress = item.progress,
        )
    }
}
