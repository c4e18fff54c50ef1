/*
 * Dismisses the bottom-positioned snackbar through the view model when invoked.
 */
package com.vellaria.cn.app

class SnackBarBottomA(private val activity: MainActivity) : () -> Unit {
  override fun invoke() {
    activity.viewModel.dismissSnackBar(SnackBarPosition.BOTTOM)
  }
}
