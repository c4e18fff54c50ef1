/*
 * Draws one table tile's image and a one-line label inside a ConstraintLayoutScope handed in by
 * the caller, so Content only works when composed within that layout's content.
 */
package com.vellaria.cn.app.ui.livecasino

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

import app.theme.AppTypography
import app.theme.ColorPalette

import coil.compose.AsyncImage

import com.vellaria.cn.app.R

class TableListItemContent(
    private val scope: ConstraintLayoutScope,
    private val viewModel: LiveCasinoViewModel,
    private val imagePath: String,
    private val text: String?,
) {

    @Composable
    fun Content() {
        with(scope) {
            // Fresh references are made on each composition, and each is bound once through
            // constrainAs.
            val (imageRef: ConstrainedLayoutReference, textRef: ConstrainedLayoutReference) = createRefs()
            // The URL joins apiBaseUrl and imagePath with no separator; FillBounds stretches the
            // image to its constrained box, and a failed load paints the bundled invalid-item
            // drawable.
            AsyncImage(
                model = "${viewModel.apiBaseUrl}${imagePath}",
                contentDescription = null,
                modifier = Modifier.constrainAs(imageRef, tableListItemConstraints),
                contentScale = ContentScale.FillBounds,
                error = painterResource(R.drawable.ic_invalid_table_list_item)
            )
            // A null label shows as empty text, and longer labels are cut to one line with an
            // ellipsis.
            Text(
                text = text ?: "",
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .constrainAs(textRef, TableListItemTextConstraints),
                style = AppTypography.latoBold12,
                color = ColorPalette.palette.color14,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }

}
