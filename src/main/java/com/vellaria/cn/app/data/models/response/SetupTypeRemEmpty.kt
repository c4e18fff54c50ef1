/*
 * Setup list item with no data that always reports the unassigned type.
 */
package com.vellaria.cn.app.data.models.response

class SetupTypeRemEmpty : SetupViewType {
    override val type: Int
        get() = SetupViewType.TYPE_UNASSIGNED
}
