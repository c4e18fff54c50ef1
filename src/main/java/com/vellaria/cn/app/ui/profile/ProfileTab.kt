/*
 * Two profile tabs, each an object carrying a string key; fromName turns a key back into its
 * object.
 */
package com.vellaria.cn.app.ui.profile

sealed class ProfileTab(val name: String) {
    object AccountProfileTab : ProfileTab("account_profile")
    object BankDetailsTab: ProfileTab("bank_details")

    companion object {
        /**
         * Any key other than the two defined ones throws IllegalArgumentException.
         */
        fun fromName(name: String): ProfileTab {
            return when(name) {
                AccountProfileTab.name -> AccountProfileTab
                BankDetailsTab.name -> BankDetailsTab
                else -> throw IllegalArgumentException("Unknown ProfileTab")
            }
        }
    }
}
