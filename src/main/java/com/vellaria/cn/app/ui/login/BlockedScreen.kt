/*
 * Shows a full-screen notice that the user is blocked, drawn over a stretched background image,
 * with a title, a description, a button that closes the app and a tappable link that opens the
 * model's base URL in a browser. BoxWithConstraints measures the available space and picks one of
 * two layouts. Small windows get a scrolling column with a fixed gap above the actions. Larger
 * windows fill the screen, and a weighted spacer pushes the actions to the bottom. The view model
 * is only read for the base URL.
 */
package com.vellaria.cn.app.ui.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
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
import app.analytics2.ExternalLinks
import app.theme.AppColors
import app.theme.AppTypography
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.common.MansionButton

/**
 * The model comes from Hilt unless a caller passes one. A null errorCode selects the generic
 * description instead of the one that includes the code.
 */
@Composable
fun BlockedScreen(model: MaintenanceViewModel = hiltViewModel(), errorCode: String?) {
    val context = LocalContext.current

    BoxWithConstraints(
        modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center
    ) {
        // Small windows get a scrollable column instead of a full-size one
        val isMiniWindow = maxHeight < 600.dp || maxWidth < 320.dp
        // The Box stacks its children in order, so the background is declared first to sit beneath
        // the column.
        Image(
            painter = painterResource(id = R.drawable.bg_default),
            contentDescription = "",
            contentScale = ContentScale.FillBounds,
            modifier = Modifier.fillMaxSize()
        )
        // With verticalScroll the column is measured with unbounded height, which is why the
        // bottom spacer cannot use weight in that case.
        val scaffoldModifier = if (isMiniWindow) {
            Modifier.fillMaxWidth().verticalScroll(rememberScrollState())
        } else {
            Modifier.fillMaxSize()
        }
        val colors = AppColors
        val typographies = AppTypography
        Column(
            modifier = scaffoldModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The fixed content above the title is 88 + 48 + 108 + 144 + 44 = 432 dp, before the
            // text and the actions are added. That is why a window shorter than 600 dp is given
            // scrolling instead of a clipped full-size column.
            Spacer(Modifier.height(88.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_login_default),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentWidth()
                    .height(48.dp)
            )
            Spacer(Modifier.height(108.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_blocked_large),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentWidth()
                    .height(144.dp)
                    .width(154.dp)
            )
            Spacer(Modifier.height(44.dp))
            Text(
                text = stringResource(id = R.string.blocked_title),
                style = typographies.latoBold20.copy(color = colors.color14)
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = if (errorCode != null) {
                    // getString fills the code into the resource's format argument. stringResource
                    // has no overload used here for arguments, so the context is called directly.
                    context.getString(R.string.blocked_description_code, errorCode)
                } else {
                    stringResource(id = R.string.blocked_description)
                },
                modifier = Modifier.padding(start = 12.dp, end = 12.dp),
                textAlign = TextAlign.Center,
                style = typographies.latoRegular14.copy(color = colors.color14)
            )
            // In the full-size layout, weight(1f) takes all leftover height and keeps the button
            // block at the bottom edge. In the scrolling layout a fixed 60 dp gap is used.
            if (isMiniWindow)
                Spacer(Modifier.height(60.dp))
            else
                Spacer(Modifier.weight(1f))
            Box(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(bottom = 40.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    // The click handler casts the composition's context to MainActivity, so this
                    // screen must be hosted there. finishAffinity then finishes this activity and
                    // the ones below it in its task.
                    MansionButton(
                        Modifier
                            .padding(start = 12.dp, end = 12.dp)
                            .fillMaxWidth()
                            .requiredHeight(48.dp),
                        onActionButtonClick = { (context as MainActivity).finishAffinity() },
                        enabled = true,
                        showLoading = false,
                        buttonText = stringResource(id = R.string.blocked_close_app)
                    )
                    Spacer(Modifier.height(32.dp))
                    // remember keeps the same interaction source across recompositions. Together
                    // with a null indication, the link shows no ripple when tapped.
                    val interactionSource = remember { MutableInteractionSource() }
                    // Tapping the link reads the base URL from the model at click time and hands
                    // it to ExternalLinks to open.
                    Text(
                        text = stringResource(id = R.string.blocked_open_browser),
                        modifier = Modifier.clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = {
                                ExternalLinks.openUrl(context = context, url = model.getBaseUrl())
                            }
                        ),
                        style = typographies.montserratBold14.copy(color = colors.color14)
                    )
                }
            }
        }

    }
}
