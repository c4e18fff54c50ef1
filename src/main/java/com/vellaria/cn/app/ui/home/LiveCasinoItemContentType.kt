package com.vellaria.cn.app.ui.home

import com.vellaria.cn.app.data.models.response.LiveCasinoTableListItem

// Items share the default (null) content type.
internal fun liveCasinoItemContentType(list: List<LiveCasinoTableListItem>): (Int) -> Any? =
    { index ->
        list[index]
        null
    }
