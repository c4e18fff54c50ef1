/*
 * Holds an optional product list; a missing products key yields null, not an empty list.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.Serializable

@Serializable
data class CentralWalletProducts(val products: List<CentralWalletProduct>? = null)
