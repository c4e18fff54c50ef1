/*
 * Shared Compose UI building blocks: flat buttons that can show a spinner beside their text,
 * several single-line text fields, and snack bars that dismiss themselves after a timer. Most text
 * fields follow one pattern. A remembered flag starting at true swallows the first onFocusChanged
 * callback. Later callbacks record the focus state and call onFocusLost when focus leaves. A
 * status value (PopUpSheetMode, FieldStatus or PopUpSheetAction) picks the trailing icon, whether
 * the field is enabled, and which helper, info or error line appears below it. The snack bars keep
 * the running timer's Job, and each change of visible, or a tap on their button, bold text or
 * close icon, cancels it first. Small free functions read and write MutableState values, several
 * of them by delegating to other helpers.
 */
package com.vellaria.cn.app.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import app.theme.ColorPalette
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.sp
import com.vellaria.cn.app.R
import datepicker.CustomSelectableDates
import app.analytics2.DateFormatter
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import android.annotation.SuppressLint
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import com.vellaria.cn.app.data.models.response.CountryPhoneInfo
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.material.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.material.ripple
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.text.style.TextOverflow

/**
 * Filled button with no elevation in any state. It uses color11 for both the enabled and the
 * disabled background, so a disabled button keeps its fill. Its text still takes Material's
 * default disabled content color.
 */
@Composable
fun MansionDarkButton(
    modifier: Modifier,
    onActionButtonClick: () -> Unit,
    enabled: Boolean,
    showProgress: Boolean,
    buttonText: String
) {
    // Setting all five elevation states to 0 dp keeps the button flat, with no shadow appearing on
    // press, hover or focus.
    Button(
        onClick = onActionButtonClick,
        modifier = modifier,
        enabled = enabled,
        shape = MaterialTheme.shapes.medium,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = ColorPalette.color11,
            disabledBackgroundColor = ColorPalette.color11
        ),
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            disabledElevation = 0.dp,
            hoveredElevation = 0.dp,
            focusedElevation = 0.dp
        )
    ) {
        // showProgress does not touch enabled, so taps still reach onActionButtonClick while the
        // spinner shows unless the caller also passes enabled = false.
        if (showProgress) {
            // The 16 dp spinner draws its track in the same color at 30 % alpha, so the ring stays
            // visible on the color11 fill.
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = ColorPalette.color01,
                strokeWidth = 2.dp,
                backgroundColor = ColorPalette.color01.copy(alpha = 0.3f)
            )
            // The button content is laid out in a row, so this 8 dp spacer separates the spinner
            // from the label horizontally. It exists only in the progress case, so the label sits
            // alone otherwise.
            Spacer(Modifier.width(8.dp))
        }

        Text(
            text = buttonText,
            style = AppTypography.latoBold14
        )
    }
}

/**
 * Outlined counterpart of MansionDarkButton: it has the same spinner and label layout and the same
 * zero elevation, but a transparent fill and a 1 dp white border.
 */
@Composable
fun MansionDarkOutlinedButton(
    modifier: Modifier,
    onActionButtonClick: () -> Unit,
    enabled: Boolean,
    showProgress: Boolean,
    buttonText: String
) {
    // Transparent background plus the white BorderStroke means only the outline and the color14
    // label are drawn over whatever lies behind the button.
    OutlinedButton(
        onClick = onActionButtonClick,
        modifier = modifier,
        enabled = enabled,
        shape = MaterialTheme.shapes.medium,
        border = BorderStroke(1.dp, Color.White),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent
        ),
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            disabledElevation = 0.dp,
            hoveredElevation = 0.dp,
            focusedElevation = 0.dp
        )
    ) {
        if (showProgress) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = ColorPalette.color01,
                strokeWidth = 2.dp,
                backgroundColor = ColorPalette.color01.copy(alpha = 0.3f)
            )
            Spacer(Modifier.width(8.dp))
        }

        // The copy keeps the latoBold14 font and size and replaces only the color with color14.
        Text(
            text = buttonText,
            style = AppTypography.latoBold14.copy(
                color = ColorPalette.color14
            )
        )
    }
}

/**
 * Plain accessors: reading state.value from a composable subscribes it to changes, and writing it
 * triggers recomposition of every reader.
 */
fun getText(state: MutableState<String>) = state.value
fun setText(state: MutableState<String>, value: String) { state.value = value }

/**
 * Both return whatever getText2 and isFlagOn return for the same state object.
 */
fun getRawText(state: MutableState<String>): String = getText2(state)
fun getRawFlag(state: MutableState<Boolean>): Boolean = isFlagOn(state)

