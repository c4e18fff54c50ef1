/*
 * Text-field change callback for the account number that validates each new value through the view
 * model against the current selectedBank.
 */
package com.vellaria.cn.app.ui.profile

import android.content.Context
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.ui.profile.viewmodel.BankDetailsViewModel

internal class AccountNumberChangeHandler(
    private val model: BankDetailsViewModel,
    private val context: Context,
    private val textState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        model.validateAccountNumber(
            accountNumber = newValue,
            context = context,
            bank = selectedBank
        )
        // The text state updates only after validation has been given the value.
        textState.value = newValue
    }
}
