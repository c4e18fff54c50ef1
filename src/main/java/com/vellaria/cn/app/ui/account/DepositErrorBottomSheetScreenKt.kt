/*
 * Shows a card telling the user that deposits are not available. It offers a tappable support
 * email address and two buttons, Cancel and live chat. The email line is built from a string
 * resource: the text before the address is kept, and the address is appended in bold and
 * underlined with a click annotation. Tapping that annotated range opens a mailto intent through
 * the activity-result launcher. Both buttons call onDismiss first; the live chat button then asks
 * whichever of three host activity types the context turns out to be to start chat.
 */
package com.vellaria.cn.app.ui.account

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.theme.AppTypography
import app.theme.ColorPalette
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.R
import com.vellaria.cn.app.SignUpBonusActivity
import com.vellaria.cn.app.WebViewActivity
import com.vellaria.cn.app.ui.common.MansionTertiaryButton
import com.vellaria.cn.app.ui.common.MansionButton

/**
 * onDismiss is the only way the sheet closes from inside, and both buttons call it before doing
 * anything else.
 */
@Composable
fun DepositErrorBottomSheetScreen(controller: NavController? = null, onDismiss: () -> Unit = {}) {
    // The context is cast to host activity types in the live chat handler; the safe casts mean a
    // host of any other type gets no chat action.
    val context: Context = LocalContext.current
    // The result callback is empty, so whatever the mail app returns is ignored; the launcher
    // exists only to start the email intent.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
    Card(
        backgroundColor = ColorPalette.palette.color14,
        modifier = Modifier
    ) {
        Column {
            Spacer(Modifier.height(8.dp))
            // This thin 80 by 2 dp bar, tinted and centred, serves as the sheet's drag handle.
            Spacer(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .height(2.dp)
                    .width(80.dp)
                    .background(ColorPalette.palette.color10)
            )

            Spacer(Modifier.height(24.dp))
            // The image is fixed at 120 dp tall and keeps its aspect ratio through
            // wrapContentWidth.
            Image(painter = painterResource(id = R.drawable.ic_internal_player_error_large),
                contentDescription = "null",
                modifier = Modifier
                    .height(120.dp)
                    .wrapContentWidth()
                    .align(Alignment.CenterHorizontally)
            )
            Spacer(Modifier.height(20.dp))
            Text(text = stringResource(id = R.string.deposit_function_not_available_title),
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth(), textAlign = TextAlign.Center,
                style = AppTypography.latoBold16
                    .copy(color = ColorPalette.palette.textPrimary)
            )

            Spacer(Modifier.height(12.dp))
            Text(text = stringResource(id = R.string.deposit_function_not_available_message),
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth(), textAlign = TextAlign.Center,style = AppTypography.latoRegular12)
            Spacer(Modifier.height(12.dp))

            // Every translation of this resource must contain the exact address used below,
            // because the prefix is cut at that address.
            val pattern = stringResource(id = R.string.deposit_reach_customer_service)
            val annotatedText = buildAnnotatedString {
                val replaceText1 = pattern.substring(0, pattern.indexOf("help@service.example"))
                append(replaceText1)

                // The annotation covers only the appended address, so taps on the prefix find no
                // annotation.
                pushStringAnnotation(tag = "tag", annotation = "annotation")
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold,
                        textDecoration = TextDecoration.Underline
                    )
                ) {
                    append("help@service.example")
                }
                // pop closes the annotation so nothing appended later would carry it.
                pop()
            }
            val fontFamily = FontFamily(Font(R.font.lato, FontWeight.Normal))
            // onClick receives the character offset of the tap. getStringAnnotations with start
            // equal to end returns the annotations covering that character, and firstOrNull is
            // null outside the address, so those taps do nothing.
            ClickableText(text = annotatedText,
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .wrapContentHeight()
                    .fillMaxWidth(),
                style = TextStyle(
                    color = ColorPalette.palette.color04,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Center
                ),
                onClick = { offset ->
                    annotatedText.getStringAnnotations(start = offset, end = offset).firstOrNull()
                        ?.also { span ->
                            if (span.tag != null) {
                                // ACTION_SENDTO with a mailto URI limits the choice to apps that
                                // handle email addresses.
                                val intent = Intent(Intent.ACTION_SENDTO)
                                intent.data = Uri.parse("mailto:help@service.example")
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                try {
                                    // The launch happens synchronously inside the try, so a
                                    // missing handler is caught here instead of crashing the
                                    // click.
                                    launcher.launch(intent)
                                } catch (e: ActivityNotFoundException) {
                                    // No email app is installed, so there is nothing to open.
                                }
                            }
                        }
                })

            // The spacer below is a 1 dp full-width line that separates the content from the
            // buttons.
            Spacer(Modifier.height(24.dp))

            // Divider
            Spacer(modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(ColorPalette.palette.color10)
            )
            Spacer(Modifier.height(16.dp))
            // align(Alignment.End) pushes the button row to the right edge of the column, and
            // wrapContentSize keeps the row only as wide as its two buttons.
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(horizontal = 16.dp)
                    .align(Alignment.End),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Cancel only dismisses the sheet. Its requiredHeight of 48 dp holds even when the
                // parent offers less room.
                MansionTertiaryButton(
                    modifier = Modifier
                        .width(104.dp)
                        .requiredHeight(48.dp),
                    onActionButtonClick = { onDismiss() },
                    enabled = true,
                    isLoading = false,
                    buttonText = stringResource(id = R.string.cancel)
                )

                Spacer(Modifier.width(8.dp))
                // The sheet is dismissed before chat starts. Each safe cast that matches the host
                // runs its own call, so a SignUpBonusActivity host gets prepareLiveChat, while the
                // other two hosts get startLiveChat.
                MansionButton(
                    modifier = Modifier
                        .width(104.dp)
                        .requiredHeight(48.dp),
                    onActionButtonClick = {
                        onDismiss()
                        (context as? MainActivity)?.startLiveChat()
                        (context as? WebViewActivity)?.startLiveChat()
                        (context as? SignUpBonusActivity)?.prepareLiveChat()
                    },
                    enabled = true,
                    showLoading = false,
                    buttonText = stringResource(id = R.string.live_chat_contact_us)
                )
            }
            // Bottom padding of 16 dp below the buttons balances the 16 dp gap above them.
            Spacer(Modifier.height(16.dp))

        }
    }

}
