package com.vellaria.cn.app.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.vellaria.cn.app.R
import datepicker.CustomSelectableDates
import app.analytics2.DateFormatter
import app.theme.ColorPalette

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
    val colors = ColorPalette
    val isCompact = popUpSheetMode is PopUpSheetMode.Compact
    val isExpandedMode = popUpSheetMode is PopUpSheetMode.Expanded
    val keyboardController = LocalSoftwareKeyboardController.current

    // Starts true so the first onFocusChanged callback, which Compose sends when the modifier is
    // attached, is swallowed and onFocusLost is not reported before the user ever focused the
    // field.
    var expand by remember {
        mutableStateOf(true)
    }
    var isFocused by remember {
        mutableStateOf(false)
    }
    // Seeded once; remember has no key, so a later change to value does not reset the typed text.
    val initialValue = value
    var searchTf by remember {
        mutableStateOf(initialValue)
    }
    // Only days allowed by CustomSelectableDates can be picked. The selection lives in this state
    // and survives recomposition.
    val datePickerState = rememberDatePickerState(
        selectableDates = CustomSelectableDates
    )
    val selectedDateMillis = datePickerState.selectedDateMillis
    val localDate = selectedDateMillis?.let { DateFormatter().toLocalDate2(it) }
    // Shows the picked date, or the typed text while no date is picked.
    val formattedDate = localDate?.let { DateFormatter().formatDate(it.year, it.monthValue -1, it.dayOfMonth) } ?: searchTf

    // Typing is blocked in Fullscreen and Standard modes; every other mode keeps the field
    // editable.
    val isEnabled = popUpSheetMode !=PopUpSheetMode.Fullscreen&&popUpSheetMode!=PopUpSheetMode.Standard
    var isOpen by remember { mutableStateOf(false) }
    val shape = MaterialTheme.shapes.small

    val textFieldTheme = TextFieldDefaults.textFieldColors(
        textColor = colors.getColor04(),
        disabledTextColor = colors.getColor06(),
        backgroundColor = if (popUpSheetMode==PopUpSheetMode.Fullscreen) {
            colors.getColor11()
        }else{
            colors.getColor12()
        },
        cursorColor = colors.getColor04(),
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
        focusedLabelColor = colors.getColor06(),
        unfocusedLabelColor = colors.getColor08())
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
        // Tapping the box opens the date dialog, independent of whether the text field is enabled.
        Box (modifier = Modifier.clickable { isOpen = true },
            contentAlignment=Alignment.TopStart){
            TextField(
                value = formattedDate,
                onValueChange = {
                    searchTf = it
                    onValueChange(searchTf)
                },
                modifier = Modifier
                    .onFocusChanged {
                        // Only the first callback lands here. Every later one updates isFocused
                        // and reports the typed text on blur.
                        if (expand) {
                            expand = false
                        } else {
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
            Row (modifier = Modifier
                .wrapContentSize()
                .align(Alignment.CenterEnd), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start){
                // The spinner is drawn only in Compact mode; other modes ignore loading.
                if(isCompact&& loading){
                    val color= colors.getColor01()
                    CircularProgressIndicator(
                        modifier = Modifier.requiredSize(12.dp),
                        color = color,
                        strokeWidth = 2.dp,
                        backgroundColor = color.copy(alpha = 0.3f)
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                Image(
                    painter = painterResource(id = R.drawable.ic_calendar),
                    contentDescription ="status icon",
                    modifier = Modifier.requiredSize(12.dp)
                )
                // Same condition as the support text below, so the info icon and its text appear
                // and disappear together.
                if(isCompact && isFocused&&supportText.isNotBlank()) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Image(
                        painter = painterResource(id = R.drawable.ic_info),
                        contentDescription ="info icon",
                        modifier = Modifier.requiredSize(12.dp)
                    )
                }
                // Keeps the icons clear of the field's trailing edge, since the row is overlaid on
                // the text field.
                Spacer(modifier = Modifier.width(14.dp))
            }
        }
        if(isCompact&& isFocused&&supportText.isNotBlank()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = supportText, modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp), color = colors.getColor292(), fontSize = 10.sp
            )
        }
        // Error text appears only in Expanded mode. A null errorColor falls back to the palette
        // default.
        if(isExpandedMode&&errorText.isNotBlank()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = errorText, modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp), color =errorColor?: colors.getDefaultErrorColor(), fontSize = 10.sp
            )
        }
        if(isOpen){
            // These colors style the dialog container. The picker inside sets its own colors
            // separately.
            val dialogProperties = DatePickerDefaults.colors(
                containerColor = colors.getColor14(),
                dayInSelectionRangeContainerColor = colors.getColor36()
            )
            DatePickerDialog(
                onDismissRequest = { isOpen = false },
                confirmButton = {
                    showMansionButton(
                        modifier = Modifier
                            .wrapContentWidth()
                            .requiredHeight(48.dp)
                            .padding(end = 8.dp),
                        onClick = {
                            onValueChange(formattedDate)
                            isOpen = false
                        },
                        enabled = true,
                        loading = false,
                        text = stringResource(id = R.string.select)
                    )
                },
                dismissButton = {
                    showMansionButton(
                        modifier = Modifier
                            .wrapContentWidth()
                            .requiredHeight(48.dp),
                        onClick = { isOpen = false },
                        enabled= true,
                        loading= false,
                        text = stringResource(id = R.string.cancel),
                    )                },
                content = {
                    DatePicker(
                        state = datePickerState,
                        showModeToggle=true,
                        colors=DatePickerDefaults.colors(
                            containerColor = ColorPalette.getColor14(),
                            selectedDayContainerColor = ColorPalette.getColor36(),
                            todayDateBorderColor = ColorPalette.getColor36(),
                        )
                    )
                },
                colors = dialogProperties
            )
        }

    }

}
