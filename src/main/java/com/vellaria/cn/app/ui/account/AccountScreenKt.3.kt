package com.vellaria.cn.app.ui.account

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.R
import app.analytics2.ExternalLinks
import app.analytics2.UiState
import app.theme.AppTypography
import app.theme.ColorPalette
import com.vellaria.cn.app.ui.account.viewmodel.AccountViewModel

@Composable
fun ContactUsSection(viewModel: AccountViewModel, sectionHeight: SnapshotStateList<Int>, index: Int, context: Context) {
    // Keyed on Unit, the load runs once each time the section enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadContactUsContent()
    }

    val contactUsState = viewModel.contactUsContent.observeAsState()
    Column(
        Modifier
            .fillMaxWidth()
            .background(ColorPalette.color14)
            .padding(horizontal = 12.dp)
            .onSizeChanged { size ->
                sectionHeight[index] = size.height
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val result = contactUsState.value
        // Loading and error states render nothing, so the section collapses to zero height until a
        // Success arrives.
        if (result is UiState.Success) {
            val contactUs = result.data
            // Success may still carry null data, so every field falls back to a string resource or
            // is skipped.
            val title = contactUs?.title
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = title ?: stringResource(R.string.contact_us_title),
                color = ColorPalette.color04,
                style = AppTypography.latoBold14,
                textAlign = TextAlign.Start,
                maxLines = 1
            )
            val subtext = contactUs?.subtext
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = subtext ?: stringResource(R.string.contact_us_message),
                color = ColorPalette.color06,
                style = AppTypography.latoRegular12,
                textAlign = TextAlign.Start,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Remembered so the same interaction source survives recomposition. indication = null
            // removes the press ripple from the chat button.
            val interactionSource = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier
                    .height(24.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(ColorPalette.color36)
                    .padding(horizontal = 8.dp)
                    .clickable(interactionSource = interactionSource, indication = null) {
                        // The cast throws ClassCastException if this section is hosted by any
                        // context other than MainActivity.
                        val activity = (context as MainActivity)
                        activity.startLiveChat()
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = contactUs?.button ?: stringResource(id = R.string.account_online_chat),
                    maxLines = 1,
                    style = AppTypography.latoBold10
                )
            }
            // The second subtext, email and number list each appear only when their field is
            // non-null.
            val subtextTwo = contactUs?.subtextTwo
            if (subtextTwo != null) {
                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    text = subtextTwo,
                    color = ColorPalette.color06,
                    style = AppTypography.latoRegular12,
                    textAlign = TextAlign.Start,
                    maxLines = 1
                )
            }

            val email = contactUs?.email
            if (email != null) {
                Spacer(modifier = Modifier.height(4.dp))
                Text (
                    text = email,
                    modifier = Modifier.clickable(
                        onClick = {
                            ExternalLinks.sendEmail(context, email)
                        }
                    ),
                    color = ColorPalette.color04,
                    style = AppTypography.latoBold12,
                    textAlign = TextAlign.Start,
                    maxLines = 1,
                )
            }

            val contactUsNumbers = contactUs?.contactUs
            if (contactUsNumbers != null) {
                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    text = stringResource(R.string.account_label_call_chat),
                    color = ColorPalette.color06,
                    style = AppTypography.latoRegular12,
                    textAlign = TextAlign.Start,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(10.dp))
                val baseUrl = viewModel.apiBaseUrl
                // The list gets a fixed height of 21dp per entry instead of sizing to its content.
                // For example, 3 numbers reserve 63dp. The items must fit in that height, or the
                // list scrolls inside this section.
                LazyColumn(
                    modifier = Modifier
                        .height((21 * contactUsNumbers.size).dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    items(contactUsNumbers) { contactUs ->
                        ListItemContactUs(
                            baseUrl,
                            contactUs,
                            17
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(20.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                val text = contactUs?.subtextThree
                if (text != null) {
                    Text(
                        text = text,
                        color = ColorPalette.color06,
                        style = AppTypography.latoRegular12,
                        textAlign = TextAlign.Start,
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                }
                // The help URL is formatted during composition, so a click uses the helpUrl and
                // playerId read at the last recomposition.
                val helpUrl =
                    stringResource(R.string.account_help_center_url, viewModel.helpUrl, viewModel.playerId)
                Text(
                    text = contactUs?.helpCenterText ?: "",
                    modifier = Modifier.clickable(
                        onClick = {
                            ExternalLinks.openUrl(context, helpUrl)
                        }
                    ),
                    color = ColorPalette.color04,
                    style = AppTypography.latoBold12,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.width(4.dp))
                Image(
                    painter = painterResource(R.drawable.ic_account_link_out),
                    contentDescription = null,
                    modifier = Modifier.size(10.dp),
                    contentScale = ContentScale.Fit,
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
