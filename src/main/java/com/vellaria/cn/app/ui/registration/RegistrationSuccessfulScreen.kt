/*
 * Shows the screen that follows a successful registration: a top bar with a close icon, a success
 * image, two welcome texts filled with the username, and a row with a skip button and a main
 * action button. Both the close icon and the skip button go to the "home" route. The main button
 * picks a target from the redirection data in mainMessage: a promotions route, a promotion details
 * route, or a deposit request through the view model. Deposit requests come back through
 * depositResult, which is read at the top of each composition and either starts DepositActivity or
 * shows an error UI. The code casts the hosting context to MainActivity, so the screen has to be
 * shown inside that activity.
 */
package com.vellaria.cn.app.ui.registration

import android.content.Intent
import androidx.compose.foundation.Image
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
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.analytics2.UiState
import com.vellaria.cn.app.DepositActivity
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.response.CmsPromotionsCategory
import com.vellaria.cn.app.data.models.response.WelcomeMessageMain
import com.vellaria.cn.app.ui.account.DepositErrorBottomSheetScreen
import com.vellaria.cn.app.ui.common.MansionButton
import com.vellaria.cn.app.ui.common.MansionTextButton
import com.vellaria.cn.app.utils.Utils
import app.theme.ColorPalette
import java.net.URLEncoder
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * When mainMessage is null, every text and button uses its fallback and the main button requests a
 * deposit. The default dialogWrapper ignores the content it is given, so the deposit error sheet
 * appears only if the caller passes a wrapper that displays it.
 */
