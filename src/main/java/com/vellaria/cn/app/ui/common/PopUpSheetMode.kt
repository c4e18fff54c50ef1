/*
 * Five singleton modes in a sealed hierarchy, so a when over them can be exhaustive.
 */
package com.vellaria.cn.app.ui.common

sealed class PopUpSheetMode {
    object Compact : PopUpSheetMode()
    object Standard : PopUpSheetMode()
    object Expanded : PopUpSheetMode()
    object Fullscreen : PopUpSheetMode()
    object Hidden : PopUpSheetMode()
}
