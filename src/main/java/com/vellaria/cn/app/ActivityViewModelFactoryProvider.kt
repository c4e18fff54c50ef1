/*
 * Returns the activity's default ViewModel factory on every call, for code that expects a
 * factory-producing function.
 */
package com.vellaria.cn.app

class ActivityViewModelFactoryProvider(
  private val activity: androidx.activity.ComponentActivity,
) : () -> androidx.lifecycle.ViewModelProvider.Factory {
  override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
    return activity.defaultViewModelProviderFactory
  }
}
