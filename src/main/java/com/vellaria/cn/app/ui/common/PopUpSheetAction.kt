/*
 * A sealed hierarchy of three singleton actions, so a when over them can be exhaustive.
 */
package com.vellaria.cn.app.ui.common

sealed class PopUpSheetAction {
    object Dismiss : PopUpSheetAction()
    object Navigate : PopUpSheetAction()
    object Cancel : PopUpSheetAction()
}
