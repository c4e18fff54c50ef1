/*
 * Maps a list index to the given function's result for that element.
 */
package com.vellaria.cn.app.ui.home

class HeroBannerItemAccessor(private val function: (Any?) -> Any?,
private val list: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return function(list[index])
    }
}
