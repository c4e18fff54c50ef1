/*
 * Maps a list index to a key by applying the selector to the element at that index.
 */
package com.vellaria.cn.app.ui.vip

import com.vellaria.cn.app.data.models.ExclusivePrivileges

class ExclusiveItemKeyFactory(
    private val keySelector: (ExclusivePrivileges) -> Any?,
    private val list: List<ExclusivePrivileges>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = keySelector(list[index])
}
