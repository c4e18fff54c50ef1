/*
 * Shows a bottom sheet with one relationship profile and its contact channels, and launches
 * messenger apps or their store listings. RemDetailsBottomSheet asks RemDetailsViewModel to load
 * data, observes its LiveData and builds the body only after a Success state arrives. The body has
 * a banner, an optional status message, a list of share channels and a live-chat button.
 * RemBottomSheetBanner, RemBottomSheetOfflineMessage and RemContactItem each use ConstraintLayout
 * and hand their constraints to helper objects. The functions at the end map a messenger name to a
 * package id, then open the installed app or the store page for it.
 */
package com.vellaria.cn.app.ui.rem

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import app.analytics2.ApiUrls
import app.analytics2.UiState
import app.theme.AppTypography
import app.theme.ColorPalette
import coil.compose.AsyncImage
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.response.BottomSheet
import com.vellaria.cn.app.ui.common.MansionButton
import com.vellaria.cn.app.utils.Utils

/**
 * The view model comes from Hilt unless a caller passes one. The sheet texts come from
 * bottomSheetContent. The handle and title always render. The rest renders only for
 * UiState.Success, so Loading and Error show just the header.
 */
@Composable
fun RemDetailsBottomSheet(
    model: RemDetailsViewModel = hiltViewModel(),
    bottomSheetContent: BottomSheet,
) {
    // With the Unit key, the load runs once when the composable enters composition, not on every
    // recomposition. If the sheet leaves composition and comes back, it loads again.
    LaunchedEffect(Unit) { model.loadPlayerRelationshipData() }

    val context = LocalContext.current
    // observeAsState has no initial value here, so the state is null until the LiveData emits.
    // While it is null, all three flags below are false and only the header is drawn.
    val uiState = model.playerRelationshipLiveData.observeAsState().value
    val isLoading = uiState is UiState.Loading
    val isError = uiState is UiState.Error
    val presentData = uiState is UiState.Success

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorPalette.color14),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        // This 80x2 dp bar, centred in the column, is the sheet's drag handle.
        Spacer(
            modifier = Modifier
                .width(80.dp)
                .height(2.dp)
                .background(color = ColorPalette.color10)
                .align(alignment = Alignment.CenterHorizontally),
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            modifier = Modifier
                .align(alignment = Alignment.Start)
                .padding(horizontal = 12.dp),
            text = stringResource(id = R.string.rem_bottom_sheet_title),
            style = AppTypography.latoBold16,
        )
        Spacer(modifier = Modifier.height(16.dp))
        if (isLoading) {
            // do nothing now
        } else if (presentData) {
            // presentData is true only for UiState.Success, so uiState is smart-cast here.
            val playerRelationship = uiState.data
            val baseUrl = model.apiBaseUrl
            // A null profileActive counts as offline. That picks the offline message, the offline
            // button text and the grey banner image.
            val profileActive = playerRelationship.profileActive ?: false
            val bottomMessage =
                if (profileActive) bottomSheetContent.onlineMessage else bottomSheetContent.offlineMessage
            // Only channels whose key passes isShareChannel stay in the list. A null key is tested
            // as an empty string. A null channel list becomes an empty list, so the LazyColumn
            // draws no rows.
            val contacts = playerRelationship.channels?.filter {
                Utils.run { (it.key ?: "").isShareChannel() }
            } ?: listOf()
            // The image URL joins the API base URL with a path built from remProfileId. A null id
            // is passed as an empty string.
            val logoUrl = baseUrl + ApiUrls.getRemProfileImagePath(playerRelationship.remProfileId ?: "")

            // The banner's right-hand text shows scheduleNotes. The empty extra value does not
            // appear there.
            RemBottomSheetBanner(
                isOnline = profileActive,
                imageUrl = logoUrl,
                nickname = playerRelationship.nickname,
                extra = "",
                scheduleNotes = playerRelationship.scheduleNotes
            )
            // A null or empty message skips both the 4 dp spacer and the message box, so the list
            // follows the banner directly.
            if (!bottomMessage.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(4.dp))
                // Every match of the placeholder string is replaced by the nickname, ignoring
                // case. A null nickname replaces it with nothing, so the placeholder is removed
                // from the text.
                RemBottomSheetOfflineMessage(
                    message = bottomMessage.replace(
                        oldValue = stringResource(id = R.string.agent_name_placeholder),
                        newValue = playerRelationship.nickname ?: "",
                        ignoreCase = true,
                    )
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // Each row's icon URL comes from the channel key, with a null key sent as an empty
                // string.
                // Each channel row opens its app (mail, dialer or messenger) and copies its value.
                items(contacts.size) { index ->
                    RemBottomSheetItemContent(contacts, baseUrl, context)(this, index)
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            Divider(
                modifier = Modifier.height(1.dp),
                color = ColorPalette.color11,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // When online, onlineButtonText gets the same case-insensitive nickname swap. When
            // offline, offlineButtonText is used unchanged. In both cases a null text falls back
            // to the default live-chat string.
            val buttonText =
                if (profileActive) bottomSheetContent.onlineButtonText?.replace(
                    oldValue = stringResource(id = R.string.agent_name_placeholder),
                    newValue = playerRelationship.nickname ?: "",
                    ignoreCase = true,
                )
                    ?: stringResource(id = R.string.rem_live_chat_with_customer_service)
                else bottomSheetContent.offlineButtonText
                    ?: stringResource(id = R.string.rem_live_chat_with_customer_service)
            val modifier = Modifier
                .padding(end = 16.dp)
                .height(height = 48.dp)
                .align(alignment = Alignment.End)
            // The click casts the composition context to MainActivity to start live chat, so this
            // sheet has to be hosted in a MainActivity.
            MansionButton(
                modifier,
                onActionButtonClick = {
                    (context as MainActivity).startLiveChat()
                },
                true,
                showLoading = false,
                buttonText = buttonText,
            )
            Spacer(modifier = Modifier.height(24.dp))
        } else if (isError) {
            // now do nothing
        }
    }
}

/**
 * Builds one 48 dp row in this order: logo, label, link-out icon, copy icon. The row itself does
 * nothing on tap; only the two icons run the given callbacks.
 */
@Composable
fun RemContactItem(
    imageUrl: String?,
    label: String?,
    onLinkOutClick: () -> Unit,
    onCopyClick: () -> Unit,

    ) {
    // One remembered interaction source is shared by both clickable icons. Together with
    // indication = null, taps on them show no ripple.
    val mutableInteractionSource = remember { MutableInteractionSource() }
    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 12.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(ColorPalette.color12)
    ) {
        // Each reference is positioned by a constraint helper that receives the ConstrainScope.
        // The helpers hold the anchoring rules.
        val (logoIcon, labelText, linkOutIcon, copyIcon) = createRefs()
        AsyncImage(
            modifier = Modifier
                .size(20.dp)
                .constrainAs(logoIcon) {
                    RemBannerEdgesToParent.instance(this)
                },
            model = imageUrl,
            contentDescription = null,
            contentScale = ContentScale.Fit,
            error = painterResource(R.drawable.ic_invalid_contact_item)
        )
        Text(
            modifier = Modifier.constrainAs(labelText) {
                // The label sits between the logo and the link-out icon. A null label shows as
                // empty text, and longer text is cut with an ellipsis after two lines.
                RemContactBetweenReferences(
                    rightNeighbor = linkOutIcon,
                    leftNeighbor = logoIcon,
                )(this)
            },
            text = label ?: "",
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        Image(
            modifier = Modifier
                .size(24.dp)
                .constrainAs(linkOutIcon) {
                    // The link-out icon is anchored to the copy icon, which RemContactEndToParent
                    // places at the end of the row.
                    RemContactEndToReference(
                        neighbor = copyIcon
                    )(this)
                }
                .clickable(
                    interactionSource = mutableInteractionSource,
                    indication = null,
                    onClick = onLinkOutClick
                ),
            painter = painterResource(id = R.drawable.ic_link_out),
            contentDescription = null,
        )
        Image(
            modifier = Modifier
                .size(24.dp)
                .constrainAs(copyIcon) {
                    RemContactEndToParent.instance(this)
                }
                .clickable(
                    interactionSource = mutableInteractionSource,
                    indication = null,
                    onClick = onCopyClick
                ),
            painter = painterResource(id = R.drawable.ic_copy),
            contentDescription = null,
        )
    }
}

/**
 * Builds a rounded box with a 16 dp info icon and a message of up to three lines in 10 sp type.
 * The text is anchored to the icon, and the box height wraps the text.
 */
@Composable
fun RemBottomSheetOfflineMessage(message: String) {
    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 12.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(ColorPalette.color46)
    ) {
        val (infoIcon, messageText) = createRefs()
        Image(
            modifier = Modifier
                .size(16.dp)
                .constrainAs(infoIcon) {
                    RemOfflineStartToParent.instance(this)
                },
            painter = painterResource(R.drawable.ic_info),
            contentDescription = null,
            contentScale = ContentScale.Fit,
        )
        Text(
            modifier = Modifier.constrainAs(messageText) {
                RemOfflineBetweenReferences(
                    leftNeighbor = infoIcon
                )(this)
            },
            text = message,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = AppTypography.latoRegular10,
        )
    }
}

