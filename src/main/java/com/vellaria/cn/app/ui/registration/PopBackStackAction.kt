/*
 * Back-navigation action that runs the popBackStackIfResumed extension from Utils on the held
 * NavController.
 */
package com.vellaria.cn.app.ui.registration

import androidx.navigation.NavController
import com.vellaria.cn.app.utils.Utils

class PopBackStackAction(private val controller: NavController) : () -> Unit {

    override fun invoke() {
        // with(Utils) brings that extension into scope.
        with(Utils) { controller.popBackStackIfResumed() }
    }
}
