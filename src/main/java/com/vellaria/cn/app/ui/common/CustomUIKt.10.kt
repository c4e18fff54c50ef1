package com.vellaria.cn.app.ui.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.vellaria.cn.app.R

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import app.theme.ColorPalette

@Composable
fun MansionSnackBar(
    modifier: Modifier = Modifier,
    visible: Boolean,
    state: PopUpSheetEvent,
    label: String? = null,
    message: String,
    buttonText: String,
    slideVertically: Boolean = false,
    animatedVisibility: Boolean = false,
    onButtonClick: () -> Unit,
    onAutoDismiss: () -> Unit,
    isButtonUnderlined: Boolean = false,
    closeBtnVisibility: Boolean = false,
    onCloseButtonClick: () -> Unit
) {
    val scope = rememberCoroutineScope()
    var timeoutJob by remember { mutableStateOf<Job?>(null) }

    // Launch auto-dismiss timer when visible becomes true
    LaunchedEffect(visible) {
        timeoutJob?.cancel()
        if (visible) {
            timeoutJob = scope.launch { snackBarTimeout(onAutoDismiss) }
        }
    }

    AnimatedVisibility(
        visible = visible,
        enter = if (animatedVisibility) {
            // The offset lambda gets the content's full height, so it slides up from one height
            // below; without animatedVisibility it appears and disappears at once.
            if (slideVertically) slideInVertically(initialOffsetY = { it }) else fadeIn()
        } else {
            EnterTransition.None
        },
        exit = if (animatedVisibility) {
            if (slideVertically) slideOutVertically(targetOffsetY = { it }) else fadeOut()
        } else {
            ExitTransition.None
        }
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .background(
                    color = if (state == PopUpSheetEvent.Hide) ColorPalette.palette.infoColor()
                    else if (state == PopUpSheetEvent.Swipe) ColorPalette.palette.warningColor()
                    else if (state == PopUpSheetEvent.Click) ColorPalette.palette.successColor()
                    else if (state == PopUpSheetEvent.Show) ColorPalette.palette.errorColor()
                    else ColorPalette.palette.infoColor(),
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(16.dp)
        ) {
            val (checkmarkImage, mainTextGroup, buttonText2Ref, closeIcon) = createRefs()

            Icon(
                painter = painterResource(if (state == PopUpSheetEvent.Hide) R.drawable.ic_info
                else if (state == PopUpSheetEvent.Swipe) R.drawable.ic_warning
                else if (state == PopUpSheetEvent.Click) R.drawable.ic_success
                else if (state == PopUpSheetEvent.Show) R.drawable.ic_error
                else R.drawable.ic_info),
                contentDescription = "Info Icon",
                tint = ColorPalette.palette.iconTintColor(),
                modifier = Modifier.constrainAs(checkmarkImage) {
                    centerVerticallyTo(parent)
                    start.linkTo(parent.start)
                }.padding(start = 8.dp, end = 8.dp)
            )

            Row(
                modifier = Modifier.constrainAs(mainTextGroup) {
                    centerVerticallyTo(parent)
                    start.linkTo(checkmarkImage.end)
                    end.linkTo(buttonText2Ref.start)
                    width = Dimension.fillToConstraints
                }.padding(start = 8.dp, end = 8.dp)
            ) {
                Column {
                    // Both null and empty labels skip the label line.
                    if (label?.isNotEmpty() == true) {
                        MansionTypography4Text(
                            text = label.orEmpty(),
                            fontSize = MansionFont.BODY_BOLD,
                            color = ColorPalette.palette.textColor()
                        )
                    }
                    val annotatedString = buildAnnotatedString {
                        append(message)
                    }
                    MansionTypography4Text(
                        text = annotatedString,
                        fontSize = MansionFont.LABEL_MEDIUM,
                        fontWeight = FontWeight.Normal,
                        color = ColorPalette.palette.textColor()
                    )
                }
            }

            MansionTypography4Text(
                text = buttonText,
                fontSize = MansionFont.BODY_BOLD,
                color = ColorPalette.palette.textColor(),
                fontWeight = FontWeight.Bold,
                textDecoration = if (isButtonUnderlined) TextDecoration.Underline else TextDecoration.None,
                modifier = Modifier
                    .constrainAs(buttonText2Ref) {
                        centerVerticallyTo(parent)
                        end.linkTo(closeIcon.start)
                    }
                    .padding(start = 8.dp, end = 8.dp)
                    .clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() },
                        onClick = {
                            timeoutJob?.cancel()
                            onButtonClick.invoke()
                        }
                    )
            )

            if (closeBtnVisibility) {
                Image(
                    painter = painterResource(id = R.drawable.ic_success),
                    contentDescription = "cross ic icon",
                    modifier = Modifier
                        .constrainAs(closeIcon) {
                            centerVerticallyTo(parent)
                            end.linkTo(parent.end)
                        }
                        .size(36.dp)
                        .padding(start = 4.dp, end = 4.dp)
                        .clickable(
                            indication = rememberRipple(
                                bounded = false,
                                radius = 24.dp,
                                color = ColorPalette.palette.rippleColor()
                            ),
                            interactionSource = remember { MutableInteractionSource() },
                            onClick = {
                                timeoutJob?.cancel()
                                onCloseButtonClick.invoke()
                            }
                        )
                )
            }
        }
    }
}

