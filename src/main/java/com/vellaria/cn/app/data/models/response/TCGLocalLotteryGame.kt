/*
 * Holds one lottery game decoded with kotlinx.serialization; every field has a default, so absent
 * JSON keys decode to null or false, and the two var fields can be changed after decoding.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class TCGLocalLotteryGame(
    val name: String? = null,
    @SerialName("game_name")
    val gameName : String? = null,
    val background : String? = null,
    val icon : String? = null,
    @SerialName("display_name")
    val displayName : String? = null,
    @SerialName("maintenance_name")
    val maintenanceName : String? = null,

    // Extra info
    var isMaintenance : Boolean = false,
    var parameters : Map<String,String>? = null
)
