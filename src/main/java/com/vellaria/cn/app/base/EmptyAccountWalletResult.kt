/*
 * Suspending function that always returns null in place of a wallet list.
 */
package com.vellaria.cn.app.base

import com.vellaria.cn.app.data.models.response.AccountWalletList

suspend fun emptyAccountWalletResult(): AccountWalletList? = null
