/*
 * Shows a confirmation screen after a password-reset request: a full-screen coloured backdrop
 * holding a top bar and a card with a success icon, a title, a description and two buttons. The
 * screen holds no state of its own; text comes from string resources and colours and type styles
 * come from the shared theme objects. Its only behaviour is navigation through the passed
 * NavController. The close icon and the positive button both return to the "login" destination,
 * while the outlined button pops just the current entry.
 */
package com.vellaria.cn.app.ui.forgotpassword

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Card
import androidx.compose.material.TopAppBar
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import androidx.navigation.NavController
import app.theme.AppTypography
import app.theme.ColorPalette
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.common.MansionButton
import com.vellaria.cn.app.ui.common.MansionOutlinedButton

/**
 * Needs a NavController whose back stack can contain a "login" route; all three tap handlers act
 * on that controller and ignore the Boolean that popBackStack returns.
 */
@Composable
fun ForgotPasswordSuccessfulScreen(navController: NavController) {
    val colorPalette = ColorPalette

    // The Box fills the whole window so the color11 backdrop shows around and below the card,
    // whose height only wraps its content.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorPalette.color11),
        contentAlignment = Alignment.TopStart
    ) {

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // The bar is fixed at 56dp with 18dp of vertical content padding, so the logo and
            // close icon sit inside what remains after that padding.
            TopAppBar(
                modifier = Modifier.height(56.dp),
                backgroundColor = colorPalette.color28,
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 18.dp)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Image(
                        painter = painterResource(id = R.drawable.ic_main_logo),
                        contentDescription = "icon main logo with provider",
                        modifier = Modifier
                            .height(28.dp)
                            .wrapContentWidth()
                    )

                    // A weighted spacer takes all width left over after the two images, which
                    // pushes the close icon to the far right edge of the bar.
                    Spacer(modifier = Modifier.weight(1f))

                    Image(
                        painter = painterResource(id = R.drawable.ic_close_with_red_bg),
                        contentDescription = "icon close with red bg",
                        modifier = androidx.compose.ui.Modifier
                            .size(24.dp)
                            .clickable {
                                // Pops back to the "login" destination without removing it
                                // (inclusive = false), so login ends up on top and every entry
                                // above it is discarded. If "login" is not on the stack, nothing
                                // is popped.
                                navController.popBackStack("login", false)
                            }
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))


            // The card sits 8dp below the top bar and takes color14 as its surface, separate from
            // the backdrop colour.
            Card(
                backgroundColor = colorPalette.color14
            ) {
                Column(
                    modifier = Modifier.padding(horizontal = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    Spacer(modifier = Modifier.height(24.dp))

                    // The icon is 120dp tall at its natural width and is centred on its own, even
                    // though the surrounding column aligns children to the start.
                    Image(
                        painter = painterResource(id = R.drawable.ic_success_large),
                        contentDescription = "icon success",
                        modifier = Modifier
                            .height(120.dp)
                            .wrapContentWidth()
                            .align(Alignment.CenterHorizontally),
                    )

                    Spacer(modifier = Modifier.height(28.dp))

                    Text(
                        text = stringResource(id = R.string.forgot_password_success_title),
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth(),
                        style = AppTypography.latoBold16
                            .copy(color = colorPalette.color282),
                        textAlign = TextAlign.Center
                    )

                    // The same 8-unit value sets both the vertical gap under the title and the
                    // horizontal gap between the two buttons, so changing it moves both.
                    val space = 8;
                    Spacer(modifier = Modifier.height(space.dp))

                    Text(
                        text = stringResource(id = R.string.forgot_password_success_description),
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth(),
                        style = AppTypography.latoRegular12
                            .copy(color = colorPalette.color06),
                        textAlign = TextAlign.Center
                    )

                    Spacer(modifier = Modifier.height(40.dp))

                    // The button row wraps its content and is aligned to the end of the card
                    // column, so the pair sits flush right inside the 12dp horizontal padding.
                    Row(
                        modifier = Modifier
                            .wrapContentSize()
                            .align(Alignment.End),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {

                        // Arguments are passed by position: modifier, click handler, two flags,
                        // then the label. The handler pops only this screen and returns to
                        // whatever entry lies beneath it.
                        MansionOutlinedButton(
                            Modifier
                                .wrapContentWidth()
                                .requiredHeight(48.dp),
                            { navController.popBackStack() },
                            true,
                            false,
                            stringResource(id = R.string.forgot_password_success_button_negative)
                        )

                        Spacer(modifier = Modifier.width(space.dp))

                        // Same argument order as the outlined button. The handler repeats the
                        // close icon's jump back to "login", so both exits lead to the same place.
                        MansionButton(
                            Modifier
                                .wrapContentWidth()
                                .requiredHeight(48.dp),
                            { navController.popBackStack("login", false) },
                            true,
                            false,
                            stringResource(id = R.string.forgot_password_success_button_postive)
                        )
                    }

                    // Bottom padding of 16dp gives the card a margin below the buttons, because
                    // the column itself adds none at the bottom.
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    }
}
