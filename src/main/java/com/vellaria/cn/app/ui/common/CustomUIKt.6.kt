package com.vellaria.cn.app.ui.common

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.response.CountryPhoneInfo
import app.theme.AppTypography
import app.theme.ColorPalette

/**
 * Suppressed because flags are looked up by name through getIdentifier, which lint reports as a
 * discouraged API.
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
    // onFocusChanged also fires once with the initial state when the field first attaches.
    // Skipping that first event keeps onFocusLost from firing before the user has ever focused the
    // field.
    var ignoreFirstFocusEvent by remember { mutableStateOf(true) }
    var isFocused2 by remember { mutableStateOf(false) }
    var isDropdownExpanded by remember { mutableStateOf(false) }
    // The country list is built only on the first composition. Recompositions reuse it and do not
    // call getCountries again.
    var countries by remember { mutableStateOf(getCountries(context)) }
    // initialPhone seeds the field only once. Later changes to the argument are ignored because
    // remember has no key.
    var phone by remember { mutableStateOf(initialPhone) }
    var searchText by remember { mutableStateOf("") }
    // This is the selection shown until the user picks a country from the menu.
    var selectedCountry by remember { mutableStateOf(CountryPhoneInfo("China", "+86", "11", "11")) }

    val interactionSource = remember { MutableInteractionSource() }
    // Maps each sheet mode to the icon at the end of the phone field. Compact and Collapsed show
    // no icon.
    val statusIconRes = when (sheetMode) {
        is PopUpSheetMode.Hidden -> R.drawable.ic_success
        is PopUpSheetMode.Compact, PopUpSheetMode.Collapsed -> null
        is PopUpSheetMode.Fullscreen -> R.drawable.ic_lock
        is PopUpSheetMode.Expanded -> R.drawable.ic_error
    }

    // The code selector has a fixed width. The phone field takes the rest of the row.
    val containerWidth = 120.dp

    // Safe resource ID lookup

    val countrynameStr = selectedCountry.countryName.lowercase()
        .replace(".", "")
        .replace(" ", "_")
        .replace("-", "_")

    // Builds the drawable name from the country name: lowercased, dots dropped, spaces and hyphens
    // turned into underscores. For example, "St. Lucia" becomes "ic_country_st_lucia". The menu
    // items below use the same rule, so the two must stay in step.
    val flagResIdDrawable = "@drawable/ic_country_$countrynameStr"
    // getIdentifier returns 0 when no drawable has this name. The image below then falls back to
    // the default icon.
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
                    // Tapping the selector while the menu is open closes it again.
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

            // Dismissing clears the search, so the next opening shows the full list. Max height
            // caps the menu, and longer lists scroll inside it.
            DropdownMenu(
                expanded = isDropdownExpanded,
                onDismissRequest = {
                    isDropdownExpanded = false
                    searchText = ""
                },
                modifier = Modifier.sizeIn(maxHeight = 256.dp)
            ) {
                // This item only hosts the search field. Its click does nothing, so tapping it
                // leaves the menu open.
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

                // An empty search matches every country, because contains("") is true. The
                // no-results row therefore appears only for a non-empty query. This predicate must
                // match the filter below, or the message and the list disagree.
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

                // Matches on the name or the dial code, ignoring case. For example, "86" finds
                // entries whose code contains it.
                countries.filter {
                    it.countryName.contains(searchText, ignoreCase = true)
                            || it.phoneCode.contains(searchText, ignoreCase = true)
                }.forEach { country ->
                    val countryCode = country.countryName.lowercase()
                        .replace(".", "")
                        .replace(" ", "_")
                        .replace("-", "_")
                    val flagResIdDrawable = "@drawable/ic_country_$countryCode"
                    val flagResId = context.resources.getIdentifier(
                        flagResIdDrawable,
                        "drawable",
                        context.packageName
                    )
                    // phone is cleared before the callback runs, so onCountrySelected always
                    // receives an empty phone string.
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
                // Every edit is passed on together with the current country. No filtering is done
                // here, so pasted non-digit text reaches onPhoneChanged as typed.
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
                                // isFocused2 drives where the label is drawn in the decoration
                                // box.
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
                                // When the field is focused or has text, a small 8sp label sits
                                // above the input. This condition is the exact opposite of the one
                                // below, so only one of the two labels is ever shown.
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
                                    // When the field is unfocused and empty, the label appears at
                                    // 12sp inside the field, in the spot the input will take.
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
                // Overlaid on the end of the text field inside the same Box. It does not shift the
                // input, so long numbers can run under the icon.
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.CenterEnd),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    statusIconRes?.let {
                        Image(
                            painter = painterResource(it),
                            contentDescription = "status icon",
                            modifier = Modifier.requiredSize(12.dp)
                        )
                    }
                    // Kept even when there is no icon, so the icon, when present, always sits 14dp
                    // from the end.
                    Spacer(modifier = Modifier.width(14.dp))
                }
            }
            // Errors are shown only in Expanded mode. A blank errorText shows nothing there,
            // including no 4dp gap.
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
