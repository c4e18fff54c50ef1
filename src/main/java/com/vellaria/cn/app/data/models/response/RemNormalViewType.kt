/*
 * Models the normal setup row, which carries an optional chat status and always reports
 * SetupViewType.TYPE_NORMAL, which is 3002.
 */
package com.vellaria.cn.app.data.models.response

import com.vellaria.cn.app.data.models.RemChatStatus

data class RemNormalViewType(
    var remChatStatus: RemChatStatus? = null
) : SetupViewType {
    override val type: Int
        get() = SetupViewType.TYPE_NORMAL

    override fun toString(): String {
        return "SetupTypeRemNormal(remChatStatus=$remChatStatus)"
    }
}
