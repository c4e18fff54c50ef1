/*
 * Lists the quick navigation entries as singletons, each pairing a route with a drawable icon and
 * a label string. The class is sealed, so these ten objects are its only subclasses, and a when
 * over a QuickNavItem can be exhaustive.
 */
package com.vellaria.cn.app

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Unlike BottomNavItem, labelRes is non-null here, so every entry must supply a label.
 */
sealed class QuickNavItem(
    val route: String,
    @DrawableRes val iconRes: Int,
    @StringRes val labelRes: Int,
) {
    object QuickNavCasino :
        QuickNavItem(
            route = "casino",
            iconRes = R.drawable.ic_nav_casino,
            labelRes = R.string.quick_navigation_casino_label,
        )

    object QuickNavEsports :
        QuickNavItem(
            route = "esports",
            iconRes = R.drawable.ic_nav_esports,
            labelRes = R.string.quick_navigation_esports_label,
        )

    /**
     * This entry shares the route "home" with BottomNavItem.BottomNavHome, so both menus use the
     * same destination string.
     */
    object QuickNavHome :
        QuickNavItem(
            route = "home",
            iconRes = R.drawable.ic_nav_home,
            labelRes = R.string.quick_navigation_home_label,
        )

    /**
     * The route, label and icon names take different forms here (kenolotto, keno_lotto, lotto), so
     * any lookup by route must match "kenolotto" exactly.
     */
    object QuickNavKenoLotto :
        QuickNavItem(
            route = "kenolotto",
            iconRes = R.drawable.ic_nav_lotto,
            labelRes = R.string.quick_navigation_keno_lotto_label,
        )

    object QuickNavLiveCasino :
        QuickNavItem(
            route = "livecasino",
            iconRes = R.drawable.ic_nav_livecasino,
            labelRes = R.string.quick_navigation_live_casino_label,
        )

    object QuickNavPoker :
        QuickNavItem(
            route = "poker",
            iconRes = R.drawable.ic_nav_poker,
            labelRes = R.string.quick_navigation_poker_label,
        )

    /**
     * This entry carries the same {category} placeholder route as
     * BottomNavItem.BottomNavPromotions, and the placeholder stays in the string as written rather
     * than being filled in.
     */
    object QuickNavPromotions :
        QuickNavItem(
            route = "promotions?category={category}",
            iconRes = R.drawable.ic_nav_promotions,
            labelRes = R.string.quick_navigation_promotions_label,
        )

    object QuickNavSports :
        QuickNavItem(
            route = "sports",
            iconRes = R.drawable.ic_nav_sports,
            labelRes = R.string.quick_navigation_sports_label,
        )

    object QuickNavTrading :
        QuickNavItem(
            route = "trading",
            iconRes = R.drawable.ic_nav_trading,
            labelRes = R.string.quick_navigation_trading_label,
        )

    object QuickNavVip :
        QuickNavItem(
            route = "vip",
            iconRes = R.drawable.ic_nav_vip,
            labelRes = R.string.quick_navigation_vip_label,
        )
}
