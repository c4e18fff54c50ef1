/*
 * Defines setup row view-type ids from 3000 to 3002.
 */
package com.vellaria.cn.app.data.models.response

interface SetupViewType {
    val type: Int

    companion object {
        const val TYPE_NORMAL = 3002
        const val TYPE_OFFLINE_SNACKBAR = 3001
        const val TYPE_ONBOARDING_BANNER = 3000
        /**
         * Sits one above the highest id, 3002 + 1 = 3003, so it matches none of the defined row
         * types.
         */
        const val TYPE_UNASSIGNED = TYPE_NORMAL + 1
    }
}