/**
 * Date field: a text field that also opens a Material 3 date picker dialog when its box is tapped.
 * The shown text is the picked date once one exists, and the typed text before that. The caller
 * hears onValueChange on each keystroke and again with the formatted date on confirm. onFocusLost
 * fires when focus leaves, except on the very first focus callback.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MansionDateTextField(
    label: String,
    value: String = "",
    onValueChange: (String) -> Unit = {},
    onFocusLost: (String) -> Unit = {},
    popUpSheetMode: PopUpSheetMode = PopUpSheetMode.Compact,
    supportText:String="",
    errorText:String="",
    errorColor: Color? = null,
    loading:Boolean=false,
    leadingIcon:@Composable (() -> Unit)?= null,
    ){
    // The mode flags are derived once per composition: Compact controls the spinner and support
    // text, and Expanded controls the error line.
    val colors = ColorPalette
    val isCompact = popUpSheetMode is PopUpSheetMode.Compact
    val isExpandedMode = popUpSheetMode is PopUpSheetMode.Expanded
    val keyboardController = LocalSoftwareKeyboardController.current

    // Starts true, and the first onFocusChanged callback only sets it to false. Compose reports
    // the initial unfocused state when the modifier attaches, and that report must not count as
    // losing focus.
    var expand by remember {
        mutableStateOf(true)
    }
    var isFocused by remember {
        mutableStateOf(false)
    }
    // The remember block has no key, so searchTf takes value only on first composition; later
    // changes to value from the caller do not reset the typed text.
    val initialValue = value
    var searchTf by remember {
        mutableStateOf(initialValue)
    }
    // CustomSelectableDates is passed as selectableDates, which decides which days the picker lets
    // the user choose.
    val datePickerState = rememberDatePickerState(
        selectableDates = CustomSelectableDates
    )
    // selectedDateMillis is null until a day is chosen, so localDate and the formatted date below
    // stay null until then.
    val selectedDateMillis = datePickerState.selectedDateMillis
    // formattedDate passes monthValue - 1 to formatDate, a zero-based month: for March, monthValue
    // 3 is passed as 2. formattedDate follows datePickerState, which changes as soon as a day is
    // tapped in the dialog, not only on confirm.
    val localDate = selectedDateMillis?.let { DateFormatter().toLocalDate2(it) }
    // Shows the picked date, or the typed text while no date is picked.
    val formattedDate = localDate?.let { DateFormatter().formatDate(it.year, it.monthValue -1, it.dayOfMonth) } ?: searchTf

    // Fullscreen and Standard disable typing; the other modes leave the field editable.
    val isEnabled = popUpSheetMode !=PopUpSheetMode.Fullscreen&&popUpSheetMode!=PopUpSheetMode.Standard
    // Set by tapping the surrounding box and cleared by dismiss, cancel and confirm. While true,
    // the dialog below is composed.
    var isOpen by remember { mutableStateOf(false) }
    val shape = MaterialTheme.shapes.small

    // Only Fullscreen gets the color11 background. Every indicator line is transparent, so the
    // field is drawn as a plain filled shape.
    val textFieldTheme = TextFieldDefaults.textFieldColors(
        textColor = colors.color04,
        disabledTextColor = colors.color06,
        backgroundColor = if (popUpSheetMode==PopUpSheetMode.Fullscreen) {
            colors.color11
        }else{
            colors.color12
        },
        cursorColor = colors.color04,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
        focusedLabelColor = colors.color06,
        unfocusedLabelColor = colors.color08)
    // Done only hides the soft keyboard; focus stays on the field, so onFocusLost is not called by
    // pressing Done.
    val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done)
    val keyboardActions = KeyboardActions(
        onDone = {
            keyboardController?.hide()
        },

        )

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Taps on the box set isOpen, which composes the dialog further down. The field and the
        // icon row are stacked inside this box.
        Box (modifier = Modifier.clickable { isOpen = true },
            contentAlignment=Alignment.TopStart){
            // Typing updates searchTf and reports it through onValueChange, but once a date is
            // picked the field keeps showing formattedDate built from that date, whatever is
            // typed.
            TextField(
                value = formattedDate,
                onValueChange = {
                    searchTf = it
                    onValueChange(searchTf)
                },
                modifier = Modifier
                    .onFocusChanged {
                        if (expand) {
                            expand = false
                        } else {
                            // Every focus event after the first lands here. isFocused gates the
                            // info icon and the support text. Losing focus passes the typed text,
                            // not the formatted date, to onFocusLost.
                            isFocused = it.isFocused
                            if (!it.isFocused) {
                                onFocusLost(searchTf)
                            }
                        }
                    }
                    .wrapContentHeight()
                    .fillMaxWidth()
                ,
                enabled = isEnabled,
                label = { Text(label) },
                leadingIcon = leadingIcon,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                maxLines = 1,
                shape = shape,
                colors = textFieldTheme
            )
            // This row is aligned to CenterEnd of the box, so it is drawn over the right edge of
            // the text field rather than beside it.
            Row (modifier = Modifier
                .wrapContentSize()
                .align(Alignment.CenterEnd), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start){
                // The 12 dp loading spinner shows only in Compact mode with loading true.
                if(isCompact&& loading){
                    val color= colors.color01
                    CircularProgressIndicator(
                        modifier = Modifier.requiredSize(12.dp),
                        color = color,
                        strokeWidth = 2.dp,
                        backgroundColor = color.copy(alpha = 0.3f)
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                // The calendar icon is always shown, whatever the mode.
                Image(
                    painter = painterResource(id = R.drawable.ic_calendar),
                    contentDescription ="status icon",
                    modifier = Modifier.requiredSize(12.dp)
                )
                // The info icon needs Compact mode, current focus and non-blank supportText. The
                // same three conditions gate the support line below, so icon and text appear
                // together.
                if(isCompact && isFocused&&supportText.isNotBlank()) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Image(
                        painter = painterResource(id = R.drawable.ic_info),
                        contentDescription ="info icon",
                        modifier = Modifier.requiredSize(12.dp)
                    )
                }
                // The 14 dp trailing spacer keeps the icons off the field's right edge.
                Spacer(modifier = Modifier.width(14.dp))
            }
        }
        if(isCompact&& isFocused&&supportText.isNotBlank()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = supportText, modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp), color = colors.color292, fontSize = 10.sp
            )
        }
        // The error line appears only in Expanded mode. With errorColor null it falls back to
        // getDefaultErrorColor.
        if(isExpandedMode&&errorText.isNotBlank()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = errorText, modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp), color =errorColor?: colors.getDefaultErrorColor(), fontSize = 10.sp
            )
        }
        // dialogProperties is the DatePickerColors object given to the dialog container, separate
        // from the colors of the DatePicker inside it. Select reports formattedDate through
        // onValueChange and closes the dialog. Cancel and dismiss only close it, without resetting
        // datePickerState.
        if(isOpen){
            val dialogProperties = DatePickerDefaults.colors(
                containerColor = colors.color14,
                dayInSelectionRangeContainerColor = colors.color36
            )
            DatePickerDialog(
                onDismissRequest = { isOpen = false },
                confirmButton = {
                    MansionButton(
                        modifier = Modifier
                            .wrapContentWidth()
                            .requiredHeight(48.dp)
                            .padding(end = 8.dp),
                        onActionButtonClick = {
                            onValueChange(formattedDate)
                            isOpen = false
                        },
                        enabled = true,
                        showLoading = false,
                        buttonText = stringResource(id = R.string.select)
                    )
                },
                dismissButton = {
                    MansionButton(
                        modifier = Modifier
                            .wrapContentWidth()
                            .requiredHeight(48.dp),
                        onActionButtonClick = { isOpen = false },
                        enabled= true,
                        showLoading= false,
                        buttonText = stringResource(id = R.string.cancel),
                    )                },
                content = {
                    DatePicker(
                        state = datePickerState,
                        showModeToggle=true,
                        colors=DatePickerDefaults.colors(
                            containerColor = ColorPalette.color14,
                            selectedDayContainerColor = ColorPalette.color36,
                            todayDateBorderColor = ColorPalette.color36,
                        )
                    )
                },
                colors = dialogProperties
            )
        }

    }

}

/**
 * Digit-only text field driven by a caller-owned MutableState. Edits containing any non-digit are
 * dropped. The status decides the trailing icon, whether the field is enabled, and whether the
 * error line shows.
 */
@Composable
fun MansionNumberOnlyTextField(
    label: String,
    state: MutableState<String> = mutableStateOf(""),
    onValueChange: (String) -> Unit = {},
    onFocusLost: (String) -> Unit = {},
    status: PopUpSheetMode = PopUpSheetMode.Compact,
    infoText: String = "",
    errorText: String = "",
    errorColor: Color? = null,
    showLoading: Boolean = false,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
) {
    // remember keeps the first state object it sees, so if the caller later passes a different
    // MutableState this field keeps using the original. The default mutableStateOf("") is created
    // anew on every call, but only the first one is kept.
    val textState = remember { state }
    // isFirstFocus swallows the first focus callback, which reports the initial state. isFocused
    // then mirrors real focus for the info icon and text.
    val isFirstFocus = remember { mutableStateOf(true) }
    val isFocused = remember { mutableStateOf(false) }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Compact and Standard show no status icon; Hidden maps to the success icon, Expanded to the
    // error icon and Fullscreen to the lock icon.
    val drawableRes =
        when (status) {
            is PopUpSheetMode.Compact,
            PopUpSheetMode.Standard,
            -> null
            is PopUpSheetMode.Hidden -> R.drawable.ic_success
            is PopUpSheetMode.Expanded -> R.drawable.ic_error
            is PopUpSheetMode.Fullscreen -> R.drawable.ic_lock
        }

    val isCompact = status is PopUpSheetMode.Compact
    // Fullscreen and Standard both disable the field. Only Fullscreen also switches the background
    // to color11.
    val enabled =
        status != PopUpSheetMode.Fullscreen &&
            status != PopUpSheetMode.Standard

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(contentAlignment = Alignment.TopStart) {
            TextField(
                value = getStateText(textState),
                onValueChange = { newValue ->
                    if (newValue.all { it.isDigit() }) {
                        // Reached only when every character of newValue is a digit: typing "12a"
                        // is dropped and the field keeps "12", while clearing the field still
                        // passes because all() over no characters is true. Char.isDigit also
                        // accepts digits from scripts other than 0 to 9.
                        updateTextState(textState, newValue)
                        onValueChange(getTextState(textState))
                    }
                },
                modifier =
                    Modifier
                        .onFocusChanged { focusState ->
                            // The first focus callback only clears the flag.
                            if (getEnabledState(isFirstFocus)) {
                                updateToggleState(isFirstFocus, false)
                            } else {
                                // After the first callback, each focus change updates isFocused.
                                // When focus leaves, onFocusLost receives the text as read back
                                // from textState.
                                setFlag2(isFocused, focusState.isFocused)
                                if (!focusState.isFocused) {
                                    onFocusLost(getTextState(textState))
                                }
                            }
                        }
                        .wrapContentHeight()
                        .fillMaxWidth(),
                enabled = enabled,
                readOnly = false,
                label = { Text(text = label) },
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                isError = false,
                keyboardOptions =
                    KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done,
                    ),
                keyboardActions =
                    KeyboardActions(
                        onDone = {
                            keyboardController?.hide()
                        },
                    ),
                singleLine = false,
                maxLines = 1,
                shape = MaterialTheme.shapes.small,
                colors =
                    TextFieldDefaults.textFieldColors(
                        textColor = ColorPalette.color04,
                        disabledTextColor = ColorPalette.color06,
                        backgroundColor = if (status == PopUpSheetMode.Fullscreen) ColorPalette.color11 else ColorPalette.color12,
                        cursorColor = ColorPalette.color04,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        focusedLabelColor = ColorPalette.color06,
                        unfocusedLabelColor = ColorPalette.color08,
                    ),
            )
            // The overlay row sits at CenterEnd over the field. From left to right it shows the
            // spinner, the status icon and the info icon, then a 14 dp gap.
            Row(
                modifier =
                    Modifier
                        .wrapContentSize()
                        .align(Alignment.CenterEnd),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                if (isCompact && showLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.requiredSize(12.dp),
                        color = ColorPalette.color01,
                        strokeWidth = 2.dp,
                        backgroundColor = ColorPalette.color01.copy(alpha = 0.3f),
                    )
                }

                // The 8 dp spacer is added only together with the icon, so there is no gap when
                // the status has no icon.
                if (drawableRes != null) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Image(
                        painter = painterResource(drawableRes),
                        contentDescription = "status icon",
                        modifier = Modifier.requiredSize(12.dp),
                    )
                }

                // The icon condition matches the info line below (Compact, focused, non-blank
                // infoText), so both show and hide together.
                if (isCompact && isFlagSet(isFocused) && !infoText.isNullOrBlank()) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Image(
                        painter = painterResource(R.drawable.ic_info),
                        contentDescription = "info icon",
                        modifier = Modifier.requiredSize(12.dp),
                    )
                }

                Spacer(modifier = Modifier.width(14.dp))
            }
        }

        if (isCompact && isFlagSet(isFocused) && !infoText.isNullOrBlank()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = infoText,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp),
                color = ColorPalette.color292,
                fontSize = 10.sp,
            )
        }

        // Unlike the date field, this error line shows for Standard as well as Expanded. The color
        // falls back to getDefaultTextColor when errorColor is null.
        if ((status is PopUpSheetMode.Expanded || status is PopUpSheetMode.Standard) && !errorText.isNullOrBlank()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = errorText,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp),
                color = errorColor ?: ColorPalette.getDefaultTextColor(),
                fontSize = 10.sp,
            )
        }
    }
}

