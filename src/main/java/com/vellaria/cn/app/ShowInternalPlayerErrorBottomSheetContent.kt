/*
 * Shows the deposit error bottom sheet and passes it a lambda that calls collapseRange.
 */
package com.vellaria.cn.app

import androidx.compose.runtime.Composable
import com.vellaria.cn.app.ui.account.DepositErrorBottomSheetScreen

@Composable
fun ShowInternalPlayerErrorBottomSheetContent(collapseRange: () -> Unit) {
    DepositErrorBottomSheetScreen {
        collapseRange()
    }
}
