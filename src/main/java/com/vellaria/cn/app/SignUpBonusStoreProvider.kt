/*
 * Returns the activity's ViewModelStore, so ViewModels are kept for that activity.
 */
package com.vellaria.cn.app

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class SignUpBonusStoreProvider(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
