/*
 * A callback that does nothing when invoked, where a lambda is required.
 */
package com.vellaria.cn.app.ui.profile

private class AddBankBottomSheetScreenNoOp : () -> Unit {
    override fun invoke() {}
}
