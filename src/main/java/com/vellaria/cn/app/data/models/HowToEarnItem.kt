/*
 * One how-to-earn entry; every field may be absent or null.
 */
package com.vellaria.cn.app.data.models

import kotlinx.serialization.Serializable

@Serializable
data class HowToEarnItem(
    val icon: String? = null,
    val title: String? = null,
    val subtext: String? = null
)