/**
 * Passes state and flag straight to setVisible.
 */
fun setStateFlag(
    state: MutableState<Boolean>,
    flag: Boolean,
) {
    setVisible(state, flag)
}

/**
 * Reads the value directly; the number field uses it to supply the TextField's value, which
 * subscribes that composition to the state.
 */
fun getStateText(state: MutableState<String>): String = state.value

/**
 * Returns readFlag3's result for the same state.
 */
fun getStateFlag(state: MutableState<Boolean>): Boolean = readFlag3(state)

/**
 * Writing state.value triggers recomposition of any composable that read it.
 */
fun setStateText(
    state: MutableState<String>,
    text: String,
) {
    state.value = text
}

/**
 * Passes both arguments unchanged to setBooleanState3.
 */
fun setStateFlagValue(
    state: MutableState<Boolean>,
    flag: Boolean,
) {
    setBooleanState3(state, flag)
}

fun getStateFlagValue(state: MutableState<Boolean>): Boolean = state.value

/**
 * getText3, defined near the end of this file, returns getter.value, so this is a direct read.
 */
fun getStateTextValue(state: MutableState<String>): String = getText3(state)

fun setFlagState2(
    state: MutableState<Boolean>,
    flag: Boolean,
) {
    state.value = flag
}

/**
 * Forwards to setText3, defined near the end of this file, which assigns state.value.
 */
fun setTextState(
    state: MutableState<String>,
    text: String,
) {
    setText3(state, text)
}

/**
 * Used by the number field to gate its info icon and info text on focus.
 */
