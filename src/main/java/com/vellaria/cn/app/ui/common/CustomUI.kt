/*
 * Shared Compose widgets and helpers for the app's screens. The date dialog and the error page use
 * MansionButton for their actions. The two text fields each keep a remembered copy of the caller's
 * text state and report edits and focus loss through callbacks. Their PopUpSheetMode status
 * decides the icon, whether the field is enabled, its background and which message line appears.
 * The snackbars start a coroutine timer keyed on visibility that calls onTimeout unless a click
 * cancels it first. The small MutableState readers and writers near the end either touch value
 * directly or pass the state to another helper.
 */
package com.vellaria.cn.app.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.theme.AppTypography
import app.theme.ColorPalette
import com.vellaria.cn.app.R
import com.vellaria.cn.app.utils.Utils
import java.util.Calendar
import java.util.Locale
import android.content.Context
import androidx.annotation.DimenRes
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Card
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vellaria.cn.app.data.models.response.CountryPhoneInfo as Country
import java.io.IOException
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.TextStyle
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.theme.AppColors
import androidx.compose.material.Surface
import android.text.TextUtils
import android.widget.TextView
import androidx.compose.material.Button
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat

/**
 * Shows a Material3 date dialog where only days from three months ago up to now can be picked. On
 * confirm it passes the selection, formatted by Utils.formatDateMillis, to onDateSelected and then
 * calls onDismiss. The value passed is never null: it is an empty string when nothing is selected.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun MansionDatePickerDialog(
    initialMillis: Long = Calendar.getInstance(Locale.getDefault()).timeInMillis,
    onDateSelected: (String?) -> Unit,
    onDismiss: () -> Unit
) {
    // The picker starts on the given day; it reads the time as UTC, so the zone offset is added.
    val now = Calendar.getInstance().also {
        it.timeInMillis = initialMillis
        // Example: at 20:00 local on day D in a UTC-5 zone, the instant is 01:00 UTC on D+1.
        // Adding the -5h offset moves it to 20:00 UTC on D, so the picker highlights D rather than
        // the next day.
        it.add(Calendar.MILLISECOND, it.timeZone.getOffset(initialMillis))
    }
    // The adjusted instant becomes the initial selection, and the selectable-dates rule below
    // limits which days the user can tap.
    val datePickerState = rememberDatePickerState(

        initialSelectedDateMillis = now.timeInMillis,
        selectableDates = object : SelectableDates {
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                // A fresh Calendar is made on each call, so the window always ends at the current
                // instant rather than at the time the dialog opened.
                return Calendar.getInstance(Locale.getDefault()).let { calendar ->
                    val today = calendar.timeInMillis
                    // Calendar clamps the day when the month is shorter. For example, 31 May minus
                    // three months gives 28 February, or 29 February in a leap year.
                    calendar.add(Calendar.MONTH, -3)
                    val threeMonthsAgo = calendar.timeInMillis
                    // The range is inclusive, and both ends carry the current time of day.
                    // Example: at 15 May 10:00, the lower bound is 15 Feb 10:00. A day passed as
                    // 15 Feb 00:00 falls below it, so the earliest tappable day is 16 Feb. Today's
                    // midnight is at or before now, so today stays selectable.
                    utcTimeMillis in threeMonthsAgo..today
                }
            }
        }
    )

    // Recomputed on each recomposition, so the confirm lambda always sees the current selection.
    val selectedDate = datePickerState.selectedDateMillis?.let { Utils.formatDateMillis(it) } ?: ""

    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            MansionButton(
                Modifier
                    .wrapContentWidth()
                    .requiredHeight(48.dp), {
                    // The date is delivered before onDismiss, so the caller can store it before
                    // closing the dialog.
                    onDateSelected(selectedDate)
                    onDismiss()
                }, true, false, stringResource(R.string.okay)
            )
        },
        dismissButton = {
            MansionButton(
                Modifier
                    .wrapContentWidth()
                    .requiredHeight(48.dp), onDismiss, true, false,
                stringResource(R.string.cancel)
            )
        },
        shape = RoundedCornerShape(0.dp),
        colors = DatePickerDefaults.colors(containerColor = ColorPalette.color14)
    ) {
        // The picker's header, selection and navigation all read and write this one remembered
        // state.
        DatePicker(datePickerState)
    }
}

/**
 * A full-width error block with a refresh action. The default no-op onRefresh lets the preview
 * render it without arguments.
 */
