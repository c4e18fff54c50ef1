package com.vellaria.cn.app.ui.esports

import com.vellaria.cn.app.data.models.response.ESportsProduct

class ESportsProductSectionIndexKey(
    private val products: List<ESportsProduct>
) : (Int) -> Any? {
    /**
     * Returns null for every index. The lookup still throws if index is out of range.
     */
    override fun invoke(index: Int): Any? {
        // The item is still looked up, but no value is derived from it
        products[index]
        return null
    }
}
