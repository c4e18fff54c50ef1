package com.vellaria.cn.app.ui.account

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavController
import app.theme.AppTypography
import app.theme.ColorPalette
import com.vellaria.cn.app.R

// Bottom section of the account screen: the app version text and a logout button.
// Its measured height is stored in sectionHeight at the given index.
@Composable
fun VersionSection(
    navController: NavController,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit,
    sectionHeight: SnapshotStateList<Int>,
    index: Int
) {
    // onSizeChanged reports pixels, not dp, so sectionHeight holds pixels. The list must already
    // have an entry at index, since assigning past its end throws.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(ColorPalette.color14)
            .onSizeChanged { sectionHeight[index] = it.height }
    ) {
        val (versionCopyright, logout) = createRefs()
        Text(
            text = stringResource(R.string.version_copyright, "1.6.526"),
            modifier = Modifier.constrainAs(versionCopyright) {
                start.linkTo(parent.start)
            },
            color = ColorPalette.color08,
            maxLines = 1,
            style = AppTypography.montserratBold10
        )
        // clip and border come before padding, so the 8dp horizontal padding sits inside the
        // border. clickable comes after padding, so taps on that padding strip are not handled.
        Box(
            modifier = Modifier
                .constrainAs(logout) {
                    end.linkTo(parent.end)
                }
                .height(24.dp)
                .clip(shape = RoundedCornerShape(2.dp))
                .border(
                    width = 1.dp,
                    color = ColorPalette.color04,
                    shape = RoundedCornerShape(2.dp)
                )
                .padding(horizontal = 8.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        onNavigateToBottomSheet {
                            // This composable lambda is only handed to the caller. It is composed
                            // wherever onNavigateToBottomSheet shows it, not inside this
                            // ConstraintLayout.
                            PopCard {
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight(Alignment.CenterVertically)
                                ) {
                                    Text(
                                        modifier = Modifier.fillMaxWidth(),
                                        text = stringResource(R.string.account_are_you_to_log_out),
                                        textAlign = TextAlign.Center,
                                        color = ColorPalette.color01,
                                        style = AppTypography.montserratBold12
                                    )

                                    Spacer(modifier = Modifier.height(16.dp))

                                    Row(
                                        modifier = Modifier.fillMaxWidth(),
                                        horizontalArrangement = Arrangement.Center
                                    ) {
                                        // Cancel only closes the sheet and leaves the session and
                                        // navigation as they are.
                                        BaseButton(
                                            modifier = Modifier.width(132.dp),
                                            text = stringResource(R.string.common_cancel),
                                            onClick = {
                                                onDismissBottomSheet()
                                            }
                                        )
                                        Spacer(modifier = Modifier.width(16.dp))
                                        // Confirm navigates without calling onDismissBottomSheet.
                                        // Closing the sheet is left to whatever tears it down when
                                        // the destination changes.
                                        BaseButton(
                                            modifier = Modifier.width(132.dp),
                                            text = stringResource(R.string.common_confirm),
                                            onClick = {
                                                navController.navigate(BottomRoute.Login.route) {
                                                    // popUpTo(0) with inclusive = true clears the entire
                                                    // back stack. Back from Login then leaves the app
                                                    // instead of returning to the account screen.
                                                    popUpTo(0) {
                                                        inclusive = true
                                                    }
                                                }
                                            }
                                        )
                                    }
                                }
                            }
                        }
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The description is null because the "log out" text beside the icon already names
                // the action.
                Image(
                    painter = painterResource(id = R.drawable.ic_account_logout),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    contentScale = ContentScale.Fit
                )

                Spacer(modifier = Modifier.width(4.dp))

                Text(
                    text = stringResource(R.string.account_log_out),
                    color = ColorPalette.color04,
                    maxLines = 1,
                    style = AppTypography.latoBold10
                )
            }
        }
    }
}