fun isFlagSet(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Returns isFlagSet2's result; it does not call isFlagSet above.
 */
fun isFlagSetValue(state: MutableState<Boolean>): Boolean {
    return isFlagSet2(state)
}

fun setFlagSet(
    state: MutableState<Boolean>,
    flag: Boolean,
) {
    state.value = flag
}

/**
 * Delegates to setFlagState4, unlike setFlagSet just above, which writes the value itself.
 */
fun setFlagSetValue(
    state: MutableState<Boolean>,
    flag: Boolean,
) {
    setFlagState4(state, flag)
}

/**
 * Custom single-line field built on BasicTextField. The label floats: it shows as a small 8 sp
 * caption above the text while the field is focused or not empty, and as an inline placeholder
 * otherwise. The field writes straight into the caller's textState. Trailing overlays show a
 * spinner, a clear button, a status icon and an info icon, with info, error and helper lines
 * below.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CommonMansionBasicTextField(
    label: String,
    textState: MutableState<String> = mutableStateOf(""),
    onValueChange: (String) -> Unit = {},
    onFocusLost: (String) -> Unit = {},
    status: FieldStatus = FieldStatus.Default,
    helperText: String = "",
    infoText: String = "",
    errorText: String = "",
    messageColor: Color ?= null,
    isSelected: Boolean = false,
    showHelper: Boolean = false,
    showClear: Boolean = false,
    keyboardType: KeyboardType = KeyboardType.Text,
    leadingContent: @Composable (() -> Unit)? = null,
    trailingContent: @Composable (() -> Unit)? = null,
    contentDescription: String = ""
) {
    // Only used to hide the soft keyboard when the IME Done action fires.
    val composer = LocalSoftwareKeyboardController.current

    // Set until the first focus event has been consumed
    var hasFocus by remember { mutableStateOf(true) }
    // toggle holds the real focus state once the first callback has been swallowed. It drives the
    // floating label, the clear button and the info icon and text.
    var toggle by remember { mutableStateOf(false) }
    // Property delegation onto the remembered textState means each write to textVal writes the
    // caller's own MutableState object.
    var textVal by remember { textState }

    // Success, Error and Locked each have an icon; Default and Inactive have none.
    val statusIcon = when (status) {
        is FieldStatus.Success -> R.drawable.ic_success
        is FieldStatus.Error -> R.drawable.ic_error
        is FieldStatus.Locked -> R.drawable.ic_lock
        is FieldStatus.Default, FieldStatus.Inactive -> null
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier


    ) {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier

        ) {
            // The text field is fixed at 40 dp high. The semantics modifier sets
            // contentDescription for accessibility services from the parameter, which is empty by
            // default.
            BasicTextField(
                value = textVal,
                onValueChange = { value ->
                    textVal = value
                    onValueChange(textVal)
                },
                modifier = Modifier
                    .semantics { this.contentDescription = contentDescription }
                    .height(40.dp)
                    .onFocusChanged { focus ->
                        when {
                            hasFocus -> hasFocus = false
                            else -> {
                                // Every focus event after the first lands here; losing focus hands
                                // the current text to onFocusLost.
                                toggle = focus.isFocused
                                if (!focus.isFocused) {
                                    onFocusLost(textVal)
                                }
                            }
                        }
                    }
                    .padding(horizontal = 0.dp)
                    .fillMaxWidth(),
                enabled = status != FieldStatus.Locked && status != FieldStatus.Inactive,
                singleLine = true,
                textStyle = TextStyle(
                    color = ColorPalette.color57
                ),
                keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(
                    onDone = { composer?.hide() }
                ),
                decorationBox = { innerTextField ->
                    Box(
                        Modifier
                            .background(
                                color =
                                if (status == FieldStatus.Locked) ColorPalette.color54 else ColorPalette.color53,
                                shape = MaterialTheme.shapes.small
                            )
                            .padding(horizontal = 12.dp),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // decorationBox draws the background and label around innerTextField, so
                        // the label and the leading and trailing content sit inside the rounded,
                        // tinted shape.
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // When leading content is present, the text column gets an 8 dp start
                            // inset so the label and text do not touch it.
                            leadingContent?.invoke()
                            Column(
                                modifier = Modifier.padding(start = if (leadingContent == null) 0.dp else 8.dp)
                            ) {
                                // The caption and the inline placeholder use complementary
                                // conditions, so exactly one form of the label is drawn at a time.
                                // For example, an empty, unfocused field shows only the 10 sp
                                // placeholder.
                                if (toggle || textVal.isNotEmpty()) {
                                    Text(
                                        label,
                                        style = AppTypography.latoBold10.copy(
                                            color = ColorPalette.color44,
                                            fontSize = 8.sp,
                                            fontFamily = FontFamily(Font(R.font.lato, FontWeight.W400))
                                        )
                                    )
                                }
                                Row(
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    if (!toggle && textVal.isEmpty()) {
                                        Text(
                                            label,
                                            style = AppTypography.latoBold10.copy(
                                                color = ColorPalette.color30,
                                                fontFamily = FontFamily(Font(R.font.lato, FontWeight.W400))
                                            )
                                        )
                                    }
                                    // The inner field is drawn after the inline label in the same
                                    // row, followed by any trailing content.
                                    innerTextField()
                                    trailingContent?.invoke()
                                }
                            }
                        }
                    }
                }
            )


            // This overlay row is aligned to the right edge of the box, over the decorated field.
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.CenterEnd),
                verticalAlignment = Alignment.Top,
            ) {
                // The spinner is tied to isSelected and shows only in Default status.
                if (status is FieldStatus.Default && isSelected) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .requiredSize(12.dp),
                        color = ColorPalette.color01,
                        strokeWidth = 2.dp,
                        backgroundColor = ColorPalette.color01.copy(alpha = 0.3f)
                    )
                }
                // The clear icon appears only while focused with showClear set. indication = null
                // draws no ripple when it is tapped.
                if (toggle && showClear) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Image(
                        painter = painterResource(id = R.drawable.ic_clear),
                        contentDescription = "clear icon",
                        modifier = Modifier.requiredSize(12.dp).clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // Clearing writes an empty string into the caller's state and reports
                            // it through onValueChange, the same way typing does.
                            textVal = ""
                            onValueChange(textVal)
                        }
                    )
                }
                if (statusIcon != null) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Image(
                        painter = painterResource(id = statusIcon),
                        contentDescription = "status icon",
                        modifier = Modifier.requiredSize(12.dp)
                    )
                }
                // The info icon needs Default status, focus, non-blank infoText and typed text. It
                // shares this condition with the info line below.
                if (status is FieldStatus.Default && toggle && infoText.isNotBlank() && textVal.isNotEmpty()) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Image(
                        painter = painterResource(id = R.drawable.ic_info),
                        contentDescription = "info icon",
                        modifier = Modifier.requiredSize(12.dp)
                    )
                }

                Spacer(modifier = Modifier.width(14.dp))
            }
        }

        if (status is FieldStatus.Default && toggle && infoText.isNotBlank() && textVal.isNotEmpty()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = infoText,
                modifier = Modifier.fillMaxWidth().padding(start = 12.dp),
                color = ColorPalette.infoTextColor,
                fontSize = 10.sp
            )
        }

        // Since && binds tighter than ||, this reads as (Error and non-blank) or (Inactive and
        // non-blank). With no messageColor the error line uses color12.
        if (status is FieldStatus.Error && errorText.isNotBlank() || status is FieldStatus.Inactive && errorText.isNotBlank()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = errorText,
                modifier = Modifier.fillMaxWidth().padding(start = 12.dp),
                fontSize = 10.sp,
                color = messageColor ?: ColorPalette.color12
            )
        }

        // The helper line shows only while the text and errorText are both empty. It does not
        // check status or focus.
        if (showHelper && textVal.isEmpty() && errorText.isEmpty()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = helperText,
                modifier = Modifier.fillMaxWidth().padding(start = 12.dp),
                color = ColorPalette.helperTextColor,
                fontSize = 10.sp
            )
        }
    }

}

/**
 * Password field on Material TextField. onFocusLost fires on every focus loss after the first
 * callback. The eye icon flips masking. The status maps to a success or error icon, and Navigate
 * with non-blank supportingText adds a message below.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun MansionPasswordTextField(
    label: String,
    value: String = "",
    onValueChange: (String) -> Unit,
    onFocusLost: (String) -> Unit = {},
    status: PopUpSheetAction = PopUpSheetAction.Dismiss,
    supportingText: String = "",
    supportingTextColor: Color? = null
) {
    // hasBeenFocused swallows the first onFocusChanged callback. Unlike the other fields, this one
    // keeps no focus state of its own.
    var hasBeenFocused by remember { mutableStateOf(true) }
    // inputValue starts from value and is not re-synced when the caller later passes a different
    // value.
    var inputValue by remember { mutableStateOf(value) }
    // True means the text is masked: below, true selects PasswordVisualTransformation and false
    // shows plain text. The field therefore starts masked.
    var isPasswordVisible by remember { mutableStateOf(true) }
    // Cancel maps to the success icon, Navigate to the error icon, and Dismiss shows nothing.
    val selectorIcon = when (status) {
        is PopUpSheetAction.Cancel -> R.drawable.ic_success
        is PopUpSheetAction.Navigate -> R.drawable.ic_error
        is PopUpSheetAction.Dismiss -> null
    }
    val localFocusManager = LocalSoftwareKeyboardController.current
    Column(modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        Box(contentAlignment = Alignment.TopStart) {
            // Each edit updates the local copy first and then reports the same string to the
            // caller.
            TextField(value = inputValue, onValueChange = {
                inputValue = it
                onValueChange(it)
            }, modifier = Modifier.onFocusChanged { focusState ->
                // Ignore the first focus callback
                if (hasBeenFocused) {
                    hasBeenFocused = false
                } else if (!focusState.isFocused) {
                    onFocusLost(inputValue)
                }
            }.wrapContentHeight().fillMaxWidth(), label = {
                Text(label)
            }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(
                    onDone = { localFocusManager?.hide() }
                ),
                maxLines = 1,
                shape = MaterialTheme.shapes.small, colors = TextFieldDefaults.textFieldColors(
                    textColor = ColorPalette.color04,
                    backgroundColor = ColorPalette.color12,
                    cursorColor = ColorPalette.color04,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    focusedLabelColor = ColorPalette.color06,
                    unfocusedLabelColor = ColorPalette.color08
                ), visualTransformation = if (isPasswordVisible) PasswordVisualTransformation() else VisualTransformation.None)
            Row(modifier = Modifier.wrapContentSize().align(Alignment.CenterEnd),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                // While masked, the Visibility icon is shown; tapping flips isPasswordVisible,
                // which swaps both the icon and the visual transformation on the next composition.
                Icon(imageVector = if (isPasswordVisible) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                    contentDescription = "show/hide password",
                    modifier = Modifier.requiredSize(12.dp).clickable {
                        isPasswordVisible = !isPasswordVisible
                    }, tint = ColorPalette.color08)
                // The 8 dp spacer and status image are added only for Cancel and Navigate, the two
                // statuses with an icon.
                selectorIcon?.let {
                    Spacer(modifier = Modifier.width(8.dp))
                    Image(painter = painterResource(it), contentDescription = "status icon", modifier = Modifier.requiredSize(12.dp))
                }
                Spacer(modifier = Modifier.width(14.dp))
            }
        }
        // Only Navigate shows supportingText. The color falls back to getErrorTextColor.
        if (status is PopUpSheetAction.Navigate && supportingText.isNotBlank()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(modifier = Modifier.fillMaxWidth().padding(start = 12.dp),
                fontSize = 10.sp,
                text = supportingText,
                color = supportingTextColor ?: ColorPalette.getErrorTextColor())
        }
    }
}

/**
 * Phone input: a 120 dp country-code box with a searchable dropdown, beside a floating-label
 * number field. Each callback receives the selected CountryPhoneInfo together with the current
 * number. getIdentifier looks up drawables by name, which the Android lint check DiscouragedApi
 * reports, so that check is suppressed.
 */
@SuppressLint("DiscouragedApi")
@Composable
fun CommonMansionMobileNumberTextField(
    onFocusLost: (CountryPhoneInfo, String) -> Unit = { _, _ -> },
    onCountrySelected: (CountryPhoneInfo, String) -> Unit = { _, _ -> },
    onPhoneChanged: (CountryPhoneInfo, String) -> Unit = { _, _ -> },
    sheetMode: PopUpSheetMode = PopUpSheetMode.Compact,
    errorText: String = "",
    initialPhone: String = ""
) {
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // ignoreFirstFocusEvent swallows the initial focus report. isFocused2 then holds the phone
    // field's real focus for the floating label.
    var ignoreFirstFocusEvent by remember { mutableStateOf(true) }
    var isFocused2 by remember { mutableStateOf(false) }
    var isDropdownExpanded by remember { mutableStateOf(false) }
    // getCountries runs once, on first composition; the list is kept across recompositions.
    var countries by remember { mutableStateOf(getCountries(context)) }
    var phone by remember { mutableStateOf(initialPhone) }
    var searchText by remember { mutableStateOf("") }
    // Until the user picks a country, this hard-coded CountryPhoneInfo is the selection shown in
    // the box and passed to the callbacks.
    var selectedCountry by remember { mutableStateOf(CountryPhoneInfo("China", "+86", "11", "11")) }

    val interactionSource = remember { MutableInteractionSource() }
    // Hidden shows success, Fullscreen shows lock and Expanded shows error; Compact and Standard
    // show no icon.
    val statusIconRes = when (sheetMode) {
        is PopUpSheetMode.Hidden -> R.drawable.ic_success
        is PopUpSheetMode.Compact, PopUpSheetMode.Standard -> null
        is PopUpSheetMode.Fullscreen -> R.drawable.ic_lock
        is PopUpSheetMode.Expanded -> R.drawable.ic_error
    }

    val containerWidth = 120.dp

    // Safe resource ID lookup

    val countrynameStr = selectedCountry.countryName.lowercase()
        .replace(".", "")
        .replace(" ", "_")
        .replace("-", "_")

    // Flag drawables are found by name from the country name: lowercased, with dots removed and
    // spaces and hyphens turned into underscores. "St. Lucia" becomes "st_lucia", and
    // "Guinea-Bissau" becomes "guinea_bissau".
    val flagResIdDrawable = "@drawable/ic_country_$countrynameStr"
    // getIdentifier returns 0 when no matching resource exists, and the Image below then falls
    // back to ic_invalid_default.
    val flagResId = context.resources.getIdentifier(
        flagResIdDrawable,
        "drawable",
        context.packageName
    )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // ── Country code dropdown ──────────────────────
        Box(
            modifier = Modifier
                .height(40.dp)
                .width(containerWidth)
                .background(
                    ColorPalette.color12,
                    RoundedCornerShape(4.dp)
                )
                .padding(horizontal = 12.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) {
                    // A tap toggles the dropdown and asks for the soft keyboard, which the search
                    // field inside the menu uses. The clickable has no ripple because indication
                    // is null.
                    keyboardController?.show()
                    isDropdownExpanded = !isDropdownExpanded
                },
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {


                Image(
                    painter = painterResource(
                        if (flagResId != 0) flagResId
                        else R.drawable.ic_invalid_default
                    ),
                    contentDescription = "country icon",
                    modifier = Modifier.requiredSize(12.dp)
                )

                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The box shows a small caption above the selected phone code, followed by a
                    // dropdown arrow.
                    Text(
                        text = stringResource(id = R.string.registration_int_code),
                        color = ColorPalette.color06,
                        style = AppTypography.latoRegular8
                    )
                    Text(
                        text = selectedCountry.phoneCode,
                        style = AppTypography.latoRegular12
                    )
                }

                Image(
                    painter = painterResource(R.drawable.ic_dropwdown),
                    contentDescription = "dropdown icon",
                    modifier = Modifier.requiredSize(12.dp)
                )
            }

            // The menu is capped at 256 dp high and scrolls beyond that. Dismissing it also clears
            // the search text, so the next open lists every country.
            DropdownMenu(
                expanded = isDropdownExpanded,
                onDismissRequest = {
                    isDropdownExpanded = false
                    searchText = ""
                },
                modifier = Modifier.sizeIn(maxHeight = 256.dp)
            ) {
                // This item exists only to host the search field inside the menu; its onClick does
                // nothing, so tapping around the field does not close the menu.
                DropdownMenuItem(
                    onClick = { },
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                ) {
                    OutlinedTextField(
                        value = searchText,
                        onValueChange = { searchText = it },
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth(),

                        placeholder = {
                            Text(
                                text = stringResource(id = R.string.registration_search),
                                style = AppTypography.latoRegular10,
                                color = ColorPalette.color04,
                                modifier = Modifier.padding(0.dp, 0.dp, 8.dp, 0.dp),
                            )
                        },
                        textStyle = AppTypography.latoRegular10,
                        leadingIcon = {
                            Image(
                                painter = painterResource(R.drawable.ic_search),
                                contentDescription = stringResource(id = R.string.content_desc_search_icon),
                                modifier = Modifier
                                    .size(12.dp)
                            )
                        },
                        colors = OutlinedTextFieldDefaults.colors(
                            unfocusedBorderColor = ColorPalette.color03,
                            focusedBorderColor = ColorPalette.color03,
                            unfocusedContainerColor = ColorPalette.color12,
                            focusedContainerColor = ColorPalette.color12,
                            cursorColor = ColorPalette.color10,
                        ),
                        shape = RoundedCornerShape(4.dp),
                        singleLine = true
                    )
                }

                // A "no results" row appears when no country name or phone code contains
                // searchText, ignoring case. It uses the same test as the filter below.
                if (countries.none {
                        it.countryName.contains(searchText, ignoreCase = true) ||
                                it.phoneCode.contains(searchText, ignoreCase = true)
                    }) {
                    DropdownMenuItem(
                        onClick = { }
                    ) {
                        Text(
                            text = stringResource(id = R.string.registration_no_results),
                            color = ColorPalette.color04,
                            style = AppTypography.latoRegular8,
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
                        )
                    }
                }

                // A case-insensitive substring match on the name or the code, so typing "+8" keeps
                // every code containing "+8". With no search text every country is listed, because
                // contains with an empty string is true.
                countries.filter {
                    it.countryName.contains(searchText, ignoreCase = true)
                            || it.phoneCode.contains(searchText, ignoreCase = true)
                }.forEach { country ->
                    val countryCode = country.countryName.lowercase()
                        .replace(".", "")
                        .replace(" ", "_")
                        .replace("-", "_")
                    val flagResIdDrawable = "@drawable/ic_country_$countryCode"
                    // Each row resolves its flag by the same name scheme as the selected-country
                    // flag above.
                    val flagResId = context.resources.getIdentifier(
                        flagResIdDrawable,
                        "drawable",
                        context.packageName
                    )
                    // Picking a country also clears the typed number, so onCountrySelected always
                    // receives the new country with an empty phone string.
                    DropdownMenuItem(
                        onClick = {
                            selectedCountry = country
                            searchText = ""
                            phone = ""
                            isDropdownExpanded = false
                            onCountrySelected?.invoke(country, phone)
                        }
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(id = flagResId),
                                contentDescription = country.countryName,
                                modifier = Modifier
                                    .size(12.dp)
                                    .clip(RoundedCornerShape(4.dp))
                            )
                            Spacer(Modifier.width(8.dp))
                            // The row text is the country name and the phone code joined by a
                            // space.
                            Text(
                                "${country.countryName} ${country.phoneCode}",
                                color = ColorPalette.color09,
                                style = AppTypography.latoRegular10,
                                modifier = Modifier
                            )
                        }
                    }
                }
            }
        }
        Spacer(modifier = Modifier.width(12.dp))
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box {
                // Any text the IME sends is accepted; KeyboardType.Number only chooses the keypad.
                // Each edit reports the current country and the new number to onPhoneChanged.
                BasicTextField(
                    value = phone,
                    onValueChange = {
                        phone = it
                        onPhoneChanged(selectedCountry, phone)
                    },
                    modifier = Modifier
                        .height(40.dp)
                        .onFocusChanged { focusState ->
                            if (ignoreFirstFocusEvent) {
                                ignoreFirstFocusEvent = false
                            } else {
                                // After the first callback, isFocused2 follows focus, and losing
                                // it passes the country and number to onFocusLost.
                                isFocused2 = focusState.isFocused
                                if (!focusState.isFocused) {
                                    onFocusLost?.invoke(selectedCountry, phone)
                                }
                            }
                        }
                        .padding(horizontal = 0.dp)
                        .fillMaxWidth(),
                    enabled = sheetMode != PopUpSheetMode.Fullscreen,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,       // shows numeric keypad
                        imeAction = ImeAction.Done                // shows “Done” button
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            // Hide the keyboard
                            keyboardController?.hide()            // closes the soft keyboard
                        }
                    ),
                    singleLine = true,
                    decorationBox = { innerTextField ->
                        Box(
                            modifier = Modifier
                                .background(
                                    color = ColorPalette.color12,
                                    shape = MaterialTheme.shapes.small
                                )
                                .padding(horizontal = 12.dp),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            Column {
                                // The same floating-label rule as the basic field applies: an 8 sp
                                // caption while focused or non-empty, otherwise a 12 sp inline
                                // label before the text.
                                if (isFocused2 || phone.isNotEmpty()) {
                                    Text(
                                        text = stringResource(id = R.string.registration_phone_number_label),
                                        color = ColorPalette.color06,
                                        fontSize = 8.sp
                                    )
                                }
                                Row(
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    if (!isFocused2 && phone.isEmpty()) {
                                        Text(
                                            text = stringResource(id = R.string.registration_phone_number_label),
                                            color = ColorPalette.color08,
                                            fontSize = 12.sp
                                        )
                                    }
                                    innerTextField()
                                }
                            }
                        }
                    }
                )
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.CenterEnd),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The status icon overlays the right edge of the phone field, followed by a 14
                    // dp spacer.
                    statusIconRes?.let {
                        Image(
                            painter = painterResource(it),
                            contentDescription = "status icon",
                            modifier = Modifier.requiredSize(12.dp)
                        )
                    }
                    Spacer(modifier = Modifier.width(14.dp))
                }
            }
            // The error line shows only in Expanded mode with non-blank errorText and always uses
            // errorColor. wrapContentWidth keeps it only as wide as its text.
            if (sheetMode is PopUpSheetMode.Expanded && errorText.isNotBlank()) {
                Spacer(Modifier.height(4.dp))
                Text(
                    text = errorText,
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(start = 12.dp),
                    color = ColorPalette.errorColor,
                    fontSize = 10.sp
                )
            }
        }
    }
}

