package com.vellaria.cn.app.ui.home

import com.vellaria.cn.app.data.models.response.PlayerPromotions

// Items share the default (null) content type.
internal fun promotionItemContentType(list: List<PlayerPromotions>): (Int) -> Any? {
    // The lookup still throws for an out-of-range idx even though the result is discarded.
    return { idx ->
        list[idx]
        null
    }
}
