/*
 * Holds the VIP screen's section titles and its list of levels, decoded with kotlinx.serialization
 * from the snake_case keys named in each @SerialName.
 */
package com.vellaria.cn.app.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a key missing from the input decodes as null.
 */
@Serializable
data class VipConfig(
    @SerialName("vip_level_title")
    val vipLevelTitle: String? = null,
    @SerialName("rebates_cashback_privileges_title")
    val rebatesCashbackPrivilegesTitle: String? = null,
    @SerialName("exclusive_privileges_rewards")
    val exclusivePrivilegesRewards: String? = null,
    @SerialName("vip_levels")
    val vipLevels: List<VipLevel>? = null
)
