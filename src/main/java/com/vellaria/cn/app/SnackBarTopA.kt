/*
 * Dismisses the top-positioned snackbar through the view model when invoked.
 */
package com.vellaria.cn.app

class SnackBarTopA(private val activity: MainActivity) : () -> Unit {
  override fun invoke() {
    activity.viewModel.dismissSnackBar(SnackBarPosition.TOP)
  }
}
