/*
 * Opens the REM details bottom sheet. It first installs a composable built from the current
 * onboarding status as the sheet content, then launches the sheet's show animation in the given
 * scope.
 */
package com.vellaria.cn.app

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.data.models.RemOnboardingStatus
import com.vellaria.cn.app.data.models.response.BottomSheet
import com.vellaria.cn.app.ui.rem.RemDetailsBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShowRemDetailsSheetAlt(
    private val scope: CoroutineScope,
    private val onboardingStatus: MutableState<RemOnboardingStatus>,
    private val sheetContent: MutableState<@Composable () -> Unit>,
    private val sheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        updateSheetContent(sheetContent) {
            // The state is read at composition time. When remContents is null, a default
            // BottomSheet is shown in its place.
            RemDetailsBottomSheet(bottomSheetContent = onboardingStatus.value.remContents?.bottomSheet ?: BottomSheet())
        }
        // show() is a suspend function, so it is launched rather than called directly.
        scope.launch { sheetState.show() }
    }
}
