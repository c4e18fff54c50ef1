/*
 * Holds one VIP tier decoded from snake_case JSON by kotlinx.serialization: names, colours, image
 * references, point and period values, reminder and toast settings, and nested privilege and
 * reminder lists. Every property defaults to null, so a payload lacking any key still decodes.
 */
package com.vellaria.cn.app.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VipLevel(
    @SerialName("vip_level")
    val vipLevel: String? = null,
    val name: String? = null,
    val color: String? = null,
    @SerialName("banner_badge_image")
    val bannerBadgeImage: String? = null,
    @SerialName("banner_image")
    val bannerImage: String? = null,
    @SerialName("my_vip_badge_image")
    val myVipBadgeImage: String? = null,
    @SerialName("popup_background_image")
    val popupBackgroundImage: String? = null,
    @SerialName("tier_points_required")
    val tierPointsRequired: String? = null,
    @SerialName("qualification_period")
    val qualificationPeriod: String? = null,
    @SerialName("sustainment_period")
    val sustainmentPeriod: String? = null,
    @SerialName("show_lock")
    val showLock: Boolean? = null,
    @SerialName("gradient_start")
    val gradientStart: String? = null,
    @SerialName("gradient_end")
    val gradientEnd: String? = null,
    @SerialName("reminder_type")
    val reminderType: String? = null,
    @SerialName("trigger_value_min")
    val triggerValueMin: Int? = null,
    @SerialName("trigger_value_max")
    val triggerValueMax: Int? = null,
    @SerialName("toast_message")
    val toastMessage: String? = null,
    @SerialName("toast_duration")
    val toastDuration: Int? = null,
    @SerialName("rebates_cashback_privileges")
    val rebatesCashbackPrivileges: List<RebatesCashbackPrivileges>? = null,
    @SerialName("exclusive_privileges")
    val exclusivePrivileges: List<ExclusivePrivileges>? = null,
    @SerialName("status_reminders")
    val statusReminders: List<StatusReminders>? = null ,
)