@Composable
@Preview
fun PageError(onRefresh: () -> Unit = {}) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorPalette.color14)
    ) {
        // The four refs form a vertical chain: image, title, message, button. Each element is tied
        // to the bottom of the one before it and centred on the parent.
        val (headRef, headRef2, headRef3, headRef4) = createRefs()


        Image(
            painter = painterResource(id = R.drawable.ic_error_large),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(headRef) {
                    top.linkTo(parent.top)
                    centerHorizontallyTo(parent)
                }
                .height(120.dp)
                .width(128.dp)
        )

        Text(
            modifier = Modifier
                .constrainAs(headRef2) {
                    // A 20dp gap separates the image from the title, while the message sits only
                    // 4dp under the title.
                    top.linkTo(headRef.bottom, 20.dp)
                    centerHorizontallyTo(parent)
                }
                .padding(horizontal = 12.dp),
            text = stringResource(id = R.string.we_are_sorry),
            style = AppTypography.latoBold16,
            textAlign = TextAlign.Center
        )

        Text(
            modifier = Modifier
                .constrainAs(headRef3) {
                    top.linkTo(headRef2.bottom, 4.dp)
                    centerHorizontallyTo(parent)
                }
                .padding(horizontal = 12.dp),
            text = stringResource(id = R.string.refresh_page_message),
            style = AppTypography.latoRegular12,
            textAlign = TextAlign.Center
        )

        MansionButton(
            Modifier
                .constrainAs(headRef4) {
                    // The button is 20dp below the message and takes its height from the modifier,
                    // 48dp.
                    top.linkTo(headRef3.bottom, 20.dp)
                    centerHorizontallyTo(parent)
                }
                .height(48.dp)
                .wrapContentWidth(),
            onRefresh,
            true,
            false,
            stringResource(R.string.refresh_page)
        )
    }
}

/**
 * A placeholder box whose size, inset and corners come from dimension resource ids. A null height
 * fills the available height, and a null width fills the available width.
 */
@Composable
fun ShimmerItem(
    modifier: Modifier = Modifier,
    @DimenRes height: Int? = null,
    @DimenRes width: Int? = null,
    @DimenRes padding: Int = R.dimen.size_0dp,
    @DimenRes cornerRadius: Int = R.dimen.size_0dp
) {
    Box(
        modifier = (if (height != null) {
            modifier
                .height(dimensionResource(height))
        } else {
            modifier.fillMaxHeight()
        })
            .let {
                if (width != null) {
                    it.width(dimensionResource(width))
                } else {
                    it.fillMaxWidth()
                }
            }
            .padding(horizontal = dimensionResource(padding))
            .clip(RoundedCornerShape(dimensionResource(cornerRadius)))
            .shimmerEffect()
    )
}