/**
 * Builds a 64 dp banner with the profile image, the nickname, the schedule notes and an
 * online/offline badge. isOnline drives both the image filter and the badge.
 */
@Composable
fun RemBottomSheetBanner(
    isOnline: Boolean,
    imageUrl: String?,
    nickname: String?,
    extra: String?,
    scheduleNotes: String?,
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .padding(horizontal = 12.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(ColorPalette.color12)
    ) {
        val (logoIcon, nicknameText, extraText, onlineText) = createRefs()
        // Offline profiles show the image in grayscale
        val colorFilter =
            if (!isOnline) ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) }) else null
        AsyncImage(
            modifier = Modifier
                .size(64.dp)
                .constrainAs(logoIcon) {
                    RemBannerEdgesToParent.instance(this)
                },
            model = imageUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            colorFilter = colorFilter
        )
        Text(
            modifier = Modifier.constrainAs(nicknameText) {
                RemBannerBetweenReferences(
                    rightNeighbor = extraText,
                    leftNeighbor = logoIcon,
                )(this)
            },
            text = nickname ?: "",
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTypography.latoBold14
        )
        // The schedule text has a fixed width of 104 dp, is right-aligned and shows up to three
        // lines. It is anchored to the badge, so long notes wrap instead of pushing the badge
        // aside.
        Text(
            modifier = Modifier
                .width(104.dp)
                .constrainAs(extraText) {
                    RemBannerEndToReference(
                        neighbor = onlineText
                    )(this)
                },
            text = scheduleNotes ?: "",
            style = AppTypography.latoBold10,
            color = ColorPalette.color06,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
        )
        // The badge is 16 dp high with 4 dp of padding on each side. Its colours swap with
        // isOnline, so the label stays readable on either background.
        Box(
            modifier = Modifier
                .height(height = 16.dp)
                .clip(RoundedCornerShape(2.dp))
                .constrainAs(onlineText) {
                    RemBannerEndToParent.instance(this)
                }
                .background(
                    if (isOnline) ColorPalette.color282 else ColorPalette.color10
                )
                .padding(horizontal = 4.dp),
            contentAlignment = Alignment.Center
        ) {
            if (isOnline) {
                Text(
                    text = stringResource(R.string.online),
                    color = ColorPalette.color14,
                    style = AppTypography.montserratBold8,
                )
            } else {
                Text(
                    text = stringResource(R.string.offline),
                    color = ColorPalette.color06,
                    style = AppTypography.montserratBold8,
                )
            }
        }
    }
}

