/*
 * Works as a plain no-argument callback that passes the held NavController to navigateBackOrHome
 * each time it is invoked.
 */
package com.vellaria.cn.app.ui.account

import androidx.navigation.NavController

internal class HeaderWithdrawalPageBackAction(
    private val controller: NavController
) : () -> Unit {
    override fun invoke() {
        navigateBackOrHome(controller)
    }

}
