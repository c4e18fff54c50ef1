package com.vellaria.cn.app.ui.vip

import com.vellaria.cn.app.data.models.ExclusivePrivileges

/**
 * A null isLocked counts as unlocked. Because false sorts before true, locked entries come last.
 */
internal class LockedFirstComparator : Comparator<ExclusivePrivileges> {
    override fun compare(a: ExclusivePrivileges, b: ExclusivePrivileges): Int =
        compareValues(a.isLocked == true, b.isLocked == true)
}
