/*
 * Builds the profile top bar row from a back arrow, a 12 dp gap and a one-line bold title. The
 * arrow's click reads sheetOpen at click time. When it is true, the arrow passes showSheet a
 * composable that renders the account-not-saved sheet. Otherwise it pops the navigation back
 * stack. Both sheet buttons end in the same onConfirm, so dialogOpen is how onConfirm can tell
 * which button was pressed.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.theme.ColorPalette
import com.vellaria.cn.app.R

/**
 * sheetOpen and dialogOpen are MutableState shared with the caller. This class only reads the
 * first and only writes the second.
 */
internal class ProfileTopBarContent(
    private val sheetOpen: MutableState<Boolean>,
    private val showSheet: (@Composable () -> Unit) -> Unit,
    private val navController: NavController,
    private val dialogOpen: MutableState<Boolean>,
    private val onConfirm: () -> Unit,
    private val index: Int
) {
    /**
     * Declared on RowScope, so it can only be called inside a Row scope. It nests its own Row to
     * center the items vertically.
     */
    @Composable
    fun RowScope.Content() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_left_white),
                contentDescription = "icon left white",
                modifier = Modifier
                    .size(12.dp)
                    .clickable(onClick = {
                        // While sheetOpen is set, the back arrow shows the "account not saved" sheet instead of leaving
                        if (sheetOpen.value) {
                            showSheet {
                                // Update sets dialogOpen to false and dismiss sets it to true.
                                // Each write comes before onConfirm, so onConfirm reads the new
                                // value.
                                AccountNotSavedBottomSheetScreen(
                                    onClickUpdateProfile = { dialogOpen.value = false; onConfirm() },
                                    onDismissBottomSheet = { dialogOpen.value = true; onConfirm() },
                                    navController = navController
                                )
                            }
                        } else {
                            navController.popBackStack()
                        }
                    }),
                alignment = Alignment.Companion.Center
            )
            Spacer(
                modifier = Modifier
                    .width(12.dp)
            )
            // fillMaxSize lets the title take the rest of the row. With softWrap off and maxLines
            // 1, a long title is cut with an ellipsis.
            Text(
                text = stringResource(id = R.string.profile_title),
                modifier = Modifier
                    .fillMaxSize(),
                color = ColorPalette.palette.color14,
                overflow = TextOverflow.Companion.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Companion.Bold
                )
            )
        }
    }
}