/**
 * Variant of the text field whose TextField uses wrapContentSize instead of filling the width, so
 * it takes its own measured size. The caller's modifier goes on the outer box. State handling,
 * first-focus skipping, status icons and message lines match MansionNumberOnlyTextField, except
 * that input is not filtered.
 */
@Composable
fun MansionResizableTextField(
    label: String,
    state: MutableState<String> = mutableStateOf(""),
    onValueChange: (String) -> Unit = {},
    onFocusLost: (String) -> Unit = {},
    status: PopUpSheetMode = PopUpSheetMode.Compact,
    infoText: String = "",
    errorText: String = "",
    errorColor: Color? = null,
    isLoading: Boolean = false,
    leadingIcon: (@Composable () -> Unit)? = null,
    modifier: Modifier
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // prevfrage starts true and is cleared by the first focus callback. focusState records real
    // focus from then on.
    val prevfrage = remember { mutableStateOf(true) }
    val focusState = remember { mutableStateOf(false) }
    // Like the number field, this keeps the first MutableState passed in; writes below go to that
    // object and so reach the caller.
    val textState = remember { state }
    val iconRes = when (status) {
        is PopUpSheetMode.Hidden -> R.drawable.ic_success
        is PopUpSheetMode.Expanded -> R.drawable.ic_error
        is PopUpSheetMode.Fullscreen -> R.drawable.ic_lock
        is PopUpSheetMode.Compact, PopUpSheetMode.Standard -> null
    }
    // Computed once per composition, so the info icon and the info text below use the same
    // Compact, focused and non-blank test.
    val showInfoIcon =
        status is PopUpSheetMode.Compact && focusState.value && !infoText.isBlank()

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(contentAlignment = Alignment.TopStart) {
                TextField(
                    value = textState.value,
                    onValueChange = {
                        textState.value = it
                        onValueChange(it)
                    },
                    modifier = Modifier
                        .onFocusChanged { it ->
                            //首次进来无需验证
                            if (prevfrage.value) {
                                prevfrage.value = false
                            } else {
                                // Losing focus after the first callback reports the current text
                                // through onFocusLost.
                                focusState.value = it.isFocused
                                if (!it.isFocused) {
                                    onFocusLost(textState.value)
                                }
                            }
                        }
                        .wrapContentSize(),
                    enabled = status != PopUpSheetMode.Fullscreen && status != PopUpSheetMode.Standard,
                    label = {
                        Text(
                            text = label,
                            modifier = Modifier.wrapContentWidth()
                        )
                    },
                    leadingIcon = leadingIcon,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                    singleLine = false,
                    maxLines = 1,
                    shape = MaterialTheme.shapes.small,
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = ColorPalette.color04,
                        disabledTextColor = ColorPalette.color06,
                        backgroundColor = if (status == PopUpSheetMode.Fullscreen)
                            ColorPalette.color11
                        else ColorPalette.color12,
                        cursorColor = ColorPalette.color04,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        focusedLabelColor = ColorPalette.color06,
                        unfocusedLabelColor = ColorPalette.color08
                    )
                )
                Row(
                    modifier = Modifier.wrapContentSize().align(Alignment.CenterEnd),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {

                    // 添加加载指示器和验证图标
                    if (status is PopUpSheetMode.Compact && isLoading) {
                        // The spinner shows only in Compact mode while isLoading is true.
                        CircularProgressIndicator(
                            modifier = Modifier
                                .requiredSize(12.dp),
                            color = ColorPalette.color01,
                            strokeWidth = 2.dp,
                            backgroundColor = ColorPalette.color01.copy(alpha = 0.3f)
                        )
                    }

                    // Hidden, Expanded and Fullscreen each add an 8 dp gap and their icon; Compact
                    // and Standard add nothing.
                    if (iconRes != null) {
                        Spacer(Modifier.width(8.dp))
                        Image(
                            painter = painterResource(id = iconRes),
                            contentDescription = "status icon",
                            modifier = Modifier
                                .requiredSize(12.dp),
                        )
                    }

                    if (showInfoIcon) {
                        Spacer(Modifier.width(8.dp))
                        Image(
                            painter = painterResource(id = R.drawable.ic_info),
                            contentDescription = "info icon",
                            modifier = Modifier
                                .requiredSize(12.dp)
                        )
                    }
                    Spacer(Modifier.width(14.dp))
                }
            }

            if (status is PopUpSheetMode.Compact && focusState.value && !infoText.isBlank()) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = infoText,
                    color = ColorPalette.color292,
                    fontSize = 10.sp,
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(start = 12.dp)
                )
            }

            // 显示错误信息
            if (status is PopUpSheetMode.Expanded && errorText.isNotBlank()) {
                // Only Expanded shows errorText. The color falls back to getFallbackColor when
                // errorColor is null.
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = errorText,
                    color = errorColor ?: ColorPalette.getFallbackColor(),
                    fontSize = 10.sp,
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(start = 12.dp)
                )
            }
        }
    }
}

