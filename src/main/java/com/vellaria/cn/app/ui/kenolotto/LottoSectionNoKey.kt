package com.vellaria.cn.app.ui.kenolotto

// Yields no value for any item
internal object LottoSectionNoKey: (Any?) -> Any? {

    /**
     * Ignores its argument, so every item gets the same null result.
     */
    override fun invoke(p1: Any?) = null

}