/** Draws an animated gradient sweep over the content as a loading placeholder. */
fun Modifier.shimmerEffect(): Modifier = composed {
    // Because of composed, each modified element gets its own infinite transition, so separate
    // placeholders animate independently.
    val transition = rememberInfiniteTransition(label = "shimmerTransition")
    // translate climbs linearly from 0 to 600 over 1600 ms and then jumps back to 0, since the
    // repeat mode is Restart.
    val translate = transition.animateFloat(
        label = "shimmerAnimation",
        initialValue = 0f,
        targetValue = 600f,
        animationSpec = infiniteRepeatable(
            animation = tween(1600, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )
    val colorFrom = Color(0xFFCACBCD)
    val colorTo = Color(0xFFF2F2F2).copy(alpha = 0.4f)
    // The gradient band is 400 px wide and starts at translate. At translate = 300 it spans x =
    // 300..700. Outside the band the default clamp mode repeats the edge colour, which is
    // colorFrom at both ends.
    val shimmerBrush = Brush.linearGradient(
        colors = listOf(colorFrom, colorTo, colorFrom),
        start = Offset(translate.value, 0f),
        end = Offset(translate.value + 400f, 0f)
    )

    // The brush is applied as a background, so it paints behind any content of the element it
    // decorates.
    background(shimmerBrush)
}

/**
 * A chip-like tab. The whole card is clickable, and selected switches both its background and its
 * text colour.
 */
@Composable
fun TabButton(
    selected: Boolean,
    name: String,
    onClick: () -> Unit
) {
    Card(
        modifier = Modifier
            .wrapContentSize()
            .clickable { onClick() },
        shape = RoundedCornerShape(2.dp),
        backgroundColor = if (selected) ColorPalette.color27 else ColorPalette.colorDisabled,
        elevation = 0.dp
    ) {
        Text(
            text = name,
            modifier = Modifier
                .wrapContentSize()
                .padding(horizontal = 12.dp, vertical = 8.dp),
            style = AppTypography.latoBold12,
            color = if (selected) ColorPalette.color29 else ColorPalette.color06
        )
    }
}

/** Reads the country list from the bundled countries.json asset; empty on I/O failure. */
fun getCountries(context: Context): List<Country> {
    // Only IOException is caught, so a parse error from Gson for a malformed file reaches the
    // caller.
    return try {
        val inputStream = context.assets.open("countries.json")
        val jsonString =
            inputStream.bufferedReader().use { it.readText() }
        inputStream.close()
        val gson = Gson()
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds Country
        // objects rather than plain maps.
        val listType = object : TypeToken<List<Country>>() {}.type
        gson.fromJson(jsonString, listType)
    } catch (e: IOException) {
        e.printStackTrace()
        emptyList()
    }
}

/**
 * A single-line text field that shows label as a placeholder hint, with status icons overlaid at
 * its end. Helper or error text appears under it depending on status and focus.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun MansionHintTextField(
    label: String,
    textState: MutableState<String> = mutableStateOf(""),
    onValueChange: (String) -> Unit = {},
    onFocusLost: (String) -> Unit = {},
    status: PopUpSheetMode = PopUpSheetMode.Compact,
    helperText: String = "",
    errorText: String = "",
    errorColor: Color? = null,
    showProgress: Boolean = false,
    keyboardType: KeyboardType = KeyboardType.Text,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // Stays true until the first focus callback arrives. That callback is delivered when the
    // modifier attaches, so skipping it keeps onFocusLost from firing before the user has touched
    // the field.
    var showSelection by remember { mutableStateOf(true) }
    var isFocused by remember { mutableStateOf(false) }
    // The delegate wraps the textState passed on first composition. Edits land in the caller's
    // state object when the caller supplied one.
    var text by remember { textState }

    // Compact and Standard show no status icon; Expanded, Fullscreen and Hidden each map to a
    // drawable.
    val icon = when (status) {
        is PopUpSheetMode.Compact, PopUpSheetMode.Standard -> null
        is PopUpSheetMode.Expanded -> R.drawable.ic_error
        is PopUpSheetMode.Fullscreen -> R.drawable.ic_lock
        is PopUpSheetMode.Hidden -> R.drawable.ic_success
    }

    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.Start
    ) {
        Box(modifier = Modifier) {
            TextField(
                modifier = Modifier
                    .onFocusChanged { focus ->
                        // Ignore the first focus callback.
                        if (showSelection) {
                            // After this the flag stays false, so every later focus change updates
                            // isFocused. A change to unfocused also reports the current text.
                            showSelection = false
                        } else {
                            isFocused = focus.isFocused
                            if (!focus.isFocused) {
                                onFocusLost(text)
                            }
                        }
                    }
                    .wrapContentHeight()
                    .fillMaxWidth(),
                enabled = when (status) {
                    // Standard and Fullscreen disable input. Standard can still show errorText
                    // below the field.
                    PopUpSheetMode.Fullscreen,
                    PopUpSheetMode.Standard -> false

                    else -> true
                },
                shape = MaterialTheme.shapes.small,
                colors = TextFieldDefaults.textFieldColors(
                    textColor = ColorPalette.color04,
                    backgroundColor = when (status) {
                        // Only Fullscreen gets the alternate background; every other status uses
                        // the normal input colour.
                        PopUpSheetMode.Fullscreen -> ColorPalette.color19
                        else -> ColorPalette.color11
                    },
                    focusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    focusedLabelColor = ColorPalette.color06,
                    unfocusedLabelColor = ColorPalette.color08,
                    cursorColor = ColorPalette.color04,
                    disabledTextColor = ColorPalette.color06,
                ),
                value = text,
                onValueChange = {
                    text = it
                    onValueChange(text)
                },
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = keyboardType,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = {
                    keyboardController?.hide()
                }),
                maxLines = 1,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                placeholder = {
                    Text(
                        text = label,
                        modifier = Modifier,
                        style = AppTypography.latoRegular14,
                        color = ColorPalette.color08,
                    )
                })
            // The row is drawn over the TextField, aligned to its end, so it sits on top of any
            // trailingIcon space.
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.CenterEnd),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // The spinner appears only in Compact, so a progress flag passed with any other
                // status is ignored.
                if (status is PopUpSheetMode.Compact && showProgress) {
                    CircularProgressIndicator(
                        modifier = Modifier.requiredSize(12.dp),
                        color = ColorPalette.color01,
                        strokeWidth = 2.dp,
                        backgroundColor = ColorPalette.color01.copy(alpha = 0.3f),
                    )
                }
                if (icon != null) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Image(
                        painter = painterResource(icon),
                        contentDescription = "status icon",
                        modifier = Modifier.requiredSize(12.dp)
                    )
                }
                // The info icon and the helper line below share the same three conditions, so they
                // always appear together.
                if (status is PopUpSheetMode.Compact
                    && isFocused
                    && !helperText.isBlank()
                ) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Image(
                        painter = painterResource(R.drawable.ic_info),
                        contentDescription = "info icon",
                        modifier = Modifier.requiredSize(12.dp)
                    )
                }
                // Keeps the icons 14dp from the field's end edge.
                Spacer(modifier = Modifier.width(12.dp + 2.dp))
            }
        }

        if (status is PopUpSheetMode.Compact
            && isFocused
            && !helperText.isBlank()
        ) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = helperText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp),
                color = ColorPalette.color60,
                fontSize = 10.sp,
            )
        }

        // Error text shows in Expanded or Standard only when errorText is non-blank. errorColor
        // replaces the default red-family colour when given.
        if ((status is PopUpSheetMode.Expanded && !errorText.isBlank()) ||
            (status is PopUpSheetMode.Standard && !errorText.isBlank())
        ) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = errorText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp),
                color = errorColor ?: ColorPalette.color52,
                fontSize = 10.sp,
            )
        }
    }
}

// Outlined button with a transparent background that can show a small progress indicator before its text.
@Composable
fun MansionOutlinedButton(
    modifier: Modifier,
    onActionButtonClick: () -> Unit,
    enabled: Boolean,
    showProgress: Boolean,
    buttonText: String
) {
    // All elevations are zero and the fill is transparent, so the 1dp border is the only visible
    // outline.
    OutlinedButton(
        modifier = modifier,
        enabled = enabled,
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            disabledElevation = 0.dp,
            hoveredElevation = 0.dp,
            focusedElevation = 0.dp,
        ),
        shape = MaterialTheme.shapes.medium,
        border = BorderStroke(
            width = 1.dp,
            color = ColorPalette.color12,
        ),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
        ),
        onClick = onActionButtonClick
    ) {
        // While loading, a 16dp spinner and an 8dp gap come before the text. The button stays
        // clickable unless enabled is false.
        if (showProgress) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = ColorPalette.color10,
                strokeWidth = 2.dp,
                backgroundColor = ColorPalette.color10.copy(
                    alpha = .3f
                ),
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
        Text(
            text = buttonText,
            style = AppTypography.latoBold12,
        )
    }
}

/**
 * Extension form that passes the receiver to readFlag.
 */
fun MutableState<Boolean>.readFlagValue(): Boolean = readFlag(this)

/**
 * Reading value inside composition subscribes the caller to later changes of this state.
 */
fun mutableStateFlagValue(flag: MutableState<Boolean>): Boolean = flag.value

/**
 * A tinted icon and message row that slides or fades in. It calls onTimeout 3 seconds after each
 * change of visible unless the row is clicked first.
 */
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
    // Remembered across recompositions; the click handler reads it to cancel the pending timeout.
    var timerJob: Job? by remember { mutableStateOf<Job?>(null) }
    val scope = rememberCoroutineScope()
    // The type picks both the icon and its tint, so the icon and the message text always share one
    // colour.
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
        // Launched in the effect's own scope, so a change of visible cancels it; the click handler
        // reaches the job through timerJob.
        timerJob = launch {
            // The effect restarts on any change of visible, including to false. That means
            // onTimeout can also run 3 seconds after the bar is hidden, unless visible changes
            // again first.
            delay(3_000L)
            onTimeout()
        }
    }
    // With an offset equal to the full height, the bar enters from just below its final position
    // and leaves the same way.
    val enterTransition: EnterTransition =
        if (slide) slideInVertically(initialOffsetY = { it }) else fadeIn()
    val exitTransition: ExitTransition =
        if (slide) slideOutVertically(targetOffsetY = { it }) else fadeOut()
    AnimatedVisibility(visible = visible, enter = enterTransition, exit = exitTransition) {
        ConstraintLayout(modifier = Modifier) {
            val content = createRef()
            // The row is pinned to the parent's start, end and top, and the caller's modifier is
            // applied to it.
            Row(
                modifier = modifier
                    .constrainAs(content) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    }
                    .clickable {
                        // Cancelling before the action means onTimeout does not run for this
                        // visibility cycle after a click.
                        timerJob?.cancel()
                        onActionButtonClick()
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(color)
                )
                // weight(1f) gives the message whatever width remains after the icon.
                BasicText(
                    text = message,
                    modifier = Modifier.weight(1f),
                    style = TextStyle(color = color)
                )
            }
        }
    }
}

