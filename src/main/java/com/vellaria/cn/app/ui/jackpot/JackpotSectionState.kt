/*
 * Closed set of three singleton section states, compared by object identity.
 */
package com.vellaria.cn.app.ui.jackpot

sealed class JackpotSectionState {
    object IdleState : JackpotSectionState()

    object ActiveState : JackpotSectionState()

    object FinishedState : JackpotSectionState()
}
