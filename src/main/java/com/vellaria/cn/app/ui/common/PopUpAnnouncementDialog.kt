/*
 * Shows a full-width modal announcement with an image or Lottie animation, localized main and sub
 * text, a primary button and a remind-me-later link, and records which one the user chose for the
 * announcement's version through HomeViewModel. The caller owns visibility through
 * shouldShowDialog, and every way out of the dialog sets it to false. Each recording path first
 * calls saveAppVersion with the announcement version and then reads it back through
 * getSavedVersion, so that order must hold. Back press and remind-me-later set both tap flags to
 * true, while the primary button goes through recordAnnouncementState, which sets remind-me-later
 * to false. After recording, these paths call refreshProfile and resetChatPending on the hosting
 * MainActivity.
 */
package com.vellaria.cn.app.ui.common

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.em
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.response.Announcements
import com.vellaria.cn.app.ui.home.HomeViewModel
import app.store.entity.UserTappedEntity
import app.theme.AppTypography
import app.theme.ColorPalette
import app.analytics2.getLocalizedText

/**
 * Shows the dialog only while shouldShowDialog.value is true, and writes false to it on close, so
 * the caller sees the change on its next recomposition.
 */
@Composable
fun PopUpAnnouncementDialog(
    announcements: Announcements,
    shouldShowDialog: MutableState<Boolean>,
    viewModel: HomeViewModel
) {
    // This context is later cast to MainActivity, so the dialog must be composed inside that
    // activity or the cast throws ClassCastException.
    val context = LocalContext.current
    // With no keys, remember builds this lambda once and keeps the first context it captured. If
    // no app can handle the URL, ActivityNotFoundException is swallowed, so the button still
    // records its tap and closes the dialog.
    val openInExternalBrowser: (String) -> Unit = remember {
        { url: String ->
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
        }
    }
    // When the flag is false, nothing is composed and the Dialog leaves the window.
    if (shouldShowDialog.value) {
        // Tapping outside does not close the dialog. Turning off the platform width lets the
        // Surface span the screen minus its 24dp padding. onDismissRequest only hides the dialog
        // and records nothing, unlike the other close paths.
        Dialog(
            onDismissRequest = { shouldShowDialog.value = false },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false
            )
        ) {
            // A back press is handled exactly like remind-me-later: both flags are stored as true,
            // the dialog hides and onboarding is marked as shown.
            BackHandler(enabled = true) {
                // The version must be saved first because every lookup and write below reads
                // viewModel.getSavedVersion(), not announcements.version. A null version is
                // interpolated as the text "null".
                viewModel.saveAppVersion("${announcements.version}")
                // isBannerTapped serves as an existence check on the version's record. A new
                // version gets one row inserted, and later closes update that row's two flags.
                if (!viewModel.isBannerTapped(viewModel.getSavedVersion().toString())) {
                    viewModel.insertUserTappedData(
                        UserTappedEntity(
                            versionId = viewModel.getSavedVersion().toString(),
                            primaryButtonTapped = true,
                            remindMeLaterTapped = true
                        )
                    )
                } else {
                    viewModel.updatePrimaryButtonTapped(viewModel.getSavedVersion().toString(), true)
                    viewModel.updateRemindMeLaterTapped(viewModel.getSavedVersion().toString(), true)
                }
                // Onboarding is marked as shown here and in the remind-me-later path, but not in
                // the primary button path.
                shouldShowDialog.value = false
                viewModel.setOnboardingShown(true)
                (context as MainActivity).refreshProfile()
                // Because context is a local val, the cast on the line above smart-casts it, so
                // resetChatPending resolves on MainActivity without casting again.
                context.resetChatPending()
            }

            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                shape = RoundedCornerShape(8.dp),
                elevation = 8.dp
            ) {
                // The content scrolls vertically, because the 320dp image plus both texts and the
                // button can be taller than the screen.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Image choice: a null or empty URL shows the bundled error drawable, a URL
                    // ending in ".json" is loaded as a Lottie animation exactly as given, and any
                    // other value is treated as a path under apiBaseUrl.
                    val imageUrl = announcements.content?.imageUrl
                    if (!imageUrl.isNullOrEmpty()) {
                        if (imageUrl.endsWith(".json")) {
                            val composition by rememberLottieComposition(
                                LottieCompositionSpec.Url(imageUrl)
                            )
                            // With default arguments the animation plays through once. Progress
                            // stays at its start until the composition finishes loading.
                            val progress by animateLottieCompositionAsState(
                                composition = composition
                            )
                            // FillBounds stretches the animation to the full width and a height of
                            // 320dp, whatever its own aspect ratio.
                            LottieAnimation(
                                composition = composition,
                                progress = { progress },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(320.dp),
                                contentScale = ContentScale.FillBounds
                            )
                        } else {
                            // This is plain string concatenation with no separator added, so a
                            // base ending without a slash and a path starting without one run
                            // together.
                            val fullImageUrl = "${viewModel.apiBaseUrl}$imageUrl"
                            val placeHolder =
                                painterResource(R.drawable.ic_popup_announcement_error)
                            // If the remote image fails to load, the error drawable is drawn in
                            // its place at the same 320dp height.
                            AsyncImage(
                                model = fullImageUrl,
                                contentDescription = null,
                                contentScale = ContentScale.FillBounds,
                                modifier = Modifier.height(320.dp),
                                error = placeHolder
                            )
                        }
                    } else {
                        // When there is no URL, the error drawable is used directly as the model,
                        // so this slot always shows an image.
                        AsyncImage(
                            model = R.drawable.ic_popup_announcement_error,
                            contentDescription = null,
                            contentScale = ContentScale.FillBounds,
                            modifier = Modifier.height(320.dp)
                        )
                    }
                    // Visible when mainText is non-empty, and also when content or mainText is
                    // null, because the elvis defaults to true. In that case getLocalizedText
                    // receives null.
                    AnimatedVisibility(
                        visible = announcements.content?.mainText?.isNotEmpty() ?: true
                    ) {
                        Text(
                            text = getLocalizedText(announcements.content?.mainText, viewModel.getLanguage()),
                            modifier = Modifier
                                .semantics {
                                    // A fixed identifier string, not taken from the announcement
                                    // text, so it stays the same for every announcement.
                                    contentDescription = "announcement_textview_maintext"
                                }
                                .padding(top = 16.dp)
                                .width(295.dp)
                                .wrapContentHeight(),
                            textAlign = TextAlign.Center,
                            style = AppTypography.latoBold16.copy(
                                color = ColorPalette.color63,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = FontFamily(Font(R.font.lato)),
                                lineHeight = 1.5.em
                            )
                        )
                    }
                    // The same visibility rule as the main text: non-empty, or null anywhere along
                    // the chain, makes it visible.
                    AnimatedVisibility(
                        visible = announcements.content?.subText?.isNotEmpty() ?: true
                    ) {
                        Text(
                            text = getLocalizedText(announcements.content?.subText, viewModel.getLanguage()),
                            modifier = Modifier
                                .semantics {
                                    contentDescription = "announcement_textview_subtext"
                                }
                                .padding(top = 16.dp)
                                .width(295.dp)
                                .wrapContentHeight(),
                            textAlign = TextAlign.Center,
                            style = AppTypography.latoRegular14.copy(
                                color = ColorPalette.color63,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = FontFamily(Font(R.font.lato)),
                                lineHeight = 1.5.em
                            )
                        )
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    // The button icon follows the same base-URL prefixing as the image. A null
                    // buttonIconUrl becomes an empty string rather than null.
                    CommonButtonWithIcon(
                        text = getLocalizedText(announcements.content?.buttonText, viewModel.getLanguage()),
                        imageUrl = announcements.content?.buttonIconUrl?.let { "${viewModel.apiBaseUrl}$it" } ?: "",
                        backgroundColor = ColorPalette.buttonBackground,
                        width = 275.dp,
                        height = 48.dp,
                        onClick = {
                            viewModel.saveAppVersion("${announcements.version}")
                            val externalWebUrlAndroid = announcements.redirection?.externalWebUrlAndroid ?: ""
                            val version = viewModel.getSavedVersion()

                            when (announcements.redirection?.redirectionType) {
                                "external_web" -> {
                                    // An empty Android URL skips opening the browser, but the tap
                                    // is still recorded below.
                                    if (externalWebUrlAndroid.isNotEmpty()) {
                                        openInExternalBrowser(externalWebUrlAndroid)
                                    }
                                    recordAnnouncementState(viewModel, version)
                                }

                                "close" -> {
                                    // All three branches call recordAnnouncementState, so
                                    // redirectionType only decides whether a browser opens.
                                    // Unknown or null types behave like "close".
                                    recordAnnouncementState(viewModel, version)
                                }

                                else -> {
                                    recordAnnouncementState(viewModel, version)
                                }
                            }

                            shouldShowDialog.value = false
                            (context as MainActivity).refreshProfile()
                            context.resetChatPending()
                        }
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    // Remind-me-later repeats the back-press sequence line for line, so a change
                    // to one usually needs the same change in the other.
                    Text(
                        text = stringResource(R.string.remind_me_later),
                        modifier = Modifier
                            .semantics { contentDescription = "announcement_textview_remind_me_later" }
                            .clickable {
                                // The version is saved before any read, because every call below
                                // looks it up through getSavedVersion.
                                viewModel.saveAppVersion("${announcements.version}")
                                if (!viewModel.isBannerTapped(viewModel.getSavedVersion().toString())) {
                                    viewModel.insertUserTappedData(
                                        UserTappedEntity(
                                            versionId = viewModel.getSavedVersion().toString(),
                                            primaryButtonTapped = true,
                                            remindMeLaterTapped = true
                                        )
                                    )
                                } else {
                                    viewModel.updatePrimaryButtonTapped(viewModel.getSavedVersion().toString(), true)
                                    viewModel.updateRemindMeLaterTapped(viewModel.getSavedVersion().toString(), true)
                                }
                                shouldShowDialog.value = false
                                viewModel.setOnboardingShown(true)
                                (context as MainActivity).refreshProfile()
                                context.resetChatPending()
                            },
                        style = AppTypography.latoBold16.copy(
                            color = ColorPalette.color64,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(Font(R.font.lato))
                        )
                    )
                    // Keeps bottom spacing under the link inside the scrolling column.
                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
        }
    }
}

/** Marks the primary button as tapped for the given announcement version, creating the record if needed. */
private fun recordAnnouncementState(viewModel: HomeViewModel, version: String?) {
    // A null version records nothing here, whereas the back and remind-me-later paths call
    // toString() and store the text "null" as the versionId.
    version?.let {
        if (!viewModel.isBannerTapped(it)) {
            viewModel.insertUserTappedData(
                UserTappedEntity(
                    versionId = it,
                    primaryButtonTapped = true,
                    remindMeLaterTapped = false
                )
            )
        } else {
            // An existing row has remind-me-later cleared to false. For example, a row set to true
            // and true by remind-me-later becomes true and false once the button is tapped.
            viewModel.updatePrimaryButtonTapped(it, true)
            viewModel.updateRemindMeLaterTapped(it, false)
        }
    }
}
