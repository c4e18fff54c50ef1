package com.vellaria.cn.app.ui.common

/**
 * These are stateless singletons, so match them with is or == in an exhaustive when.
 */
sealed class PopUpSheetEvent {
    object Show : PopUpSheetEvent()
    object Hide : PopUpSheetEvent()
    object Click : PopUpSheetEvent()
    object Swipe : PopUpSheetEvent()
}
