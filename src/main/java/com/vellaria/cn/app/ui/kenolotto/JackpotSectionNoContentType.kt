package com.vellaria.cn.app.ui.kenolotto

/* Default content type for jackpot grid items: none. */
class JackpotSectionNoContentType : (Any?) -> Nothing? {

    /**
     * Returns null for every item, so no item gets its own content type.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }

    companion object {
        @JvmField
        val INSTANCE = JackpotSectionNoContentType()
    }
}
