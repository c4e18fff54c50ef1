package com.vellaria.cn.app.ui.common

import android.text.TextUtils
import android.widget.TextView
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import app.theme.AppTypography
import app.theme.ColorPalette
import com.vellaria.cn.app.utils.Utils

fun setFlagMirror(state: MutableState<Boolean>, value: Boolean) {
    setPhoneFocused(state, value)
}

fun isFlagSet2(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun isFlagOn(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun setTextState2(state: MutableState<String>, value: String) {
    setStringState(state, value)
}

fun setFlagState4(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun setFlagValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun readFlagState(state: MutableState<Boolean>): Boolean {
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
    // Keyed on every input except modifier, so the lambda is rebuilt and the view gets the new
    // values whenever any of them changes.
    val update: (TextView) -> Unit = remember(html, textSize, color, maxLines, lineSpacing) {
        { view: TextView ->
            view.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
            // Ellipsizing only takes effect when maxLines also limits the text.
            view.ellipsize = TextUtils.TruncateAt.END
            // The TextView.textSize setter takes sp units, so 14f means 14sp.
            textSize?.let { view.textSize = it }
            view.setTextColor(Utils.parseColorInt(color))
            maxLines?.let { view.maxLines = it }
            lineSpacing?.let { view.setLineSpacing(0f, it) }
        }
    }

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
        // The 16dp spinner plus the 8dp spacer push the label 24dp right while loading.
        if (showLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = ColorPalette.color01,
                strokeWidth = 2.dp,
                backgroundColor = ColorPalette.color01.copy(alpha = 0.3f)
            )
            Spacer(Modifier.width(8.dp))
        }
        // The label drops to half opacity when disabled.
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
    setVisibleState(state, value)
}
