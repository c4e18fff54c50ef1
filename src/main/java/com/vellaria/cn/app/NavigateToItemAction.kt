package com.vellaria.cn.app

import android.content.Context
import androidx.navigation.NavController

internal class NavigateToItemAction(
    private val item: BottomNavItem,
    private val context: Context,
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        // The "livechat" route opens live chat instead of navigating. This cast throws unless
        // context is a MainActivity.
        if (item.route == "livechat") {
            (context as MainActivity).startLiveChat()
        } else {
            navController.navigate(item.route) {
                // Avoid multiple copies of the same destination in the back stack
                launchSingleTop = true
                // Restore state when re-selecting a previously selected item
                restoreState = true
            }
        }
    }
}
