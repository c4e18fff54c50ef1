package com.vellaria.cn.app.ui.account

import com.vellaria.cn.app.data.models.request.WithdrawalMethod

class WithdrawalSelectMethodListKey(
    private val methods: List<WithdrawalMethod>
) : (Int) -> Any? {
    /**
     * The index must be below methods.size, or the read throws.
     */
    override fun invoke(index: Int): Any? {
        // The item is read, but no content type is assigned.
        methods[index]
        return null
    }

}
