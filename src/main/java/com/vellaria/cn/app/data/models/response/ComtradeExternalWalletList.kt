/*
 * Wraps the external wallets found under the JSON key externalwallets; with no default given,
 * decoding fails if that key is absent.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ComtradeExternalWalletList(
    @SerialName("externalwallets")
    val accounts : List<ComtradeExternalWallet>
)
