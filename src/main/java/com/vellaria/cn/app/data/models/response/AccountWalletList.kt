/*
 * Serializable list of wallet accounts, possibly null, with a mutable maintenance flag that
 * defaults to false.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.Serializable

@Serializable
data class AccountWalletList(
    val accounts: List<AccountWallet>? = null,
    var isMaintenance: Boolean = false
)
