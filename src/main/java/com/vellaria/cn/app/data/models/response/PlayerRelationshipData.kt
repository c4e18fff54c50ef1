/*
 * Holds a player's relationship record as decoded by kotlinx.serialization; every field is
 * nullable and defaults to null, so missing JSON keys decode without error.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlayerRelationshipData(
    @SerialName("reMProfileID")
    val remProfileId : String? = null,
    val nickname : String? = null,
    val profileActive : Boolean? = null,
    val scheduleNotes : String? = null,
    val channels : List<Channel>? = null,
    val lEChannels : List<LEChannel>? = null,
    val lCChannels : List<LCChannel>? = null,
    val dateRelManagerAssignedToPlayer: String? = null,
    val dateRelManagerDataUpdated: String? = null
)
