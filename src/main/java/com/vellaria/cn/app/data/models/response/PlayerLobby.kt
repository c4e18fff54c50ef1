/*
 * Wraps the list decoded from the "leveldata" key, which is null when the key is absent.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlayerLobby(
    @SerialName("leveldata") val levelData: List<Level>? = null
)
