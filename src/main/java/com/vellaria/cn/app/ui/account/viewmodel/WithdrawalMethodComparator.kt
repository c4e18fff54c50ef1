/*
 * Sorts withdrawal methods so those with statusId 2 come after all others, because false sorts
 * before true.
 */
package com.vellaria.cn.app.ui.account.viewmodel

import com.vellaria.cn.app.data.models.request.WithdrawalMethod

class WithdrawalMethodComparator : Comparator<WithdrawalMethod> {
    override fun compare(
        a: WithdrawalMethod,
        b: WithdrawalMethod,
    ): Int =
        compareValues(
            a.statusId == 2,
            b.statusId == 2,
        )
}
