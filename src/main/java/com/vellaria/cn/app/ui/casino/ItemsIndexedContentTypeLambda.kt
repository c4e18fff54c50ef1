package com.vellaria.cn.app.ui.casino

import com.vellaria.cn.app.data.models.response.Game

internal class ItemsIndexedContentTypeLambda(
    private val games: List<Game>
) : (Int) -> Any? {
    /**
     * An index outside games throws, because the read is unchecked.
     */
    override fun invoke(index: Int): Any? {
        // The item is only read; all items share the same (null) content type.
        games[index]
        return null
    }

}
