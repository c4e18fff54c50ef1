/*
 * Builds the bank dropdown items. Once the bank list state is Success, each bank becomes a
 * full-width menu item. Its click runs SelectBankAction with the shared text and flag states, and
 * BankMenuItemContent draws its body.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.analytics2.UiState
import com.vellaria.cn.app.data.models.response.BankList

internal class BankDropdownContent(
    private val banksState: UiState<BankList>?,
    private val flagState: MutableState<Boolean>,
    private val textState: MutableState<String>
) {
    @Composable
    fun ColumnScope.Content() {
        // A null state renders nothing.
        val state = banksState ?: return
        // Any state other than Success also renders nothing, and so does a null banks list.
        if (state is UiState.Success) {
            state.data.banks?.forEach { bank ->
                DropdownMenuItem(
                    onClick = remember(flagState, textState, bank) {
                        SelectBankAction(textState, bank, flagState)
                    },
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth(),
                    content = { with(BankMenuItemContent(bank)) { invoke() } }
                )
            }
        }
    }
}
