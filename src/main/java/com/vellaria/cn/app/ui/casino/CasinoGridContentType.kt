/*
 * Gives every grid item the same null content type; games[index] throws on an out-of-range index.
 */
package com.vellaria.cn.app.ui.casino

import com.vellaria.cn.app.data.models.response.Game

class CasinoGridContentType(
    private val games: List<Game>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        games[index]
        return null
    }
}
