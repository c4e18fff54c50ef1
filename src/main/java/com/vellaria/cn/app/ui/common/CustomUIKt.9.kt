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
import app.theme.ColorPalette
import com.vellaria.cn.app.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun MansionSnackBar(
    modifier: Modifier = Modifier,
    visible: Boolean,
    title: String,
    message: String? = null,
    event: PopUpSheetEvent = PopUpSheetEvent.Hide,
    link: String? = null,
    hint: String? = null,
    closeable: Boolean? = false,
    timeoutMillis: Long = 5000,
    slideEnter: Boolean = true,
    onTimeout: () -> Unit,
    onCloseButtonClick: () -> Unit,
    onShow: () -> Unit = {},
    onHide: () -> Unit = {},
) {
    val scope = rememberCoroutineScope()
    // Job of the pending auto-dismiss timer, shared with the snack bar content
    var timeout: Job? = null

    // The icon and the color below are chosen from the same event, so the two mappings must stay
    // in step. The default Hide event gives the info style.
    val icon = when (event) {
        is PopUpSheetEvent.Hide -> R.drawable.ic_info
        is PopUpSheetEvent.Swipe -> R.drawable.ic_warning
        is PopUpSheetEvent.Click -> R.drawable.ic_success
        is PopUpSheetEvent.Show -> R.drawable.ic_error
    }
    val color = when (event) {
        is PopUpSheetEvent.Hide -> ColorPalette.info
        is PopUpSheetEvent.Swipe -> ColorPalette.warning
        is PopUpSheetEvent.Click -> ColorPalette.success
        is PopUpSheetEvent.Show -> ColorPalette.error
    }

    // Keyed on visible, so every change, including a switch to false, starts a new timer that
    // calls onTimeout after timeoutMillis (5000 ms by default). The timer runs in the scope from
    // rememberCoroutineScope, not the effect's own, so restarting the effect does not cancel it.
    LaunchedEffect(visible) {
        timeout = scope.launch {
            delay(timeoutMillis)
            onTimeout()
        }
    }

    val enter = when (slideEnter) {
        // An initial offset equal to the full height starts the bar just below its final position,
        // so it slides up into view.
        true -> slideInVertically(initialOffsetY = { it })
        else -> fadeIn()
    }

    val exit = when (slideEnter) {
        // Mirrors the enter slide, moving the bar down by its full height on exit.
        true -> slideOutVertically(targetOffsetY = { it })
        else -> fadeOut()
    }

    AnimatedVisibility(
        visible = visible,
        enter = enter,
        exit = exit
    ) {
        Surface(
            modifier = modifier
                .fillMaxWidth()
                .padding(8.dp),
            shape = MaterialTheme.shapes.small,
            color = color,
        ) {
            SnackBarContent(
                modifier,
                icon,
                title,
                message,
                link,
                hint,
                closeable,
                onShow,
                onHide,
                timeout,
                onCloseButtonClick,
            )
        }
    }
}

fun updateFlag(state: MutableState<Boolean>, value: Boolean) {
    setFlagSet(state, value)
}

fun readFlag(state: MutableState<Boolean>): Boolean {
    return state.value
}
