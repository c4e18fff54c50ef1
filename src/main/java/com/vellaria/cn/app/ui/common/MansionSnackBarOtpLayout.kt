/*
 * Puts the snackbar content inside a full-width Surface that has the small theme shape, the given
 * background color and no elevation, inside a ConstraintLayout scope. One reference is created and
 * attached with ConstrainNothing. Every content parameter is passed unchanged to
 * MansionSnackBarOtpContent.
 */
package com.vellaria.cn.app.ui.common

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

@Composable
private fun ConstraintLayoutScope.MansionSnackBarOtpLayout(
    onChildRepositioned: () -> Unit,
    modifier: Modifier,
    backgroundColor: Color,
    message: String?,
    @DrawableRes icon: Int,
    showClose: Boolean,
    annotatedString: AnnotatedString,
    onClickText: () -> Unit,
    closeJob: Ref.ObjectRef<Job?>,
    onClose: () -> Unit
) {
    // Destructuring takes the first created reference, and the Surface is its only user.
    val (rootRef) = createRefs()
    // Padding comes after fillMaxWidth, so the 8dp inset lies within the full width.
    Surface(
        modifier = modifier
            .constrainAs(rootRef, ConstrainNothing)
            .fillMaxWidth()
            .padding(8.dp),
        shape = MaterialTheme.shapes.small,
        color = backgroundColor,
        elevation = 0.dp
    ) {
        MansionSnackBarOtpContent(
            modifier = modifier,
            message = message,
            icon = icon,
            showClose = showClose,
            annotatedString = annotatedString,
            onClickText = onClickText,
            closeJob = closeJob,
            onClose = onClose
        )
    }
}
