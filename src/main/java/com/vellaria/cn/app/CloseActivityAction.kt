/*
 * Click handler that forwards to the activity's navigateBack when invoked.
 */
package com.vellaria.cn.app

class CloseActivityAction(private val activity: SignUpBonusActivity) : () -> Unit {
  override fun invoke() {
        activity.navigateBack()
    }
  }
