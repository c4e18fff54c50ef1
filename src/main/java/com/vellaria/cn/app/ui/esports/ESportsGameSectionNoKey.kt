/*
 * A key function that returns null for any item it receives.
 */
package com.vellaria.cn.app.ui.esports

object ESportsGameSectionNoKey : (Any) -> Any? {
    override fun invoke(item: Any): Any? = null
}