/**
 * Matching is exact and case-sensitive. "Whatsapp" returns "com.whatsapp", but "WhatsApp" or null
 * falls to else and returns null.
 */
@Suppress("SpellCheckingInspection")
internal fun getMessengerPackageName(messengerApp: String?): String? =
    when (messengerApp) {
        "KakaoTalk" -> "com.kakao.talk"
        "Telegram" -> "org.telegram.messenger"
        "Line" -> "jp.naver.line.android"
        "Zalo" -> "com.zing.zalo"
        "Viber" -> "com.viber.voip"
        "Whatsapp" -> "com.whatsapp"
        else -> null
    }

/**
 * A null packageName does nothing, which is what happens for messenger names the mapper does not
 * know. Otherwise it opens the installed app, or the store page if the app is missing.
 */
@Suppress("SpellCheckingInspection")
internal fun launchMessengerApp(context: Context, packageName: String?) {
    packageName?.let {
        val pm = context.packageManager
        if (isPackageInstalled(it, pm)) {
            // The launch intent comes from the package manager and is passed straight to
            // startActivity.
            val intent = pm.getLaunchIntentForPackage(it)
            context.startActivity(intent)
        } else {
            openMarketListing(context, it)
        }
    }
}

/**
 * Flags 0 asks for basic package info only. The result is used just as a presence test:
 * NameNotFoundException means the package is not installed, so the function returns false.
 */
private fun isPackageInstalled(
    packageName: String,
    packageManager: PackageManager,
): Boolean =
    try {
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

private fun openMarketListing(context: Context, packageName: String) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${packageName}")))
    } catch (e: ActivityNotFoundException) {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${packageName}"))
        )
    }
}
