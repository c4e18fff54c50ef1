/*
 * Shows a full-screen maintenance notice over a stretched background image, with a logo, an
 * illustration, a title and a description stacked in a column. Below them are two actions: one
 * closes the app and one opens the URL the view model supplies in a browser. The available size
 * picks one of two layouts. Short or narrow windows get a scrolling column with a fixed gap before
 * the actions. Larger windows fill the height, and a weighted spacer pushes the actions to the
 * bottom.
 */
package com.vellaria.cn.app.ui.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.common.MansionButton
import app.theme.AppColors
import app.theme.AppTypography
import app.analytics2.ExternalLinks.openUrl

@Composable
fun MaintenanceScreen(
    model: MaintenanceViewModel = hiltViewModel()
) {
    // Read once during composition so that the click lambdas below, which run outside composition,
    // can still use the context.
    val ctx = LocalContext.current
    // Supplies the maxHeight and maxWidth used for the layout choice; for example, a 400 x 560 dp
    // window counts as compact because 560 < 600, while 400 x 800 does not.
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Small screens scroll instead of stretching to fill the height
        val isCompactScreen =
            (maxHeight < 600.dp) || (maxWidth < 320.dp)
        // Declared before the column so it is drawn behind it; FillBounds stretches the drawable
        // to the full box without keeping its aspect ratio.
        Image(
            modifier = Modifier
                .fillMaxSize(),
            painter = painterResource(id = R.drawable.bg_default),
            contentDescription = "",
            contentScale = ContentScale.FillBounds
        )
        // A weighted spacer only divides leftover height, which a vertically scrolling column does
        // not bound, so the modifier here and the spacer below must switch together.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = if (isCompactScreen) {
                Modifier.fillMaxWidth().verticalScroll(rememberScrollState())
            } else {
                Modifier.fillMaxSize()
            },
        ) {
            Spacer(modifier = Modifier.height(88.dp))
            Image(
                modifier = Modifier.wrapContentWidth()
                    .height(48.dp),
                painter = painterResource(id = R.drawable.ic_login_default),
                contentDescription = null
            )
            Spacer(modifier = Modifier.height(108.dp))
            Image(
                modifier = Modifier.wrapContentWidth()
                    .height(144.dp)
                    .width(154.dp),
                painter = painterResource(id = R.drawable.ic_maintenance_page_large),
                contentDescription = null
            )
            Spacer(modifier = Modifier.height(44.dp))
            Text(
                style = AppTypography.latoBold20.copy(
                    color = AppColors.color14
                ),
                text = stringResource(R.string.maintenance_title),
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The 12 dp side padding keeps centred, wrapped lines off the screen edges.
            Text(
                style = AppTypography.latoRegular14.copy(
                    color = AppColors.color14
                ),
                text = stringResource(R.string.maintenance_description),
                modifier = Modifier
                    .padding(
                        start = 12.dp, end = 12.dp
                    ),
                textAlign = TextAlign.Center
            )
            // In the fill-height layout, weight(1f) takes all the leftover height so the action
            // block sits at the bottom; the compact layout uses a fixed 60 dp gap instead.
            Spacer(
                modifier = if (isCompactScreen) {
                    Modifier.height(60.dp)
                } else {
                    Modifier.weight(1f)
                }
            )
            Box(
                modifier = Modifier.wrapContentHeight()
                    .fillMaxWidth()
                    .padding(
                        bottom = 40.dp,
                    )
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier.wrapContentHeight().fillMaxWidth()
                ) {
                    // Arguments are passed positionally, so any reordering of this component's
                    // parameters must be matched here.
                    MansionButton(
                        Modifier
                            .padding(
                                start = 12.dp,
                                end = 12.dp
                            )
                            .fillMaxWidth()
                            .requiredHeight(48.dp),
                        {
                            (ctx as MainActivity).finishAffinity()
                        },
                        true,
                        false,
                        stringResource(R.string.blocked_close_app),
                    )
                    Spacer(modifier = Modifier.height(32.dp))
                    Text(
                        text = stringResource(R.string.blocked_open_browser),
                        style = AppTypography.montserratBold14.copy(color = AppColors.color14),
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                openUrl(ctx, model.getBaseUrl())
                            },
                        )
                    )
                }
            }
        }
    }
}
