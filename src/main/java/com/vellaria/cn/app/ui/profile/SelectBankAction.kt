/*
 * Applies a bank choice: closes the dropdown, shows the bank's name and records the bank in
 * selectedBank.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.data.models.response.Bank

internal class SelectBankAction(
    private val bankName: MutableState<String>,
    private val bank: Bank,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
        // A null localized name leaves the field blank, but the Bank is still stored.
        bankName.value = bank.localizedName.orEmpty()
        selectedBank = bank
    }
}
