/*
 * Renders a snackbar-style row: a small status icon, a title with an optional subtitle and up to
 * two text actions, and a close icon. The constructor captures every input, and invoke() emits the
 * layout, so the object is built first and then called from composable code. Action taps go
 * straight to onActionOne and onActionTwo. A close tap first cancels whatever job jobRef holds,
 * then calls onClose.
 */
package com.vellaria.cn.app.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import app.theme.ColorPalette
import com.vellaria.cn.app.R
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

/**
 * showActions is nullable, and only an explicit true counts, so null hides the actions just as
 * false does.
 */
class MansionSnackBarContent(
    val modifier: Modifier,
    val iconRes: Int,
    val title: String,
    val subtitle: String?,
    val actionOne: String?,
    val actionTwo: String?,
    val showActions: Boolean?,
    val onActionOne: () -> Unit,
    val onActionTwo: () -> Unit,
    val jobRef: Ref.ObjectRef<Job>,
    val onClose: ()->Unit,
) {
    @Composable
    operator fun invoke() {
        // The caller's modifier is applied first, then full width and 12 dp padding are appended;
        // children sit 8 dp apart, vertically centred.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = modifier
                .fillMaxWidth()
                .padding(12.dp)
        ) {
            // requiredSize fixes the icon at 12 dp even if the row's incoming constraints are
            // tighter.
            Image(
                painter = painterResource(iconRes),
                contentDescription = "status icon",
                modifier = Modifier.requiredSize(12.dp)
            )
            // As the only weighted child, the text box takes all width left after both 12 dp icons
            // and the spacing.
            Box(modifier = Modifier.weight(3f), contentAlignment = Alignment.TopStart) {
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = title,
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth(),
                        style = AppTypography.latoBold12
                    )
                    // A null, empty or whitespace-only subtitle is skipped, so no blank second
                    // line appears.
                    if (subtitle != null && subtitle.isNotBlank()) {
                        Text(
                            text = subtitle,
                            modifier = Modifier
                                .wrapContentHeight()
                                .fillMaxWidth(),
                            color = ColorPalette.color05,
                            style = AppTypography.latoRegular10
                        )
                    }
                    // Кнопки действий показываются, только если есть текст хотя бы одной и флаг включён
                    if ((actionOne != null || actionTwo != null) && showActions==true) {
                        // Alignment.End puts the actions at the column's end edge, 12 dp below the
                        // text, and respects layout direction.
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(16.dp),
                            verticalAlignment = Alignment.Top,
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(top = 12.dp)
                                .align(Alignment.End)
                        ) {
                            // A null label renders as empty text, but the Text, its click handler
                            // and the 16 dp gap remain in the row.
                            Text(
                                text = actionOne ?: "",
                                modifier = Modifier.clickable(onClick = onActionOne),
                                style = AppTypography.latoBold12
                            )
                            Text(
                                text = actionTwo ?: "",
                                modifier = Modifier.clickable(onClick = onActionTwo),
                                style = AppTypography.latoBold12
                            )
                        }
                    }
                }
            }
            // The close drawable is fixed and does not depend on iconRes. The job is cancelled
            // before onClose, so it is already stopped when the caller handles the close.
            Image(
                painter = painterResource(id = R.drawable.ic_close_base20),
                contentDescription = "close icon",
                modifier = Modifier
                    .size(12.dp)
                    .clickable(onClick = {
                        // сначала отменяем сохранённую задачу
                        jobRef.element?.cancel()
                        // затем — пользовательский callback
                        onClose()
                    })
            )
        }
    }
}
