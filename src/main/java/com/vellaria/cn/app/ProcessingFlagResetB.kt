/*
 * Clears the view model's processing flag when invoked and changes nothing else.
 */
package com.vellaria.cn.app

class ProcessingFlagResetB(private val activity: MainActivity) : () -> Unit {
  override fun invoke() {
    activity.viewModel.processingState.value = false
  }
}