// Password text field with a floating label, a show/hide toggle, an optional clear button
// and a status icon with hint and error texts below it.
@Composable
fun CommonMansionPasswordBasicTextField(
    label: String,
    textFieldValue: String = "",
    onValueChange: (String) -> Unit,
    isCloseFocus: (String) -> Unit = {},
    actionIconVisibility: PopUpSheetAction = PopUpSheetAction.Dismiss,
    supportHintText: String = "",
    actionIconColor: Color? = null,
    errorText: String = "",
    focusErrorState: Boolean = false,
    isShowClearBtn: Boolean = false,
    contentDesc: String = ""
) {
    val customColor = ColorPalette
    // start swallows the first focus callback, isFocused then follows focus, and value is a local
    // copy of the text.
    val start = remember { mutableStateOf(true) }
    val isFocused = remember { mutableStateOf(false) }
    // remember has no key, so later changes to textFieldValue do not reach the field; the local
    // state is the source of the shown text.
    val value = remember { mutableStateOf(textFieldValue) }
    // True means masked: hideAndShowPwd below picks PasswordVisualTransformation when it is true.
    val passwordVisibility = remember { mutableStateOf(true) }
    val keyboard = LocalSoftwareKeyboardController.current
    val failedIcon = R.drawable.ic_error
    val successIcon = R.drawable.ic_success
    // Navigate shows the error icon, Cancel the success icon, and Dismiss none.
    val actionIcon = when (actionIconVisibility) {
        is PopUpSheetAction.Navigate -> {
            failedIcon
        }
        is PopUpSheetAction.Cancel -> {
            successIcon
        }
        is PopUpSheetAction.Dismiss -> {
            null
        }
    }
    // Modifiers
    val modifier = Modifier
        .semantics {
            this.contentDescription = contentDesc
        }
        .height(40.dp)
        .onFocusChanged { focusState ->
            // The first focus event is ignored
            if (start.value) {
                start.value = false
            } else {
                // Every focus change after the first updates isFocused. A loss passes the current
                // text to isCloseFocus.
                isFocused.value = focusState.isFocused
                if (!focusState.isFocused) {
                    isCloseFocus(value.value)
                }
            }
        }
        .padding(horizontal = 0.dp)
        .fillMaxWidth()

    // The transformation only changes what is drawn; value.value and the callbacks always carry
    // the real characters.
    val hideAndShowPwd =
        if (passwordVisibility.value) {
            PasswordVisualTransformation()
        } else {
            VisualTransformation.None
        }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // The modifier built above supplies the semantics, 40 dp height and focus handling for
            // this field.
            BasicTextField(
                value = value.value,
                onValueChange = {
                    value.value = it
                    onValueChange(value.value)
                },
                modifier = modifier,
                textStyle = TextStyle(color = customColor.color04),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = {
                    keyboard?.hide()
                }),
                singleLine = true,
                visualTransformation = hideAndShowPwd,
                decorationBox = {
                    Box(modifier = Modifier
                        .background(
                            color = customColor.color12,
                            shape = MaterialTheme.shapes.small
                        )
                        .padding(horizontal = 12.dp), contentAlignment = Alignment.CenterStart) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Label
                            if (isFocused.value || value.value
                                    .isNotEmpty()
                            ) {
                                // The 8 sp label above the text and the 12 sp inline label use
                                // complementary conditions, so exactly one is shown.
                                Text(
                                    text = label,
                                    color = customColor.color06,
                                    fontSize = 8.sp
                                )
                            }
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                if (isFocused.value.not() && value.value
                                        .isEmpty()
                                ) {
                                    Text(
                                        text = label,
                                        color = customColor.color08,
                                        fontSize = 12.sp
                                    )
                                }
                                // it is the inner text field supplied by decorationBox; it follows
                                // the inline label in the row.
                                it()

                            }
                        }
                    }

                })

            // Visibility toggle, clear button and status icon
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.CenterEnd),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The icon matches the masking state: Visibility while masked and VisibilityOff
                // while plain.
                val imageVector = if (passwordVisibility.value.not()) {
                    Icons.Filled.VisibilityOff
                } else {
                    Icons.Filled.Visibility
                }
                val hideAndShowPwdSize = 12.dp
                Icon(
                    imageVector = imageVector,
                    contentDescription = "show/hide password",
                    modifier = Modifier
                        .requiredSize(hideAndShowPwdSize)
                        .clickable {
                            // Flipping the flag swaps both the icon and hideAndShowPwd on the next
                            // composition.
                            passwordVisibility.value = !passwordVisibility.value
                        },
                    tint = customColor.color08
                )

                // The clear button needs focus and isShowClearBtn. Tapping it empties the local
                // text and reports the empty string through onValueChange.
                if (isFocused.value && isShowClearBtn) {
                    Spacer(Modifier.width(8.dp))
                    val interactionSource = remember {
                        MutableInteractionSource()
                    }
                    Image(
                        painter = painterResource(id = R.drawable.ic_clear),
                        contentDescription = "clear icon",
                        modifier = Modifier
                            .requiredSize(12.dp)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null
                            ) {
                                value.value = ""
                                onValueChange(value.value)
                            }
                    )
                }
                // The status icon appears last among the trailing icons, before the closing 14 dp
                // spacer.
                if (actionIcon != null) {
                    Spacer(Modifier.width(8.dp))
                    Image(
                        painter = painterResource(id = actionIcon),
                        contentDescription = "status icon",
                        modifier = Modifier.requiredSize(12.dp)
                    )
                }
                Spacer(Modifier.width(14.dp))
            }
        }
        // Hint text composable
        if (actionIconVisibility is PopUpSheetAction.Navigate && supportHintText.isNotBlank()) {
            // The hint line shows only for Navigate with a non-blank supportHintText; its color
            // falls back to errorHintColor.
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = supportHintText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp),
                color = actionIconColor ?: customColor.errorHintColor,
                fontSize = 10.sp
            )
        }
        // Error text
        if (focusErrorState && value.value.isEmpty() && supportHintText.isEmpty()) {
            // errorText shows only when focusErrorState is set, no text has been typed and
            // supportHintText is empty, so the hint line and this line can never both be shown.
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = errorText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp),
                color = customColor.color07,
                fontSize = 10.sp
            )
        }
    }
}

