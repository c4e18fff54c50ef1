/*
 * Reads the list at the index, which throws when out of range, then returns null.
 */
package com.vellaria.cn.app.ui.home

class SportsProductKeyLambda(private val list: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        list[index]
        return null
    }
}
