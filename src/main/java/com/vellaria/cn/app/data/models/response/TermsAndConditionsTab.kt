/*
 * Holds one terms tab's title and content entries; either may be absent.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.Serializable

@Serializable
data class TermsAndConditionsTab(
	val title: String? = null,
	val contents: List<TermConditionContent>? = null
)
