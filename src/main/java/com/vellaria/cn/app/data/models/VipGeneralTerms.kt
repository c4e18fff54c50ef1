/*
 * Serializable holder for an optional VIP terms header and description.
 */
package com.vellaria.cn.app.data.models

import kotlinx.serialization.Serializable

@Serializable
data class VipGeneralTerms(
	val header: String? = null,
	val description: String? = null
)
