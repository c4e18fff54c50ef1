package com.vellaria.cn.app.ui.common

/**
 * These are stateless singletons, so match them with is or == in an exhaustive when.
 */
sealed class PopUpSheetEvent {
    object Show : PopUpSheetEvent()
    object Hide : PopUpSheetEvent()
    object Click : PopUpSheetEvent()
    object Swipe : PopUpSheetEvent()

    /** The snack-bar names of the four events: each stands for the event with the same icon. */
    companion object {
        val Success: PopUpSheetEvent get() = Click
        val Error: PopUpSheetEvent get() = Show
        val Info: PopUpSheetEvent get() = Hide
        val Warning: PopUpSheetEvent get() = Swipe
    }
}

/** The look of a snack bar: icon and colour. Matched with is in an exhaustive when. */
sealed class SnackBarType {
    object Info : SnackBarType()
    object Warning : SnackBarType()
    object Success : SnackBarType()
    object Error : SnackBarType()
}

/** The toast look that the activities set: the snack-bar type under its other name. */
typealias ToastType = SnackBarType