/**
 * A surface-backed snackbar with a title, an optional subtitle, two optional actions and a close
 * button. event picks its icon and background, and timeoutMillis, 5 seconds by default, controls
 * when onTimeout fires.
 */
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
    // A plain remembered holder rather than Compose state. Assigning the job does not trigger
    // recomposition, and the content reads the current job through it.
    val timeoutJob = remember { Ref.ObjectRef<Job>() }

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
        // Launched in the effect's own scope, so a change of visible cancels it; its handle is
        // passed to the content.
        timeoutJob.element = launch {
            // Each new visibility value starts a fresh delay, and the previous one is cancelled
            // along with the effect.
            delay(timeoutMillis)
            onTimeout()
        }
    }

    val enter = if (slideIn) slideInVertically(initialOffsetY = { it }) else fadeIn()
    val exit = if (slideIn) slideOutVertically(targetOffsetY = { it }) else fadeOut()

    AnimatedVisibility(
        visible = visible,
        enter = enter,
        exit = exit,
    ) {
        // The surface fills the width with an 8dp margin and takes its colour from the event.
        Surface(
            modifier = modifier
                .fillMaxWidth()
                .padding(8.dp),
            shape = MaterialTheme.shapes.small,
            color = background
        ) {
            // The call's result is invoked at once with no arguments. The content receives the
            // caller's modifier, not the padded chain above, and is always asked to show its
            // actions.
            MansionSnackBarContent(
                modifier = modifier,
                iconRes = imageRes,
                title = title,
                subtitle = subtitle,
                actionOne = actionText,
                actionTwo = secondaryText,
                showActions = true,
                onActionOne = onActionClick,
                onActionTwo = onSecondaryClick,
                jobRef = timeoutJob,
                onClose = onCloseButtonClick
            )()
        }
    }
}

