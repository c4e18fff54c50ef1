/*
 * Closed set of three singleton layout states, so `when` checks can be exhaustive.
 */
package com.vellaria.cn.app.ui.jackpot

sealed class JackpotLayoutState {
    object CompactLayout : JackpotLayoutState()

    object WideLayout : JackpotLayoutState()

    object HiddenLayout : JackpotLayoutState()
}
