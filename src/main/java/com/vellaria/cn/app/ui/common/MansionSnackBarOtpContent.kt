/*
 * Lays out one snackbar row: a 12dp status icon, a weighted text column with an optional bold
 * message above clickable annotated text, and an optional close icon. Whether message is null or
 * empty decides both the vertical alignment and whether the bold line and its spacer appear. Text
 * clicks go through a BoldTextClickHandler built from annotatedString and onClickText, while close
 * clicks go through CancelJobAndNotify built from closeJob and onClose.
 */
package com.vellaria.cn.app.ui.common

import androidx.annotation.DrawableRes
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
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import com.vellaria.cn.app.R
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

@Composable
internal fun MansionSnackBarOtpContent(
    modifier: Modifier,
    message: String?,
    @DrawableRes icon: Int,
    showClose: Boolean,
    annotatedString: AnnotatedString,
    onClickText: () -> Unit,
    closeJob: Ref.ObjectRef<Job?>,
    onClose: () -> Unit
) {
    // With no message only the clickable text shows, so centering keeps the icon level with it;
    // with a message, top alignment puts the icon beside the bold first line.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = if (message.isNullOrEmpty())
            Alignment.CenterVertically
        else
            Alignment.Top
    ) {
        // The icon repeats the row's alignment rule through align, which overrides the row default
        // for this child, and requiredSize holds it at 12dp whatever the incoming constraints.
        Image(
            modifier = Modifier
                .align(if (message.isNullOrEmpty())
                    Alignment.CenterVertically
                else
                    Alignment.Top
                )
                .requiredSize(12.dp),
            painter = painterResource(id = icon),
            contentDescription = "status icon"
        )
        // This is the only weighted child, so the text takes all width left after the fixed 12dp
        // icons and the 8dp gaps.
        Box(modifier = Modifier.weight(3f), contentAlignment = Alignment.TopStart) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The message and its 4dp spacer are emitted together, so a missing message leaves
                // no gap above the clickable text.
                if (message.isNullOrEmpty().not()) {
                    Text(
                        text = message.orEmpty(),
                        style = TextStyle(
                            color = ColorPalette.palette.textColor(),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                }
                ClickableText(
                    text = annotatedString,
                    style = TextStyle(
                        color = ColorPalette.palette.textColor(),
                        fontSize = 12.sp
                    ),
                    onClick = remember(annotatedString, onClickText) {
                        BoldTextClickHandler(annotatedString, onClickText)
                    })
            }
        }
        // The close icon exists only when showClose is true.
        if (showClose)
            Image(
                modifier = Modifier
                    .size(12.dp)
                    .clickable(onClick = CancelJobAndNotify(closeJob, onClose)),
                painter = painterResource(id = R.drawable.ic_close_base20),
                contentDescription = "close icon"
            )
    }
}
