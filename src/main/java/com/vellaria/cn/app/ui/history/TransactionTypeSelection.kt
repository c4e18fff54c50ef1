/*
 * Wraps a type callback as a function object, forwarding each selected type to onSelect unchanged.
 */
package com.vellaria.cn.app.ui.history

import com.vellaria.cn.app.data.models.TransactionType

class TransactionTypeSelection(
    private val onSelect: (TransactionType) -> Unit,
) : (TransactionType) -> Unit {
    override fun invoke(item: TransactionType) = onSelect(item)
}
