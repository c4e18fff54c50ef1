/*
 * Describes a decoded level tree in which each level may nest sublevels of its own type and list
 * its games.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let any key be missing, including the nested lists.
 */
@Serializable
data class Level(
    @SerialName("id") val id: Int? = null,
    @SerialName("parentid") val parentId: Int? = null,
    @SerialName("name") val name: String? = null,
    @SerialName("sublevel") val subLevel: List<Level>? = null,
    @SerialName("gamemains") val games: List<Game>? = null,
    @SerialName("leveltype") val levelType: Int? = null
)
