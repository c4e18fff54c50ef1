/*
 * Holds one match entry of a feed response as decoded by kotlinx.serialization, carrying teams,
 * scores, odds, tournament and timing details, all optional.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a JSON object missing any key still decodes. The two
 * SerialName annotations read the keys matchID and sportID into matchId and sportId.
 */
@Serializable
data class MFeedMatch(
    val handicap: Double? = null,
    val homeOdds: Double? = null,
    val homeScore: Int? = null,
    val isHomeOddsUp: Boolean? = null,
    val awayOdds: Double? = null,
    val awayScore: Int? = null,
    val isAwayOddsUp: Boolean? = null,
    val drawOdds: Double? = null,
    val sport: String? = null,
    val tournament: String? = null,
    val leagueID: Int? = null,
    val tIconLight: String? = null,
    val tIconDark: String? = null,
    @SerialName("matchID")
    val matchId: String? = null,
    val date: String? = null,
    val elapsedTime: Int? = null,
    val oddsType: String? = null,
    val homeTeam: String? = null,
    val awayTeam: String? = null,
    val homeTeamIcon: String? = null,
    val awayTeamIcon: String? = null,
    val channel: String? = null,
    @SerialName("sportID")
    val sportId: Int? = null,
    val nowPlaying: Int? = null,
    val isLive: Int? = null,
    val product: String? = null,
    val market: String? = null,
    val liveTime: String? = null
)