/**
 * Snack bar that appears with an animation and calls onTimeout after timeoutMillis unless visible
 * changes first. The event picks the icon and background color. The inner content receives the
 * timer holder as well as the close callback.
 */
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
    // A coroutine scope tied to this composable, not to the effect below, so the timer coroutine
    // outlives an effect restart until it is cancelled.
    val scope = rememberCoroutineScope()
    // Job of the pending auto-dismiss timer, shared with the snack bar content
    val timeout = remember { Ref.ObjectRef<Job>() }

    // Hide maps to info, Swipe to warning, Click to success and Show to error, for both the icon
    // and the matching surface color.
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

    // Keyed on visible: every change cancels the pending timer, and a switch to true starts a new
    // one that calls onTimeout after timeoutMillis (5000 ms by default). The timer runs in the
    // scope from rememberCoroutineScope, not the effect's own, so it is cancelled here explicitly.
    LaunchedEffect(visible) {
        timeout.element?.cancel()
        if (visible) {
            timeout.element = scope.launch {
                delay(timeoutMillis)
                onTimeout()
            }
        }
    }

    // initialOffsetY = { it } starts the bar one full height below its place. A 60 px bar slides
    // up from 60 px lower, and exit mirrors this. With slideEnter false it fades instead.
    val enter = when (slideEnter) {
        true -> slideInVertically(initialOffsetY = { it })
        else -> fadeIn()
    }

    val exit = when (slideEnter) {
        true -> slideOutVertically(targetOffsetY = { it })
        else -> fadeOut()
    }

    AnimatedVisibility(
        visible = visible,
        enter = enter,
        exit = exit
    ) {
        // The caller's modifier is applied to the surface, which is additionally stretched to full
        // width with 8 dp of padding.
        Surface(
            modifier = modifier
                .fillMaxWidth()
                .padding(8.dp),
            shape = MaterialTheme.shapes.small,
            color = color,
        ) {
            // The call returns a composable function that is invoked at once with the trailing (),
            // so the content is built from these arguments and drawn in place.
            MansionSnackBarContent(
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
            )()
        }
    }
}

/**
 * setFlagSet, defined above, assigns state.value directly, so this is a plain write.
 */
fun updateFlag(state: MutableState<Boolean>, value: Boolean) {
    setFlagSet(state, value)
}

