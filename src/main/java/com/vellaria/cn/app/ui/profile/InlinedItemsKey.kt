package com.vellaria.cn.app.ui.profile

// Default content type: none for every item.
internal object InlinedItemsKey : (Any?) -> Nothing? {
    /**
     * The Nothing? return type allows only null, whatever the item.
     */
    override fun invoke(it: Any?): Nothing? = null
}
