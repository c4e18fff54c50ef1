/*
 * Returns the activity's default ViewModel factory each time it is invoked.
 */
package com.vellaria.cn.app

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class SignUpBonusFactoryProvider(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
