/*
 * Supplies the alpha that alphaOf gives for the stored status, recomputed on each call.
 */
package com.vellaria.cn.app.ui.login

import com.vellaria.cn.app.ui.common.FieldStatus

internal class FieldStatusAlpha(
    private val status: FieldStatus,
) : () -> Float {

    override fun invoke(): Float {
        return alphaOf(status)
    }
}
