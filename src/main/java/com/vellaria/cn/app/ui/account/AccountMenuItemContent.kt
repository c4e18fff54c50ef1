/*
 * Renders one payment account as a dropdown menu entry, by implementing the composable row-content
 * function type so an instance can be passed directly as item content.
 */
package com.vellaria.cn.app.ui.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.vellaria.cn.app.data.models.response.PaymentAccount

class AccountMenuItemContent(private val account: PaymentAccount) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(
        dropdownMenuItem: RowScope
    ) {
        // A null properties object or field becomes an empty string, so the text always keeps its
        // newline separator.
        Text(
            text = "${account.properties?.bankName ?: ""}\n${
                account.properties?.accountNumber ?: ""
            }",
            modifier = Modifier.padding(12.dp)
        )
    }
}
