/*
 * Sorts unlocked privileges, including those whose isLocked is null, before locked ones, because
 * false orders below true.
 */
package com.vellaria.cn.app.ui.vip

import com.vellaria.cn.app.data.models.ExclusivePrivileges

class LockedFirstComparator : Comparator<ExclusivePrivileges> {
    override fun compare(
        o1: ExclusivePrivileges,
        o2: ExclusivePrivileges
    ): Int {
        val locked1 = (o1.isLocked == true)
        val locked2 = (o2.isLocked == true)
        return locked1.compareTo(locked2)
    }
}
