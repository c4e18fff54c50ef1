package com.vellaria.cn.app.ui.common

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.vellaria.cn.app.R

/** Text sizes of the snack bar texts: titles and buttons, and message lines. */
object MansionFont {
    val BODY_BOLD: TextUnit = 12.sp
    val LABEL_MEDIUM: TextUnit = 10.sp
}

@Composable
fun MansionTypography4Text(
    text: String,
    fontSize: TextUnit,
    color: Color,
    modifier: Modifier = Modifier,
    fontWeight: FontWeight = FontWeight.Bold,
    textDecoration: TextDecoration = TextDecoration.None,
) = MansionTypography4Text(AnnotatedString(text), fontSize, color, modifier, fontWeight, textDecoration)

/** Lato text; with onClick, a tap reports the character offset under it. */
@Composable
fun MansionTypography4Text(
    text: AnnotatedString,
    fontSize: TextUnit,
    color: Color,
    modifier: Modifier = Modifier,
    fontWeight: FontWeight = FontWeight.Bold,
    textDecoration: TextDecoration = TextDecoration.None,
    onClick: ((Int) -> Unit)? = null,
) {
    val layout = remember { mutableStateOf<TextLayoutResult?>(null) }
    val tap = if (onClick == null) Modifier else Modifier.pointerInput(onClick) {
        detectTapGestures { position ->
            layout.value?.let { onClick(it.getOffsetForPosition(position)) }
        }
    }
    BasicText(
        text = text,
        modifier = modifier.then(tap),
        style = TextStyle(
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            textDecoration = textDecoration,
            fontFamily = FontFamily(Font(R.font.lato, FontWeight.Normal), Font(R.font.lato_bold, FontWeight.Bold)),
        ),
        onTextLayout = { layout.value = it },
    )
}
