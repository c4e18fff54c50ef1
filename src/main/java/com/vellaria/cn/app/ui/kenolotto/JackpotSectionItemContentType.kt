package com.vellaria.cn.app.ui.kenolotto

/* Resolves the content type of the jackpot grid item at the given index. */
class JackpotSectionItemContentType(
    @JvmField val emptyKey: (Any?) -> Any?,
    @JvmField val items: List<*>
) : (Int) -> Any? {

    /**
     * Throws when index is outside items; otherwise maps that item through emptyKey.
     */
    override fun invoke(index: Int): Any? {
        return emptyKey.invoke(items[index])
    }
}
