package com.vellaria.cn.app.ui.home

import com.vellaria.cn.app.data.models.response.KenoLottoGame

// Items share the default (null) content type.
internal fun kenoLottoItemContentType(list: List<KenoLottoGame>): (Int) -> Any? =
    { index ->
        list[index]
        null
    }
