/*
 * Wraps the decoded recentandpromotedgames list; an absent key yields null rather than an empty
 * list.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecentGames(
        @SerialName("recentandpromotedgames")
        val recentAndPromotedGames: List<RecentGame>? = null
)
