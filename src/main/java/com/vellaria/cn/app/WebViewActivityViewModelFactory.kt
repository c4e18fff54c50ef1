/*
 * Acts as a function that returns the activity's default view model factory, read again on each
 * call.
 */
package com.vellaria.cn.app

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class WebViewActivityViewModelFactory(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
