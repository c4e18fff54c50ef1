/*
 * Supplies the scaffold body that renders the activity's Navigation and gives it the sheet
 * callbacks and state flags. All sheet show and dismiss work runs in scope3, while scope reaches
 * Navigation only as the OTP coroutine scope. sheetOpen serves both as the dismissibility flag and
 * as input to the dismiss action.
 */
package com.vellaria.cn.app

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Scaffold body: hosts the [Navigation] composable. Both content callbacks store the
 * new sheet content and show the sheet; the first clears [isFunctionGestureHint],
 * the second sets it.
 */
internal class SheetScaffoldContent(
    private val activity: MainActivity,
    private val sheetState: ModalBottomSheetState,
    private val sheetOpen: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val contentShouldBeHidden: MutableState<Boolean>,
    private val isFunctionGestureHint: MutableState<Boolean>,
    private val scope3: CoroutineScope,
    private val contentState: MutableState<@Composable () -> Unit>
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(contentPadding: PaddingValues) {
        val navController = activity.navController
        // In each callback the hint flag is written synchronously, before the content is stored
        // and before the launched show runs. contentShouldBeHidden reaches Navigation only as
        // isOtpToggleDisabled.
        activity.Navigation(
            navController = navController,
            modalBottomSheetState = sheetState,
            onNavigateToBottomSheet = { content ->
                isFunctionGestureHint.value = false
                setSheetContent(contentState, content)
                scope3.launch { sheetState.show() }
            },
            onNavigateToFloatingPage = { content ->
                isFunctionGestureHint.value = true
                setSheetContent(contentState, content)
                scope3.launch { sheetState.show() }
            },
            onDismissBottomSheet = dismissSheetAction(scope3, sheetOpen, sheetState),
            isBottomSheetDismissible = sheetOpen,
            otpCoroutineScope = scope,
            isOtpToggleDisabled = contentShouldBeHidden
        )
    }
}
