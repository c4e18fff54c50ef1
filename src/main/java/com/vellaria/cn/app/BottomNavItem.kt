/*
 * Lists the bottom navigation entries as singletons, each pairing a route with a drawable icon and
 * an optional label string. The class is sealed, so these five objects are its only subclasses,
 * and a when over them can be exhaustive.
 */
package com.vellaria.cn.app

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed class BottomNavItem(
    val route: String,
    @DrawableRes val iconRes: Int,
    @StringRes val labelRes: Int?,
) {
    object BottomNavAccount :
        BottomNavItem(
            route = "account",
            iconRes = R.drawable.ic_bottom_menu_account,
            labelRes = R.string.bottom_navigation_account_label,
        )

    /**
     * The only entry whose labelRes is null, so any code that reads labelRes must handle that
     * case.
     */
    object BottomNavDeposit :
        BottomNavItem(
            route = "deposit",
            iconRes = R.drawable.ic_bottom_menu_deposit,
            labelRes = null,
        )

    object BottomNavHome :
        BottomNavItem(
            route = "home",
            iconRes = R.drawable.ic_bottom_menu_home,
            labelRes = R.string.bottom_navigation_home_label,
        )

    object BottomNavLiveChat :
        BottomNavItem(
            route = "livechat",
            iconRes = R.drawable.ic_bottom_menu_live_chat,
            labelRes = R.string.bottom_navigation_live_chat_label,
        )

    /**
     * This route is a pattern with a {category} placeholder rather than a literal path, and
     * QuickNavItem.QuickNavPromotions uses the identical string.
     */
    object BottomNavPromotions :
        BottomNavItem(
            route = "promotions?category={category}",
            iconRes = R.drawable.ic_bottom_menu_promos,
            labelRes = R.string.bottom_navigation_promotions_label,
        )
}
