package com.vellaria.cn.app.ui.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.vellaria.cn.app.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.theme.ColorPalette

@Composable
fun MansionSnackBarWithImagesOnTop(
    modifier: Modifier = Modifier,
    visible: Boolean,
    title: String,
    subtitle: String? = null,
    event: PopUpSheetEvent = PopUpSheetEvent.Hide,
    actionText: String? = null,
    secondaryText: String? = null,
    timeoutMillis: Long = 5000L,
    slideIn: Boolean = true,
    onTimeout: () -> Unit,
    onCloseButtonClick: () -> Unit,
    onActionClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {}
) {
    val scope = rememberCoroutineScope()
    var timeoutJob: Job? = null

    // Icon and background are chosen from the same event, so both when blocks must list the same
    // cases to keep them paired.
    val imageRes = when (event) {
        is PopUpSheetEvent.Hide -> R.drawable.ic_info
        is PopUpSheetEvent.Swipe -> R.drawable.ic_warning
        is PopUpSheetEvent.Click -> R.drawable.ic_success
        is PopUpSheetEvent.Show -> R.drawable.ic_error
    }

    val background = when (event) {
        is PopUpSheetEvent.Hide -> ColorPalette.infoColor
        is PopUpSheetEvent.Swipe -> ColorPalette.warningColor
        is PopUpSheetEvent.Click -> ColorPalette.successColor
        is PopUpSheetEvent.Show -> ColorPalette.errorColor
    }

    // Restarts the timeout each time the visibility changes
    LaunchedEffect(visible) {
        // Launched in the remembered composable scope rather than the effect's own, so the job's
        // lifetime follows the composition; its handle is passed to the content.
        timeoutJob = scope.launch {
            // With the default 5000 ms, onTimeout runs five seconds after each change of visible,
            // whether the bar was shown or hidden.
            delay(timeoutMillis)
            onTimeout()
        }
    }

    // The offset lambda returns the full height, so the bar enters from one height below and exits
    // the same way; otherwise it fades.
    val enter = if (slideIn) slideInVertically(initialOffsetY = { it }) else fadeIn()
    val exit = if (slideIn) slideOutVertically(targetOffsetY = { it }) else fadeOut()

    AnimatedVisibility(
        visible = visible,
        enter = enter,
        exit = exit,
    ) {
        Surface(
            modifier = modifier
                .fillMaxWidth()
                .padding(8.dp),
            shape = MaterialTheme.shapes.small,
            color = background
        ) {
            MansionSnackBarContent(
                modifier = modifier,
                imageRes = imageRes,
                title = title,
                subtitle = subtitle,
                actionText = actionText,
                secondaryText = secondaryText,
                onActionClick = onActionClick,
                onSecondaryClick = onSecondaryClick,
                timeoutJob = timeoutJob,
                onCloseButtonClick = onCloseButtonClick
            )
        }
    }
}

fun readStringState(state: MutableState<String>): String {
    return getPhoneInputText(state)
}

fun setBooleanState3(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
