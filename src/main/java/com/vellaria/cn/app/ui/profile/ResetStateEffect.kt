/*
 * Returns the bank details form to its starting values when the surrounding DisposableEffect is
 * disposed. The text inputs are emptied, both sheet modes go back to Compact and the three flags
 * are turned off. View model results are cleared, and onReset runs last, after every other reset.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.ui.common.PopUpSheetMode
import com.vellaria.cn.app.ui.profile.viewmodel.BankDetailsViewModel

internal class ResetStateEffect(
    private val nameInput: MutableState<String>,
    private val modeFirst: MutableState<PopUpSheetMode>,
    private val numberInput: MutableState<String>,
    private val modeSecond: MutableState<PopUpSheetMode>,
    private val bsbInput: MutableState<String>,
    private val flagFirst: MutableState<Boolean>,
    private val flagSecond: MutableState<Boolean>,
    private val flagThird: MutableState<Boolean>,
    private val model: BankDetailsViewModel,
    private val onReset: () -> Unit
) : DisposableEffectResult {
    override fun dispose() {
        nameInput.value = ""
        modeFirst.value = PopUpSheetMode.Compact
        numberInput.value = ""
        modeSecond.value = PopUpSheetMode.Compact
        bsbInput.value = ""
        // This is the same selectedBank that AccountNumberChangeHandler passes to validation, so
        // later checks get null until a bank is chosen again.
        selectedBank = null
        flagFirst.value = false
        flagSecond.value = false
        flagThird.value = false
        model.clearResults()
        onReset()
    }
}
