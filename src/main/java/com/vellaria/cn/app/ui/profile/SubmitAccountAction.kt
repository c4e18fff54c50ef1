/*
 * Submit callback that sets both display flags to true, then asks the view model to add a payment
 * account from a field map built from the name and BSB inputs.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.ui.profile.viewmodel.BankDetailsViewModel

internal class SubmitAccountAction(
    private val showFirst: MutableState<Boolean>,
    private val showSecond: MutableState<Boolean>,
    private val model: BankDetailsViewModel,
    private val nameInput: MutableState<String>,
    private val bsbInput: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        showFirst.value = true
        showSecond.value = true
        model.addPaymentAccount(buildBankFieldMap(nameInput.value, bsbInput.value))
    }
}