@Composable
fun MansionSnackBarOtp(
    modifier: Modifier = Modifier,
    visible: Boolean,
    label: String? = null,
    message: String, // full text, searched for boldText
    boldText: String, // only this part will be bold
    slideVertically: Boolean = true,
    animatedVisibility: Boolean = true,
    state: PopUpSheetEvent,
    onBoldTextClick: (() -> Unit),
    isButtonUnderlined: Boolean = false,
    closeBtnVisibility: Boolean = false,
    onTimeout: () -> Unit,
    onCloseButtonClick: () -> Unit
) {
    val scope = rememberCoroutineScope()
    var timeoutJob by remember { mutableStateOf<Job?>(null) }

    // This when has no else, so every PopUpSheetEvent subtype must be mapped here or it will not
    // compile. MansionSnackBar's if chains fall back to info instead.
    val icon = when (state) {
        is PopUpSheetEvent.Hide -> R.drawable.ic_info
        is PopUpSheetEvent.Swipe -> R.drawable.ic_warning
        is PopUpSheetEvent.Click -> R.drawable.ic_success
        is PopUpSheetEvent.Show -> R.drawable.ic_error
    }
    val backgroundColor = when (state) {
        is PopUpSheetEvent.Hide -> ColorPalette.palette.infoColor()
        is PopUpSheetEvent.Swipe -> ColorPalette.palette.warningColor()
        is PopUpSheetEvent.Click -> ColorPalette.palette.successColor()
        is PopUpSheetEvent.Show -> ColorPalette.palette.errorColor()
    }

    // Launch auto-dismiss timer when visible becomes true
    LaunchedEffect(visible) {
        timeoutJob?.cancel()
        if (visible) {
            timeoutJob = scope.launch { snackBarTimeout(onTimeout) }
        }
    }

    val annotatedString = buildAnnotatedString {
        // Only the first occurrence of boldText is styled and clickable. For message "Code sent.
        // Resend" and boldText "Resend", boldStart is 11: "Code sent. " goes before the span and
        // substring(17) adds nothing after it. If boldText is not found, the whole message is
        // plain and nothing in it reacts to clicks.
        val boldStart = message.indexOf(boldText)
        if (boldStart >= 0) {
            append(message.substring(0, boldStart)) // before bold
            pushStyle(
                SpanStyle(
                    fontWeight = FontWeight.Bold,
                    textDecoration = if (isButtonUnderlined) TextDecoration.Underline else TextDecoration.None
                )
            )
            // The onClick below finds this tag by character offset, so only taps inside the bold
            // range count.
            pushStringAnnotation(
                tag = "BOLD_TEXT",
                annotation = boldText
            )
            append(boldText)
            // Two pops close the annotation and then the style, in reverse order of the pushes, so
            // both cover exactly the boldText characters.
            pop()
            pop()
            append(message.substring(boldStart + boldText.length)) // after bold
        } else {
            append(message)
        }
    }

    AnimatedVisibility(
        visible = visible,
        enter = if (animatedVisibility) {
            if (slideVertically) slideInVertically(initialOffsetY = { it }) else fadeIn()
        } else {
            EnterTransition.None
        },
        exit = if (animatedVisibility) {
            if (slideVertically) slideOutVertically(targetOffsetY = { it }) else fadeOut()
        } else {
            ExitTransition.None
        }
    ) {
        ConstraintLayout {
            val (backgroundRef, checkmarkImage, mainTextGroup, closeIcon) = createRefs()

            // Rounded background spanning the whole snackbar
            Box(
                modifier = modifier
                    .constrainAs(backgroundRef) {
                        centerTo(parent)
                        height = Dimension.fillToConstraints
                    }
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .background(
                        color = backgroundColor,
                        shape = RoundedCornerShape(12.dp)
                    )
            )

            Icon(
                painter = painterResource(icon),
                contentDescription = "Info Icon",
                tint = ColorPalette.palette.iconTintColor(),
                modifier = Modifier.constrainAs(checkmarkImage) {
                    centerVerticallyTo(parent)
                    // 32dp is the 16dp horizontal inset of the background plus 16dp inside it.
                    start.linkTo(parent.start, margin = 32.dp)
                }.padding(start = 8.dp, end = 8.dp)
            )

            Row(
                modifier = Modifier.constrainAs(mainTextGroup) {
                    linkTo(top = parent.top, bottom = parent.bottom, topMargin = 16.dp, bottomMargin = 16.dp)
                    start.linkTo(checkmarkImage.end)
                    // closeIcon is only composed when closeBtnVisibility is true, so without it
                    // the text ends 32dp from the edge, mirroring the icon.
                    if (closeBtnVisibility) end.linkTo(closeIcon.start) else end.linkTo(parent.end, margin = 32.dp)
                    width = Dimension.fillToConstraints
                }.padding(start = 8.dp, end = 8.dp)
            ) {
                Column {
                    if (label?.isNotEmpty() == true) {
                        MansionTypography4Text(
                            text = label,
                            fontSize = MansionFont.BODY_BOLD,
                            color = ColorPalette.palette.textColor()
                        )
                    }
                    MansionTypography4Text(
                        text = annotatedString,
                        fontSize = MansionFont.LABEL_MEDIUM,
                        fontWeight = FontWeight.Normal,
                        color = ColorPalette.palette.textColor(),
                        onClick = { offset ->
                            annotatedString.getStringAnnotations(tag = "BOLD_TEXT", start = offset, end = offset)
                                .firstOrNull()?.let {
                                    timeoutJob?.cancel()
                                    onBoldTextClick.invoke()
                                }
                        }
                    )
                }
            }

            if (closeBtnVisibility) {
                Image(
                    painter = painterResource(id = R.drawable.ic_success),
                    contentDescription = "cross ic icon",
                    modifier = Modifier
                        .constrainAs(closeIcon) {
                            centerVerticallyTo(parent)
                            end.linkTo(parent.end, margin = 32.dp)
                        }
                        .size(36.dp)
                        .padding(start = 4.dp, end = 4.dp)
                        .clickable(
                            indication = rememberRipple(
                                bounded = false,
                                radius = 24.dp,
                                color = ColorPalette.palette.rippleColor()
                            ),
                            interactionSource = remember { MutableInteractionSource() },
                            onClick = {
                                timeoutJob?.cancel()
                                onCloseButtonClick.invoke()
                            }
                        )
                )
            }
        }
    }
}
