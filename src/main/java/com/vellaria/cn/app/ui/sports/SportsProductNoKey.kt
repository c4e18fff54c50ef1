/*
 * Key function that returns null for any item it receives.
 */
package com.vellaria.cn.app.ui.sports

object SportsProductNoKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Nothing? = null
}
