/*
 * Renders one bank-account row of a lazy list. It looks up the account by index, skips accounts
 * without an id, and hands the row to BankAccountDetailsItem along with a snackbar callback and a
 * sizing modifier. The row's measured height goes into a height state shared by all rows through
 * BankDetailsSizeListener. The callback writes the message and event into shared snackbar states
 * before drawing snackBarContent, and a success result also reloads the accounts through the view
 * model.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import com.vellaria.cn.app.data.models.response.PaymentAccount
import com.vellaria.cn.app.ui.common.PopUpSheetEvent
import com.vellaria.cn.app.ui.profile.viewmodel.BankDetailsViewModel

internal class BankAccountItemContent(
    private val accounts: List<PaymentAccount>,
    private val onEdit: (@Composable () -> Unit) -> Unit,
    private val onDelete: () -> Unit,
    private val heightState: MutableState<Dp>,
    private val density: Density,
    private val mask: Int,
    private val snackBarShown: MutableState<Boolean>,
    private val snackBarMessage: MutableState<String>,
    private val snackBarEvent: MutableState<PopUpSheetEvent>,
    private val snackBarContent: @Composable (String, PopUpSheetEvent, Boolean) -> Unit,
    private val model: BankDetailsViewModel
) {

    @Composable
    fun LazyItemScope.invoke(index: Int) {
        val account = accounts[index]
        // An account with a null accountId renders nothing at this index.
        val accountId = account.accountId ?: return

        // The item calls this as a composable with a message and an outcome. Success maps to
        // PopUpSheetEvent.Click and failure maps to PopUpSheetEvent.Show; the states are set first
        // and then read back for snackBarContent.
        val snackbarPopUp: @Composable (String, Boolean) -> Unit = { msg, isSuccess ->
            snackBarShown.value = true
            if (isSuccess) {
                // Keyed on Unit, the reload starts once when this call first enters the
                // composition rather than on each recomposition.
                LaunchedEffect(Unit) {
                    model.fetchPaymentAccounts()
                }
                snackBarMessage.value = msg
                snackBarEvent.value = PopUpSheetEvent.Click
            } else {
                snackBarMessage.value = msg
                snackBarEvent.value = PopUpSheetEvent.Show
            }
            snackBarContent(
                snackBarMessage.value,
                snackBarEvent.value,
                snackBarShown.value
            )
        }

        // Keyed on heightState and density, so one listener per row is reused across
        // recompositions and rebuilt only when either of them changes.
        val sizeListener = remember(heightState, density) {
            BankDetailsSizeListener(density, heightState)
        }

        val itemModifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(4.dp))
            .background(ColorPalette.palette.color12)
            .onGloballyPositioned(sizeListener)

        BankAccountDetailsItem(
            paymentAccount = account,
            onNavigateToBottomSheet = onEdit,
            onDismissBottomSheet = onDelete,
            index = index,
            mBottomSheetViewText = snackbarPopUp,
            modifier = itemModifier
        )
    }
}
