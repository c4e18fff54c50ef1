/*
 * Fills a LazyListScope with one item per payment account. It builds a single
 * BankAccountItemContent holding every callback and shared state, plus an InlinedItemsIndex used
 * as the content type. It then registers accounts.size items, and each one renders its row through
 * that shared content object.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.vellaria.cn.app.data.models.response.PaymentAccount
import com.vellaria.cn.app.ui.common.PopUpSheetEvent
import com.vellaria.cn.app.ui.profile.viewmodel.BankDetailsViewModel
import androidx.compose.runtime.Composable

internal class BankDetailsLazyListContent(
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
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // InlinedItemsIndex passes accounts[index] to InlinedItemsKey, which returns null for any
        // input, so every item reports the same null content type.
        val itemIndex = InlinedItemsIndex(
            function = InlinedItemsKey,
            list = accounts
        )
        // Built once per invocation and shared by all items; each item lambda only passes its
        // index.
        val itemContent = BankAccountItemContent(
            accounts = accounts,
            onEdit = onEdit,
            onDelete = onDelete,
            heightState = heightState,
            density = density,
            mask = mask,
            snackBarShown = snackBarShown,
            snackBarMessage = snackBarMessage,
            snackBarEvent = snackBarEvent,
            snackBarContent = snackBarContent,
            model = model
        )

        // With key = null the list keys items by position, so remembered state such as a row's
        // size listener follows the index, not the account.
        lazyListScope.items(
            count = accounts.size,
            key = null,
            contentType = itemIndex
        ) { index ->
            with(itemContent) { invoke(index) }
        }
    }
}
