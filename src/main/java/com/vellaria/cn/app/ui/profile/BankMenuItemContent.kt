/*
 * Renders one bank as a padded text label in a row scope, so a menu item's content can be built
 * straight from a Bank.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.vellaria.cn.app.data.models.response.Bank

// Content of a DropdownMenuItem row showing the bank's name
internal class BankMenuItemContent(private val bank: Bank) {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = bank.localizedName.orEmpty(),
            modifier = Modifier.padding(12.dp)
        )
    }
}