fun readStringState(state: MutableState<String>): String {
    // Passes the state to getPhoneInputText and returns its result.
    return getPhoneInputText(state)
}

fun setBooleanState3(state: MutableState<Boolean>, value: Boolean) {
    // The write is a snapshot change, so composables reading this state recompose.
    state.value = value
}

// A labelled text field that shows status icons and info or error messages under it.
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun MansionTextField(
    label: String,
    text: MutableState<String> = mutableStateOf(""),
    onValueChange: (String) -> Unit = {},
    onFocusLost: (String) -> Unit = {},
    status: PopUpSheetMode = PopUpSheetMode.Compact,
    infoText: String = "",
    errorText: String = "",
    textColor: Color? = null,
    showProgress: Boolean = false,
    keyboardType: KeyboardType = KeyboardType.Text,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
) {
    // Taken from the composition so the Done key can hide the keyboard.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Stays true until the first focus callback arrives. The callback fired on attach is skipped
    // so onFocusLost is not reported before any interaction.
    var ignoreFirstFocus by remember { mutableStateOf(true) }
    var isFocused by remember { mutableStateOf(false) }
    // Delegates to the text holder passed on first composition, so edits are written into the
    // caller's state.
    var currentText by remember { text }
    // Listed exhaustively without an else branch, so adding a PopUpSheetMode value makes this when
    // fail to compile until it is handled.
    val statusIcon = when (status) {
        PopUpSheetMode.Compact -> null
        PopUpSheetMode.Hidden -> R.drawable.ic_success
        PopUpSheetMode.Standard -> null
        PopUpSheetMode.Expanded -> R.drawable.ic_error
        PopUpSheetMode.Fullscreen -> R.drawable.ic_lock
    }
    val colors = ColorPalette
    val isFullScreen = status == PopUpSheetMode.Fullscreen
    // Standard and Fullscreen both disable input, but only Fullscreen switches the background.
    val isDisabled = status == PopUpSheetMode.Fullscreen || status == PopUpSheetMode.Standard
    val shape = MaterialTheme.shapes.small
    val fieldBackground =
        if (isFullScreen) colors.disabledBackground()
        else colors.inputBackground()
    Column(horizontalAlignment = Alignment.Start) {
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            // Unlike MansionHintTextField, label is a floating label here rather than a
            // placeholder, so it stays visible once text is entered.
            TextField(
                value = currentText,
                onValueChange = {
                    currentText = it
                    onValueChange(currentText)
                },
                modifier = Modifier
                    .onFocusChanged {
                        // The first focus event after composition is skipped
                        if (ignoreFirstFocus) {
                            ignoreFirstFocus = false
                        } else {
                            // Focus loss reports currentText, which already includes the latest
                            // edit.
                            isFocused = it.isFocused
                            if (!it.isFocused) {
                                onFocusLost(currentText)
                            }
                        }
                    }
                    .wrapContentHeight()
                    .fillMaxWidth(),
                enabled = !isDisabled,
                label = { Text(text = label) },
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Done,
                    keyboardType = keyboardType,
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        keyboardController?.hide()
                    }
                ),
                maxLines = 1,
                shape = shape,
                colors = TextFieldDefaults.textFieldColors(
                    textColor = colors.primaryText(),
                    disabledTextColor = colors.secondaryText(),
                    backgroundColor = fieldBackground,
                    cursorColor = colors.primaryText(),
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    focusedLabelColor = colors.secondaryText(),
                    unfocusedLabelColor = colors.hintText(),
                ),
            )
            // Overlaid on the field's end. The 12dp icons are separated by 8dp spacers, with a
            // 14dp trailing gap.
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.CenterEnd),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The progress spinner appears only in Compact and only while showProgress is set.
                if (status == PopUpSheetMode.Compact && showProgress) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .requiredSize(12.dp),
                        color = colors.accent(),
                        strokeWidth = 2.dp,
                        backgroundColor = colors.accent().copy(alpha = 0.3f)
                    )
                }
                if (statusIcon != null) {
                    Spacer(Modifier.width(8.dp))
                    Image(
                        painter = painterResource(id = statusIcon),
                        contentDescription = "status icon",
                        modifier = Modifier.requiredSize(12.dp),
                    )
                }
                if (status == PopUpSheetMode.Compact && isFocused && !infoText.isBlank()) {
                    Spacer(Modifier.width(8.dp))
                    Image(
                        painter = painterResource(id = R.drawable.ic_info),
                        contentDescription = "info icon",
                        modifier = Modifier.requiredSize(12.dp),
                    )
                }
                Spacer(Modifier.width(14.dp))
            }
        }
        // The info line needs Compact, focus and non-blank infoText, the same conditions as the
        // info icon.
        if (status == PopUpSheetMode.Compact && isFocused && !infoText.isBlank()) {
            Spacer(Modifier.height(4.dp))
            Text(
                text = infoText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp),
                color = colors.infoMessage(),
                fontSize = 10.sp,
            )
        }
        // textColor overrides the error colour only. The info line always uses infoMessage.
        if ((status == PopUpSheetMode.Expanded || status == PopUpSheetMode.Standard) && !errorText.isBlank()) {
            Spacer(Modifier.height(4.dp))
            Text(
                text = errorText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp),
                color = textColor ?: colors.errorMessage(),
                fontSize = 10.sp,
            )
        }
    }
}

