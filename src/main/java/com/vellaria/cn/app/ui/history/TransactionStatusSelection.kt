/*
 * Wraps a status callback as a function object, forwarding each selected status to onSelect
 * unchanged.
 */
package com.vellaria.cn.app.ui.history

import com.vellaria.cn.app.data.models.TransactionStatus

class TransactionStatusSelection(
    private val onSelect: (TransactionStatus) -> Unit,
) : (TransactionStatus) -> Unit {
    override fun invoke(item: TransactionStatus) = onSelect(item)
}