@Composable
fun RegistrationSuccessfulScreen(
    navController: NavController,
    username: String,
    mainMessage: WelcomeMessageMain? = null,
    viewModel: RegistrationViewModel = hiltViewModel(),
    dialogWrapper: (@Composable () -> Unit) -> Unit = {},
    onDismiss: () -> Unit = {},

) {
    val context = LocalContext.current

    // Only a non-null value returned by consume() is handled here, and the branch is chosen by its
    // UiState type; Loading and any other state do nothing.
    viewModel.depositResult.observeAsState().value?.consume()?.let {
        when (it) {
            is UiState.Loading -> {
            }

            is UiState.Success -> {
                // Throws ClassCastException if the screen is hosted by any context that is not a
                // MainActivity.
                val activity = context as MainActivity
                val intent = Intent(activity, DepositActivity::class.java).apply {
                    // The success data is a pair: its first value goes into the "url" extra and
                    // its second into the "parameters" extra of the DepositActivity intent.
                    putExtra("url", it.data.first)
                    putExtra("parameters", it.data.second)
                }
                context.startActivity(intent)
            }

            is UiState.Error -> {
                // Only this exact error code shows the deposit error sheet; every other error
                // code, including a null one, opens the chat dialog on MainActivity.
                if (it.errorCode == "InternalPlayerNotAllowed") {
                    // The sheet is handed to dialogWrapper as composable content and gets
                    // navController and onDismiss so it can move on or close itself.
                    dialogWrapper {
                        DepositErrorBottomSheetScreen(navController, onDismiss)
                    }
                } else {
                    (context as MainActivity).showChatDialog()
                }
            }

            else -> {}
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.color11),
        contentAlignment = Alignment.TopStart
    ) {
        //entire view
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The bar has a fixed height of 56 dp, and its content padding is 12 dp horizontal and
            // 18 dp vertical.
            TopAppBar(
                modifier = Modifier.height(56.dp),
                contentPadding = PaddingValues(12.dp, 18.dp),
                backgroundColor = ColorPalette.color14,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Image(
                        painterResource(id = R.drawable.ic_main_logo),
                        contentDescription = "icon main logo with provider",
                        modifier = Modifier
                            .height(28.dp)
                            .wrapContentWidth()
                    )
                    // The weighted spacer takes up all free width, which pushes the close icon to
                    // the far end of the row.
                    Spacer(Modifier.weight(1f))
                    Image(
                        painterResource(id = R.drawable.ic_close_with_red_bg),
                        contentDescription = "icon close with red bg",
                        modifier = Modifier
                            .size(24.dp)
                            .clickable {
                                // Closing goes to "home", the same route the skip button uses.
                                navController.navigate("home")
                            }
                    )
                }
            }

            Spacer(Modifier.height(8.dp))
            Card(
                backgroundColor = ColorPalette.cardBackgroundColor,
            ) {
                Column(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 0.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(Modifier.height(16.dp))
                    Image(
                        painterResource(id = R.drawable.ic_success_large),
                        contentDescription = "icon success",
                        modifier = Modifier
                            .height(120.dp)
                            .wrapContentWidth()
                            .align(Alignment.CenterHorizontally)
                    )
                    Spacer(Modifier.height(28.dp))
                    // The heading is built by Utils.fillUsername from the CMS welcomeText, or an
                    // empty string if it is missing, plus the username and a fixed fallback title.
                    Text(
                        text = Utils.fillUsername(mainMessage?.welcomeMessage?.welcomeText ?: "", username, "注册成功"),
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth(),
                        color = ColorPalette.color282,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center
                    )
                    Spacer(Modifier.height(8.dp))
                    // The fallback here is the localized registration_successful_welcome string,
                    // already formatted with the username.
                    Text(
                        text = Utils.fillUsername(
                            mainMessage?.welcomeMessage?.text ?: "",
                            username,
                            stringResource(R.string.registration_successful_welcome, username)
                        ),
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth(),
                        color = ColorPalette.color06,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center
                    )
                    Spacer(Modifier.height(40.dp))
                    // Aligning to End places the skip and action buttons against the right edge of
                    // the card.
                    Row(
                        modifier = Modifier
                            .wrapContentSize()
                            .align(Alignment.End),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Skipping goes to "home" without requesting a deposit.
                        MansionTextButton(
                            Modifier
                                .wrapContentWidth()
                                .requiredHeight(48.dp),
                            onActionButtonClick = {
                                navController.navigate("home")
                            },
                            enabled = true,
                            isLoading = false,
                            "跳过此步骤"
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // The label is the CMS buttonText, or the fixed deposit label when it is
                        // missing.
                        MansionButton(
                            Modifier
                                .wrapContentWidth()
                                .requiredHeight(48.dp),
                            onActionButtonClick = {
                                when (mainMessage?.redirection?.redirectionType) {
                                    "promotion_category" -> {
                                        // Navigates only if the view model reports that it knows
                                        // the category; otherwise it falls back to a deposit
                                        // request. For example, category "slots" gives the route
                                        // "promotions?category=slots". The category goes into the
                                        // route as is, without URL encoding.
                                        if (viewModel.hasPromotionCategory(mainMessage?.redirection?.promotionCategory.orEmpty())) {
                                            navController.navigate("promotions?category=${mainMessage?.redirection?.promotionCategory}")
                                        } else {
                                            // The outcome of this request arrives later through
                                            // depositResult and is handled by the block at the top
                                            // of this function.
                                            viewModel.deposit(false)
                                        }
                                    }
                                    "promotion" -> {
                                        // Opens the general promotions list with no category
                                        // filter.
                                        navController.navigate("promotions")
                                    }
                                    "deposit" -> {
                                        viewModel.deposit(false)
                                    }
                                    "promotion_id" -> {
                                        // If promotionId is null, the let block is skipped, so the
                                        // click neither navigates nor requests a deposit.
                                        mainMessage?.redirection?.promotionId?.let {
                                            val playerPromotions = viewModel.getPlayerPromotions(it)
                                            // Details open only for a promotion the view model
                                            // returns that also passes isPromotionValid(); a
                                            // missing or invalid promotion leads to a deposit
                                            // request.
                                            if (playerPromotions != null && playerPromotions.isPromotionValid()) {
                                                var categoriesList = emptyList<CmsPromotionsCategory>()
                                                playerPromotions.promotionId?.let {
                                                    // Categories are looked up by the promotionId of the
                                                    // returned player promotion, and the list stays
                                                    // empty if that id or the lookup result is null.
                                                    categoriesList = viewModel.getCmsPromotionsCategories(it) ?: emptyList()
                                                }
                                                // The promotion JSON is URL-encoded, and then each
                                                // "%" is turned into "%25", so it ends up encoded
                                                // twice. For example, "{" becomes "%7B" and then
                                                // "%257B". The categories JSON is encoded only once.
                                                val detailsJson = URLEncoder.encode(
                                                    Json.encodeToString(playerPromotions),
                                                    "UTF-8"
                                                )
                                                val categoriesJson = Json.encodeToString(categoriesList)
                                                // The route takes the form
                                                // promotiondetails/{details}/{categories}, and both
                                                // segments are JSON strings.
                                                navController.navigate(
                                                    "promotiondetails" + "/${detailsJson.replace("%","%25")}" +
                                                            "/" + URLEncoder.encode(categoriesJson, "UTF-8")
                                                )
                                            } else {
                                                // Promotion not found or no longer valid
                                                viewModel.deposit(false)
                                            }
                                        }
                                    }
                                    else -> {
                                        // Any other redirection type, including a null one when
                                        // mainMessage or its redirection is missing, requests a
                                        // deposit.
                                        viewModel.deposit(false)
                                    }
                                }
                            },
                            enabled = true,
                            showLoading = false,
                            mainMessage?.welcomeMessage?.buttonText ?: "立即存款"
                        )
                    }
                    // Adds 16 dp of bottom padding inside the card, matching the 16 dp spacer
                    // above the success image.
                    Spacer(Modifier.height(16.dp))
                }
            }

        }
    }
}
