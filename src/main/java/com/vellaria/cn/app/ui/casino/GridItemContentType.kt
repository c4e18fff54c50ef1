/*
 * Content type lookup giving every grid item a null type.
 */
package com.vellaria.cn.app.ui.casino

import com.vellaria.cn.app.data.models.response.Game

/** Аналог своего contentType, который возвращает null */
private class GridItemContentType(
    private val items: List<Game>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The result is discarded; an out-of-range index throws first.
        items[index]
        return null
    }
}