fun setFlagMirror(state: MutableState<Boolean>, value: Boolean) {
    // Passes the state and value on to setPhoneFocused.
    setPhoneFocused(state, value)
}

fun isFlagSet2(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun isFlagOn(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun setTextState2(state: MutableState<String>, value: String) {
    // Passes the state and value on to setStringState.
    setStringState(state, value)
}

fun setFlagState4(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun setFlagValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun readFlagState(state: MutableState<Boolean>): Boolean {
    // Returns whatever getFlagState reports for the state.
    return getFlagState(state)
}

// Renders an HTML string in a classic TextView, ellipsized at the end.
@Composable
fun HtmlText(
    modifier: Modifier = Modifier,
    html: String,
    color: String,
    maxLines: Int? = null,
    textSize: Float? = null,
    lineSpacing: Float? = null
) {
    // The update lambda is rebuilt only when one of its inputs changes, so AndroidView keeps the
    // same lambda instance across unrelated recompositions.
    val update: (TextView) -> Unit = remember(html, textSize, color, maxLines, lineSpacing) {
        { view: TextView ->
            view.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
            // End ellipsis only takes effect when maxLines limits the text. With maxLines null the
            // text wraps fully.
            view.ellipsize = TextUtils.TruncateAt.END
            // Assigning textSize calls setTextSize(float), which treats the number as sp, not
            // pixels.
            textSize?.let { view.textSize = it }
            view.setTextColor(Utils.parseColorInt(color))
            maxLines?.let { view.maxLines = it }
            lineSpacing?.let { view.setLineSpacing(0f, it) }
        }
    }

    // The TextView is created once by factory, and every attribute is applied in update.
    AndroidView(
        factory = { TextView(it) },
        modifier = modifier,
        update = update
    )
}

fun isFlagActive(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun setFlagLatched(state: MutableState<Boolean>, value: Boolean) {
    // Passes the state and value on to setToggleState2.
    setToggleState2(state, value)
}

// Flat action button; shows a small spinner before the label while loading.
@Composable
fun MansionButton(
    modifier: Modifier,
    onActionButtonClick: () -> Unit,
    enabled: Boolean,
    showLoading: Boolean,
    buttonText: String
) {
    Button(
        onClick = { onActionButtonClick() },
        modifier = modifier,
        enabled = enabled,
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            disabledElevation = 0.dp,
            focusedElevation = 0.dp,
            hoveredElevation = 0.dp
        ),
        shape = MaterialTheme.shapes.medium,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = ColorPalette.color36,
            disabledBackgroundColor = ColorPalette.color38
        )
    ) {
        // A 16dp spinner and an 8dp gap come before the label. They sit in the same row, so the
        // label keeps its position after them.
        if (showLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = ColorPalette.color01,
                strokeWidth = 2.dp,
                backgroundColor = ColorPalette.color01.copy(alpha = 0.3f)
            )
            Spacer(Modifier.width(8.dp))
        }
        // A single line with end ellipsis, so long labels never grow the button's height.
        Text(
            text = buttonText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.latoBold14.copy(
                color = ColorPalette.color04.copy(alpha = if (enabled) 1f else 0.5f)
            )
        )
    }
}

fun isFlagEnabled(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun setFlagEnabled(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun setFlagFixed(state: MutableState<Boolean>, value: Boolean) {
    // Passes the state and value on to setVisibleState.
    setVisibleState(state, value)
}
