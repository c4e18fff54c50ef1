/*
 * Activity result callback that accepts any result and does nothing with it.
 */
package com.vellaria.cn.app.ui.account

import androidx.activity.result.ActivityResult

private object AccountLauncherCallback : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        // The result is ignored.
    }
}
