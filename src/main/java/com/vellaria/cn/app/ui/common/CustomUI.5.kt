package com.vellaria.cn.app.ui.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.constraintlayout.compose.ConstraintLayout
import com.vellaria.cn.app.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.theme.AppColors

@Composable
fun MansionSnackBarQuickDeposit(
    modifier: Modifier = Modifier,
    visible: Boolean,
    message: String,
    slide: Boolean = true,
    type: SnackBarType = SnackBarType.Info,
    onTimeout: () -> Unit,
    onActionButtonClick: () -> Unit
) {
    // Plain local, not remembered; the click handler reads it to cancel the pending timeout.
    var timerJob: Job? = null
    val scope = rememberCoroutineScope()
    val iconRes = when (type) {
        is SnackBarType.Info -> R.drawable.ic_info
        is SnackBarType.Warning -> R.drawable.ic_warning
        is SnackBarType.Success -> R.drawable.ic_success
        is SnackBarType.Error -> R.drawable.ic_error
    }
    val color = when (type) {
        is SnackBarType.Info -> AppColors.info
        is SnackBarType.Warning -> AppColors.warning
        is SnackBarType.Success -> AppColors.success
        is SnackBarType.Error -> AppColors.error
    }
    // Starts a new timeout timer each time the visibility changes
    LaunchedEffect(visible) {
        // Launched in the composable's scope rather than the effect's own, so the click handler
        // can reach the job through timerJob.
        timerJob = scope.launch {
            // Fires 3 seconds after each change of visible, hiding included.
            delay(3_000L)
            onTimeout()
        }
    }
    val enterTransition: EnterTransition =
        if (slide) slideInVertically(initialOffsetY = { it }) else fadeIn()
    val exitTransition: ExitTransition =
        if (slide) slideOutVertically(targetOffsetY = { it }) else fadeOut()
    AnimatedVisibility(visible = visible, enter = enterTransition, exit = exitTransition) {
        ConstraintLayout(modifier = Modifier) {
            val content = createRef()
            Row(
                modifier = modifier
                    .constrainAs(content) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    }
                    .clickable {
                        // Cancels the timer first so onTimeout does not also fire after a click.
                        timerJob?.cancel()
                        onActionButtonClick()
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Icon and message share the same type colour; the icon is decorative and left
                // unnamed for accessibility.
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(color)
                )
                BasicText(
                    text = message,
                    modifier = Modifier.weight(1f),
                    style = TextStyle(color = color)
                )
            }
        }
    }
}
