/*
 * Acts as a function that returns the activity's ViewModelStore, looked up on every call.
 */
package com.vellaria.cn.app

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class WebViewActivityViewModelStore(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
