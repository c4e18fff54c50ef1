/*
 * Shows a bottom sheet that offers a download of a newer app build, using details read from
 * SoftwareUpdateViewModel.getMobileResource(). When that resource is present, the sheet has a
 * scrollable header and description with a fixed button bar laid over its bottom edge. "Download
 * update" runs a background thread that streams the file to update.apk in the app's external files
 * directory and then opens the package installer on it. "Remind me later" logs analytics, marks
 * the sheet handled and dismisses it. A dispose hook calls onDismissBottomSheet when the sheet
 * leaves composition without having been handled that way.
 */
package com.vellaria.cn.app.ui.settings

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import androidx.core.content.FileProvider
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.common.MansionTertiaryButton
import com.vellaria.cn.app.ui.common.MansionButton
import com.vellaria.cn.app.utils.Utils
import app.analytics2.AnalyticsEvents
import app.analytics2.AppsFlyerTracker
import app.theme.AppTypography
import app.theme.ColorPalette
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.MalformedURLException
import java.net.URL

/**
 * isDismissEnabled is an output for the caller: it is rewritten on every composition to say
 * whether the sheet may be dismissed. onDismissBottomSheet can run from the later button or from
 * the dispose hook at the end.
 */
@Composable
fun SoftwareUpdateBottomSheetScreen(
    softwareUpdateViewModel: SoftwareUpdateViewModel = hiltViewModel(),
    bottomSheetState: ModalBottomSheetState? = null,
    onDismissBottomSheet: () -> Unit,
    isDismissEnabled: MutableState<Boolean> = mutableStateOf(true)
) {
    // The same context is used by both click handlers, for the analytics calls, the external files
    // directory, the FileProvider URI and startActivity.
    val context = LocalContext.current
    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    // This stays true while the download thread runs and drives the spinner on the confirm button
    // through showLoading.
    var isDownloading by remember { mutableStateOf(false) }
    // This is set only by "Remind me later". It stops the dispose hook from calling
    // onDismissBottomSheet a second time after that button has already called it.
    var isHandled by remember { mutableStateOf(false) }

    // When this returns null, nothing inside the if block is drawn, but the dispose hook below is
    // still registered.
    val mobileResource = softwareUpdateViewModel.getMobileResource()

    if (mobileResource != null) {
        val version = mobileResource.currentVersionCN
        val size = mobileResource.fileSizeCN
        val downloadUrl = mobileResource.downloadUrlCN
        val description = mobileResource.descriptionCN
        // A null flag counts as an optional update, so the sheet can be dismissed and the later
        // button is shown.
        val isRequired = mobileResource.isRequiredUpdateCN ?: false

        // The value is written on each recomposition, so the caller always sees the current flag
        // from the resource.
        if (isRequired) {
            isDismissEnabled.value = false
        } else {
            isDismissEnabled.value = true
        }

        val density = LocalDensity.current
        // Example: with a screen height of 800dp, 0.85 gives 680dp. That value is passed through
        // Utils.dpToPx and back through Utils.toDp to become the Box's maximum height.
        val screenHeightDp = LocalConfiguration.current.screenHeightDp.dp
        // Limit the sheet to 85% of the screen height
        val halfExpandedHeight = Utils.dpToPx(density, screenHeightDp * 0.85f)

        // The content layout and the button bar are siblings in this Box. The button bar is
        // aligned to BottomCenter, so it is drawn over the lower part of the scrolling content.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = Utils.toDp(density, halfExpandedHeight).dp)
                .background(ColorPalette.color14),
            contentAlignment = Alignment.TopStart
        ) {
            // Scrolling lets a long description fit inside the capped height.
            ConstraintLayout(modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())) {

                // The references chain top to bottom: handle, then title, then the app info row,
                // then the description.
                val (handle, headTitle, updateBlock, bottomPart) = createRefs()

                //BottomSheet Start Here
                //Handle
                Spacer(
                    modifier = Modifier
                        .constrainAs(handle) {
                            // Drag handle: a bar 80dp wide and 2dp tall, set 8dp below the top and
                            // centred between the parent's start and end.
                            top.linkTo(parent.top, 8.dp)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.wrapContent
                            height = Dimension.wrapContent
                        }
                        .height(2.dp)
                        .width(80.dp)
                        .background(ColorPalette.color18)
                )

                Text(modifier = Modifier
                    .constrainAs(headTitle) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(handle.bottom, 28.dp)
                        width = Dimension.fillToConstraints
                        height = Dimension.wrapContent
                    }
                    .padding(horizontal = 12.dp),
                    style = AppTypography.latoBold16,
                    text = stringResource(R.string.software_update),
                    textAlign = TextAlign.Start
                )

                // App info row: the launcher icon sits next to a column with the version label,
                // the publisher name and the file size.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .constrainAs(updateBlock) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(headTitle.bottom, 24.dp)
                            width = Dimension.matchParent
                            height = Dimension.wrapContent
                        }
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start) {
                    Image(
                        painter = painterResource(id = R.mipmap.ic_launcher_china),
                        contentDescription = null,
                        modifier = Modifier
                            .height(50.dp)
                            .width(56.dp)
                    )

                    Spacer(modifier = Modifier.width(12.dp))

                    Column(verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start) {
                        // A missing version or size is shown as an empty string, so the text is
                        // not null.
                        Text(text = stringResource(R.string.m88_app_with_version, version ?: ""),
                            style = AppTypography.montserratBold12)
                        Text(text = stringResource(R.string.mansion88_inc),
                            style = AppTypography.montserratBold10.copy(color = ColorPalette.color08))
                        Text(text = size ?: "",
                            style = AppTypography.montserratBold10.copy(color = ColorPalette.color08))
                    }
                }

                Text(modifier = Modifier
                    .constrainAs(bottomPart) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(updateBlock.bottom, 24.dp)
                        // The 120dp bottom margin keeps the description clear of the overlaid
                        // button bar. That bar measures 1dp divider + 16dp + 48dp button + 24dp =
                        // 89dp, so the margin leaves room below it.
                        bottom.linkTo(parent.bottom, 120.dp)
                        width = Dimension.fillToConstraints
                        height = Dimension.wrapContent
                    }
                    .padding(horizontal = 12.dp),
                    style = AppTypography.latoRegular14,
                    text = description ?: "",
                    textAlign = TextAlign.Start
                )
            }

            // This bar has its own background colour so the content scrolling beneath it does not
            // show through.
            Box(modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .background(ColorPalette.color14)
                .align(Alignment.BottomCenter)) {

                ConstraintLayout(modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .background(ColorPalette.color14)) {

                    // The confirm button is anchored to the end with a 12dp margin. The later
                    // button is chained 8dp to the confirm button's start, so the two sit
                    // right-aligned as a pair.
                    val (divider, laterButton, confirmButton) = createRefs()

                    Divider(modifier = Modifier
                        .constrainAs(divider) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                            height = Dimension.wrapContent
                        }
                        .height(1.dp),
                        color = ColorPalette.color11)

                    // Clicking logs "update later" to AppsFlyer and Firebase with the account
                    // profile, the loyalty data and a fixed version string literal. It then sets
                    // isHandled before calling onDismissBottomSheet. The AppsFlyer call casts the
                    // context to MainActivity.
                    MansionTertiaryButton(
                            modifier = Modifier
                                .constrainAs(laterButton) {
                                    top.linkTo(divider.bottom, 16.dp)
                                    bottom.linkTo(parent.bottom, 24.dp)
                                    end.linkTo(confirmButton.start, 8.dp)
                                    width = Dimension.wrapContent
                                    // For a required update the later button is Gone. The user is
                                    // left with only the download action, which matches
                                    // isDismissEnabled being false.
                                    visibility = if(isRequired) Visibility.Gone else Visibility.Visible
                                }
                                .height(48.dp),
                        onActionButtonClick = {
                            AppsFlyerTracker.logUpdateLater(context as MainActivity, softwareUpdateViewModel.getAccountProfile(), softwareUpdateViewModel.getLoyalty(), "1.6.526")
                            AnalyticsEvents.logUpdateLater(
                                firebaseAnalytics, softwareUpdateViewModel.getAccountProfile(), softwareUpdateViewModel.getLoyalty(),
                                "1.6.526")
                            isHandled = true
                            onDismissBottomSheet()

                        },
                        enabled = true,
                        isLoading = false,
                        buttonText = stringResource(R.string.remind_me_later)
                    )

                    // Clicking logs to AppsFlyer and Firebase, then starts a new Thread for the
                    // download, so the network and file work stay off the main thread. isHandled
                    // is not set here.
                    MansionButton(
                            modifier = Modifier
                                .constrainAs(confirmButton) {
                                    top.linkTo(divider.bottom, 16.dp)
                                    bottom.linkTo(parent.bottom, 24.dp)
                                    end.linkTo(parent.end, 12.dp)
                                    width = Dimension.wrapContent
                                }
                                .height(48.dp),
                        onActionButtonClick = {
                            AppsFlyerTracker.logUpdateNow(context as MainActivity, softwareUpdateViewModel.getAccountProfile(), softwareUpdateViewModel.getLoyalty(), "1.6.526")
                            AnalyticsEvents.logVersion(
                                firebaseAnalytics, softwareUpdateViewModel.getAccountProfile(), softwareUpdateViewModel.getLoyalty(),
                                "1.6.526")

                            val downloadReqThread = Thread {
                                isDownloading = true
                                try {
                                    // A malformed downloadUrl throws MalformedURLException here.
                                    // It is caught below, and the installer is not started.
                                    val url = URL(downloadUrl)
                                    val urlConnection = url.openConnection()
                                    // The read timeout is 5000 ms per blocking read and the
                                    // connect timeout is 30000 ms. Exceeding either throws an
                                    // IOException, which ends in the catch blocks.
                                    urlConnection.setReadTimeout(5000)
                                    urlConnection.setConnectTimeout(30000)
                                    urlConnection.connect()
                                    // The file name is fixed, so each download overwrites the
                                    // previous update.apk in the app's external files directory.
                                    val file = File(context.getExternalFilesDir(null).toString() + File.separator + "update.apk")
                                    val fileOutput = FileOutputStream(file)
                                    // Each read fills up to 1024 bytes of this buffer. The
                                    // BufferedInputStream below reads from the connection in
                                    // chunks of 8192 bytes.
                                    val buffer = ByteArray(1024)
                                    // The use blocks close the stream and file even if the copy
                                    // throws partway through.
                                    fileOutput.use {
                                        val inputStream1: InputStream = BufferedInputStream(urlConnection.getInputStream(), 8192)
                                        inputStream1.use {
                                            var bufferLength = 0
                                            // The loop copies exactly bufferLength bytes per read
                                            // until read returns -1 at end of stream. Only the
                                            // filled part of the buffer is written.
                                            while (inputStream1.read(buffer).also { bufferLength = it } != -1) {
                                                fileOutput.write(buffer, 0, bufferLength)
                                            }
                                            fileOutput.flush()
                                            fileOutput.close()
                                            inputStream1.close()
                                        }
                                    }
                                    // Install starts only after the copy loop has finished without
                                    // an exception.
                                    isDownloading = false

                                    // This is the same path the download was written to, built
                                    // from the directory and the file name.
                                    val outputFile = File(context.getExternalFilesDir(null), "update.apk")

                                    // The authority is the application id plus ".fileProvider". It
                                    // has to match a provider declared in the manifest, or
                                    // getUriForFile throws IllegalArgumentException, which the
                                    // general Exception catch handles.
                                    val uri = FileProvider.getUriForFile(context, "com.vellaria.cn.app" + ".fileProvider", outputFile)
                                    // ACTION_VIEW with the APK MIME type asks the system package
                                    // installer to open the downloaded file.
                                    val install = Intent(Intent.ACTION_VIEW)
                                    install.setDataAndType(uri, "application/vnd.android.package-archive")
                                    // This flag lets the installer read the content URI. Assigning
                                    // flags replaces any flags set before.
                                    install.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                                    context.startActivity(install)

                                } catch (e: MalformedURLException) {
                                    // MalformedURLException is a subclass of IOException, so it
                                    // has to be caught first. All three catches only print the
                                    // stack trace, and no error is shown to the user.
                                    e.printStackTrace()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                } finally {
                                    // This runs on success and on failure alike, so the spinner
                                    // always stops.
                                    isDownloading = false
                                }
                            }
                            downloadReqThread.start()

                        },
                        enabled = true,
                        showLoading = isDownloading,
                        buttonText = stringResource(R.string.download_update)
                    )


                }

            }


        }


    }

    // The hook is registered only when a sheet state is supplied and the sheet is not Hidden at
    // composition time.
    bottomSheetState?.let { state ->
        if (state.currentValue != ModalBottomSheetValue.Hidden) {
            // The Unit key means the effect is set up once and torn down only when it leaves
            // composition.
            DisposableEffect(Unit) {
                onDispose {
                    // When the sheet goes away by any route other than the later button, such as a
                    // swipe, back navigation or the download path, this reports the dismissal to
                    // the caller.
                    if (isHandled.not()){
                        onDismissBottomSheet()
                    }
                }
            }
        }
    }

}
