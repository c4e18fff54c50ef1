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

/** The look of a snack bar: icon and colour. Matched with is in an exhaustive when. */
sealed class SnackBarType {
    object Info : SnackBarType()
    object Warning : SnackBarType()
    object Success : SnackBarType()
    object Error : SnackBarType()
}