fun readFlag(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Snack bar laid out with ConstraintLayout, with an icon, a label and message column, a tappable
 * text button and an optional close icon. Its timer runs through snackBarTimeout with
 * onAutoDismiss. Taps on the button or the close icon cancel the timer before calling their
 * callback.
 */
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
    // timeoutJob holds the running timer so later visibility changes and button taps can cancel
    // it.
    var timeoutJob by remember { mutableStateOf<Job?>(null) }

    // Launch auto-dismiss timer when visible becomes true
    LaunchedEffect(visible) {
        // Cancelling first means toggling visible quickly never leaves two timers running.
        timeoutJob?.cancel()
        if (visible) {
            timeoutJob = scope.launch { snackBarTimeout(onAutoDismiss) }
        }
    }

    // With animatedVisibility false it appears and disappears at once. Otherwise slideVertically
    // chooses between a full-height slide and a fade.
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
        // The background color follows the same event mapping as the other snack bars. The last
        // else falls back to the info color.
        ConstraintLayout(
            modifier = modifier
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
            // closeIcon is created every time, but it is constrained and drawn only when
            // closeBtnVisibility is true.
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
                    // The icon is pinned to the start and centered vertically.
                    centerVerticallyTo(parent)
                    start.linkTo(parent.start)
                }.padding(start = 8.dp, end = 8.dp)
            )

            // The text group stretches between the icon and the button text
            // (Dimension.fillToConstraints), so long messages wrap instead of pushing the button
            // away.
            Row(
                modifier = Modifier.constrainAs(mainTextGroup) {
                    centerVerticallyTo(parent)
                    start.linkTo(checkmarkImage.end)
                    end.linkTo(buttonText2Ref.start)
                    width = Dimension.fillToConstraints
                }.padding(start = 8.dp, end = 8.dp)
            ) {
                Column {
                    // The label line is skipped when label is null or empty.
                    if (label?.isNotEmpty() == true) {
                        MansionTypography4Text(
                            text = label.orEmpty(),
                            fontSize = MansionFont.BODY_BOLD,
                            color = ColorPalette.palette.textColor()
                        )
                    }
                    // The message is wrapped in a plain AnnotatedString with no spans.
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
                        // The button text attaches to the close icon when one is shown, otherwise
                        // to the parent's end.
                        if (closeBtnVisibility) end.linkTo(closeIcon.start) else end.linkTo(parent.end)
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

            // The 36 dp close icon uses an unbounded 24 dp ripple, which can extend beyond its
            // bounds.
            if (closeBtnVisibility) {
                Image(
                    painter = painterResource(id = R.drawable.ic_clear),
                    contentDescription = "cross ic icon",
                    modifier = Modifier
                        .constrainAs(closeIcon) {
                            centerVerticallyTo(parent)
                            end.linkTo(parent.end)
                        }
                        .size(36.dp)
                        .padding(start = 4.dp, end = 4.dp)
                        .clickable(
                            indication = ripple(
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

/**
 * OTP snack bar in which only boldText within message is bold and tappable. A tap on it cancels
 * the timer and calls onBoldTextClick, while onTimeout fires through snackBarTimeout unless
 * cancelled. The background is a separate box stretched behind the content by constraints.
 */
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

    // Icon and background color share the event mapping used by the other snack bars.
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
        // Cancelling before relaunching means each visible true starts a single fresh timer.
        timeoutJob?.cancel()
        if (visible) {
            timeoutJob = scope.launch { snackBarTimeout(onTimeout) }
        }
    }

    val annotatedString = buildAnnotatedString {
        // indexOf finds the first occurrence only. For message "Didn't get code? Resend" and
        // boldText "Resend", boldStart is 17: "Didn't get code? " is appended plain, then "Resend"
        // bold, then the empty tail from index 23.
        val boldStart = message.indexOf(boldText)
        if (boldStart >= 0) {
            append(message.substring(0, boldStart)) // before bold
            pushStyle(
                SpanStyle(
                    fontWeight = FontWeight.Bold,
                    textDecoration = if (isButtonUnderlined) TextDecoration.Underline else TextDecoration.None
                )
            )
            // The annotation tag marks the range that the click handler looks up. It covers
            // exactly the boldText characters.
            pushStringAnnotation(
                tag = "BOLD_TEXT",
                annotation = boldText
            )
            append(boldText)
            // The two pops close the annotation and then the style, so the text after the bold
            // part is neither bold nor tappable.
            pop()
            pop()
            append(message.substring(boldStart + boldText.length)) // after bold
        } else {
            // If boldText is not found, the whole message is plain and no click can match.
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
        // The caller's modifier goes to the background box, not to this layout.
        ConstraintLayout {
            val (backgroundRef, checkmarkImage, mainTextGroup, closeIcon) = createRefs()

            // Rounded background spanning the whole snackbar
            Box(
                modifier = modifier
                    .constrainAs(backgroundRef) {
                        // Centering on the parent with a height of fillToConstraints stretches the
                        // background to the layout's full height, which the text and its margins
                        // determine.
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
                    // The background has 16 dp horizontal padding, so the 32 dp start margin
                    // places the icon 16 dp inside the colored area. The close icon's 32 dp end
                    // margin works the same way.
                    start.linkTo(parent.start, margin = 32.dp)
                }.padding(start = 8.dp, end = 8.dp)
            )

            Row(
                modifier = Modifier.constrainAs(mainTextGroup) {
                    // The 16 dp top and bottom margins on the text set the height of the layout,
                    // and through fillToConstraints the height of the background.
                    linkTo(top = parent.top, bottom = parent.bottom, topMargin = 16.dp, bottomMargin = 16.dp)
                    start.linkTo(checkmarkImage.end)
                    // With a close icon the text ends at the icon; without one it stops 32 dp from
                    // the parent's end.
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
                                    // The handler asks for annotations covering the tapped offset,
                                    // so only taps inside the bold range reach here. Taps
                                    // elsewhere in the message do nothing.
                                    timeoutJob?.cancel()
                                    onBoldTextClick.invoke()
                                }
                        }
                    )
                }
            }

            // Tapping close cancels the timer first, so onTimeout cannot fire after
            // onCloseButtonClick.
            if (closeBtnVisibility) {
                Image(
                    painter = painterResource(id = R.drawable.ic_clear),
                    contentDescription = "cross ic icon",
                    modifier = Modifier
                        .constrainAs(closeIcon) {
                            centerVerticallyTo(parent)
                            end.linkTo(parent.end, margin = 32.dp)
                        }
                        .size(36.dp)
                        .padding(start = 4.dp, end = 4.dp)
                        .clickable(
                            indication = ripple(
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

/**
 * Flat button with color37 when enabled and color40 when disabled, plus the same optional
 * spinner-before-text layout as the other buttons.
 */
@Composable
fun MansionTertiaryButton(
    modifier: Modifier,
    onActionButtonClick: () -> Unit,
    enabled: Boolean,
    isLoading: Boolean,
    buttonText: String
) {
    val mansionButtonShape = MaterialTheme.shapes.medium
    val mansionColors = androidx.compose.material.ButtonDefaults.buttonColors(
        backgroundColor = ColorPalette.color37,
        disabledBackgroundColor = ColorPalette.color40
    )
    val mansionElevation = androidx.compose.material.ButtonDefaults.elevation(
        defaultElevation = 0.dp,
        pressedElevation = 0.dp,
        disabledElevation = 0.dp,
        hoveredElevation = 0.dp,
        focusedElevation = 0.dp
    )
    
    // The click is wrapped in a lambda that calls onActionButtonClick, with the same effect as
    // passing it directly.
    Button(
        onClick = { onActionButtonClick() },
        modifier = modifier,
        enabled = enabled,
        elevation = mansionElevation,
        shape = mansionButtonShape,
        colors = mansionColors
    ) {
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = ColorPalette.color01,
                strokeWidth = 2.dp,
                backgroundColor = ColorPalette.color01.copy(alpha = 0.3f)
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
        // The text color depends on enabled: color04 normally, color06 at 50 % alpha when
        // disabled. The label is clipped to one line with an ellipsis.
        Text(
            text = buttonText,
            color = if (enabled) ColorPalette.color04 else ColorPalette.color06.copy(alpha = 0.5f),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Hands both arguments to setPhoneInputText.
 */
fun updateText(setter: MutableState<String>, value: String) {
    setPhoneInputText(setter, value)
}

fun getText3(getter: MutableState<String>): String {
    return getter.value
}

/**
 * Flat button with color48 for both states and the latoBold14 label. Like MansionDarkButton,
 * disabling it does not change its fill.
 */
@Composable
fun MansionTextButton(
    modifier: Modifier,
    onActionButtonClick: () -> Unit,
    enabled: Boolean,
    isLoading: Boolean,
    buttonText: String
) {
    val mansionTextButtonShape = MaterialTheme.shapes.medium
    val mansionTextColors = androidx.compose.material.ButtonDefaults.buttonColors(
        backgroundColor = ColorPalette.color48,
        disabledBackgroundColor = ColorPalette.color48
    )
    val mansionTextElevation = androidx.compose.material.ButtonDefaults.elevation(
        defaultElevation = 0.dp,
        pressedElevation = 0.dp,
        disabledElevation = 0.dp,
        hoveredElevation = 0.dp,
        focusedElevation = 0.dp
    )
    
    Button(
        onClick = { onActionButtonClick() },
        modifier = modifier,
        enabled = enabled,
        elevation = mansionTextElevation,
        shape = mansionTextButtonShape,
        colors = mansionTextColors
    ) {
        // isLoading only adds the spinner; it does not block clicks.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = ColorPalette.color01,
                strokeWidth = 2.dp,
                backgroundColor = ColorPalette.color01.copy(alpha = 0.3f)
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
        Text(
            text = buttonText,
            style = AppTypography.latoBold14,
        )
    }
}

/**
 * Returns isFieldEmpty's result for the given state.
 */
fun readFlag4(getter: MutableState<Boolean>): Boolean {
    return isFieldEmpty(getter)
}

/**
 * The write target for setTextState above; it assigns the new text to the state directly.
 */
fun setText3(setter: MutableState<String>, value: String) {
    setter.value = value
}
