/*
 * Maps a lazy-list index to a content type by applying the given function to that list element.
 */
package com.vellaria.cn.app.ui.rewards

class BonusItemContentTypeLookup(
    private val contentType: Function1<Any?, Any?>,
    private val list: List<Any?>,
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? = contentType(list[index])
}
