/*
 * Shows the details screen for one promotion. It draws a status badge, a days-left label and
 * category names, opt-in or opt-out controls, and the promotion's description page in a WebView,
 * and reports results in a snackbar. PromotionDetailsScreen observes three LiveData streams from
 * PromotionsDetailsViewModel (opt-in, opt-out and the player's promotion list). It turns each
 * UiState into local Compose state inside LaunchedEffect blocks. A successful opt-in or opt-out
 * asks the model to reload the list, and the reloaded entry with the same promotionId replaces the
 * local promotion, which then decides again which buttons appear. PromotionDetailsError takes the
 * WebView's place when its main page fails to load.
 */
package com.vellaria.cn.app.ui.promotions

import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.response.CmsPromotionsCategory
import com.vellaria.cn.app.data.models.response.PlayerPromotions
import com.vellaria.cn.app.ui.common.PopUpSheetEvent
import com.vellaria.cn.app.ui.common.MansionDarkButton
import com.vellaria.cn.app.ui.common.MansionDarkOutlinedButton
import com.vellaria.cn.app.ui.common.MansionTextButton
import com.vellaria.cn.app.ui.common.MansionButton
import com.vellaria.cn.app.ui.common.MansionSnackBar
import com.vellaria.cn.app.utils.Utils
import app.theme.AppTypography
import app.theme.ColorPalette
import app.analytics2.UiState

/**
 * currentPromotion only sets the first value of the local promotion state; later updates come from
 * the model's promotion list, not from this parameter. setContent and onBack are not used here
 * directly; they are passed to OptOutSheetLauncher together with the promotion state and the
 * model.
 */
@Composable
fun PromotionDetailsScreen(
    model: PromotionsDetailsViewModel = hiltViewModel(),
    navController: NavController,
    currentPromotion: PlayerPromotions,
    promotionsCategories: List<CmsPromotionsCategory>,
    setContent: (@Composable () -> Unit) -> Unit = {},
    onBack: () -> Unit = {}
) {
    val context = LocalContext.current

    val scrollState = rememberScrollState()

    // Each observed value is null until its LiveData first emits, which the when blocks below
    // treat as the else case and ignore.
    val optIn = model.getOptInState.observeAsState()
    val optOut = model.getOptOutState.observeAsState()
    val playersPromotions = model.playerPromotionsState.observeAsState()

    // Kept as a named State holder, not only a delegated var, so the same holder can be passed to
    // the navigation and opt-out handlers below, which then read the promotion as it is when they
    // run.
    val promotionState = remember {
        mutableStateOf(currentPromotion)
    }
    var promotion by promotionState

    // Becomes true only for a promotion with a null promotionStatus. It is set by
    // LaunchedEffect(promotion) further down, so it starts false and the opt-in button shows only
    // after that effect has run.
    var currentPromotionOptIn by remember {
        mutableStateOf(false)
    }

    var showOptIn by remember {
        mutableStateOf(false)
    }
    var showOptOut by remember {
        mutableStateOf(false)
    }
    // Label of the history button; it starts as the rebates label and is switched for each
    // promotion by the effect keyed on promotion.
    var optInOutButtonText by remember {
        mutableStateOf(context.getString(R.string.optin_success_my_rebates_history))
    }
    // Copied from promotion.optInCode on every composition; read by the opt-in button and by the
    // snackbar's retry action.
    var optInCode by remember {
        mutableStateOf<String?>(null)
    }
    var optInLoading by remember {
        mutableStateOf(false)
    }
    var optInEnable by remember {
        mutableStateOf(true)
    }
    var optOutLoading by remember {
        mutableStateOf(false)
    }
    var optOutEnable by remember {
        mutableStateOf(true)
    }
    // These four snackbar states describe the next message; each result effect below writes them
    // before it sets showSnackBarPopUp to true.
    var showSnackBarState by remember {
        mutableStateOf<PopUpSheetEvent>(PopUpSheetEvent.Click)
    }
    var snackBarTitleState by remember {
        mutableStateOf("")
    }
    var snackBarMessageState by remember {
        mutableStateOf("")
    }
    var snackBarActionState by remember {
        mutableStateOf(false)
    }

    // Holds the last WebView made by the AndroidView factory, so the error view's retry can
    // destroy it before a new one is built.
    var webViewState by remember { mutableStateOf<WebView?>(null) }

    // Set only when the main frame fails to load in the WebViewClient, and cleared by the error
    // view's retry.
    var showWebViewError by remember {
        mutableStateOf(false)
    }

    // Track whether to show the PopUpSheet
    var showSnackBarPopUp by remember { mutableStateOf(false) }

    // Read from the back stack on each composition; null when this screen is the first entry, in
    // which case back navigation pushes the list without popping anything.
    val previousRoute = navController.previousBackStackEntry?.destination?.route

    // Navigate to the promotions list
    fun onBackPress() {
        // Opens the promotions route and, when a previous destination exists, pops the back stack
        // up to and including it, so that entry is not left under the newly opened list.
        navController.navigate("promotions") {
            previousRoute?.let {
                popUpTo(it) {
                    inclusive = true
                }
            }
        }
    }

    // Replaces the system back behaviour while this screen is composed; onBack is not called on
    // this path.
    BackHandler(enabled = true) {
        onBackPress()
    }

    val optInStateFlow = optIn.value
    // Each LaunchedEffect below is keyed on Unit and sits inside a when branch, so it runs once
    // when that branch enters composition, not on every recomposition. It runs again only after
    // the state has moved to another branch and back.
    when (optInStateFlow) {
        is UiState.Loading -> {
            LaunchedEffect(Unit) {
                optInLoading = true
                optInEnable = false
            }
        }

        is UiState.Success<*> -> {
            // The opt-in loading flags are not cleared here; they are reset when the list reload
            // started here reaches Success or Error in the third when block.
            LaunchedEffect(Unit) {
                model.getPlayerPromotionsList()
                showSnackBarState = PopUpSheetEvent.Click
                snackBarActionState = false
                snackBarTitleState = context.getString(R.string.optin_success)
                snackBarMessageState = context.getString(R.string.optin_success_message)
                showSnackBarPopUp = true
            }
        }

        is UiState.Error -> {
            LaunchedEffect(Unit) {
                optInLoading = false
                optInEnable = true

                // The mappings below use indices into this list, so the order of its entries
                // matters. Example: "CouponExists" gives the generic title and the already-used
                // message; "BonusAlreadyExpired" gives the opt-in error title and the
                // expired-bonus message; a code not in the list gives the generic title and the
                // unknown-error message.
                val errorCodes = listOf(
                    "BonusAlreadyExpired",
                    "InvalidAuthenticationToken",
                    "CouponCodeNotFound",
                    "Failure",
                    "CouponExists"
                )
                val errorCode = optInStateFlow.code

                snackBarTitleState = when (errorCode) {
                    errorCodes[0] -> context.getString(R.string.optin_error)
                    else -> context.getString(
                        R.string.optin_error_an_error_has_occured
                    )
                }

                snackBarMessageState = when (errorCode) {
                    errorCodes[0] -> context.getString(R.string.optin_error_message_bonus_linked_to_promotion_expired)
                    errorCodes[1] -> context.getString(R.string.optin_error_message_invalid_authentication_token)
                    // "CouponCodeNotFound" and "Failure" share the invalid-code message.
                    errorCodes[2], errorCodes[3] -> context.getString(R.string.optin_error_message_invalid)
                    errorCodes[4] -> context.getString(R.string.optin_error_message_used)
                    else -> context.getString(R.string.optin_error_message_unknown)
                }

                // Error snackbars use the Show event with the action turned on; success snackbars
                // use Click with the action off.
                showSnackBarState = PopUpSheetEvent.Show
                snackBarActionState = true
                showSnackBarPopUp = true
            }
        }

        else -> {}
    }

    val optOutStateFlow = optOut.value
    // Follows the same pattern as opt-in, but every opt-out error gets one generic title and
    // message whatever the error code.
    when (optOutStateFlow) {
        is UiState.Loading -> {
            LaunchedEffect(Unit) {
                optOutLoading = true
                optOutEnable = false
            }
        }

        is UiState.Success<*> -> {
            LaunchedEffect(Unit) {
                model.getPlayerPromotionsList()
                showSnackBarState = PopUpSheetEvent.Click
                snackBarActionState = false
                snackBarTitleState = context.getString(R.string.optout_successful_title)
                // The message is the same string as the opt-in success message; only the title
                // differs.
                snackBarMessageState = context.getString(R.string.optin_success_message)
                showSnackBarPopUp = true
            }
        }

        is UiState.Error -> {
            LaunchedEffect(Unit) {
                optOutLoading = false
                optOutEnable = true
                showSnackBarState = PopUpSheetEvent.Show
                snackBarActionState = true
                snackBarTitleState = context.getString(R.string.optin_error_an_error_has_occured)
                snackBarMessageState = context.getString(R.string.optout_error_message_unknown)
                showSnackBarPopUp = true
            }
        }

        else -> {}
    }


    // Result of the list reload started by a successful opt-in or opt-out. Loading is ignored, so
    // both buttons keep their progress state until Success or Error arrives.
    val playersPromotionsDataStateFlow = playersPromotions.value
    when (playersPromotionsDataStateFlow) {
        is UiState.Loading -> {
        }

        is UiState.Success<*> -> {
            LaunchedEffect(Unit) {
                optInLoading = false
                optInEnable = true
                optOutLoading = false
                optOutEnable = true

                // The data is cast to a nullable list. A null list, or one with no entry for this
                // promotionId, leaves the current promotion unchanged. A matching entry replaces
                // the local copy, and its optInCode and promotionStatus then decide the buttons
                // through the effect keyed on promotion.
                val userPlayerPromotion = playersPromotionsDataStateFlow.data as List<PlayerPromotions>?
                val getPromotion =
                    userPlayerPromotion?.find { it.promotionId == promotion.promotionId }
                if (getPromotion != null) {
                    promotion = getPromotion
                }
            }
        }

        is UiState.Error -> {
            LaunchedEffect(Unit) {
                optInLoading = false
                optInEnable = true
                optOutLoading = false
                optOutEnable = true
            }
        }

        else -> {}
    }


    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The vertical order is set by the linkTo chain below, not by the order of the composables
        // in the code: toolbar, description box, badge row, button row, divider, then the WebView.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(color = ColorPalette.color11)
                .verticalScroll(state = scrollState)
        ) {
            // WebView configuration
            val promotionUrl by remember {
                // Remembered without a key, so it is built once from the promotion at first
                // composition and does not follow later replacements of promotion. A WebView loads
                // it only when the factory creates one.
                mutableStateOf(model.apiBaseUrl + promotion.descriptionUrl)
            }

            val (
                refToolbar,
                refDescription,
                refPromotionTypeRow,
                refTextButtonControlsRow,
                refTextViewHorizontalLineRow,
                refWebView
            ) = createRefs()

            // Declared first but anchored under the divider, so it renders at the bottom of the
            // chain.
            Box(modifier = Modifier.constrainAs(refWebView) {
                top.linkTo(refTextViewHorizontalLineRow.bottom)
            }) {
                // On retry the flag goes false and the old WebView is destroyed. The else branch
                // then composes a new AndroidView, whose factory creates a fresh WebView and loads
                // the URL again.
                if (showWebViewError) {
                    PromotionDetailsError(onRetry = {
                        showWebViewError = false
                        webViewState?.destroy()
                    })
                } else {
                    AndroidView(
                        factory = { viewContext ->
                            WebView(viewContext).apply {
                                clipToOutline = true
                                layoutParams =
                                    ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    )

                                // Turns on JavaScript, lets media play without a tap, and enables
                                // pinch zoom with the built-in controls for the description page.
                                with(settings) {
                                    javaScriptEnabled = true
                                    mediaPlaybackRequiresUserGesture = false
                                    setSupportZoom(true)
                                    builtInZoomControls = true
                                }

                                scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
                                webViewClient = object : WebViewClient() {
                                    // This overload is called for subresource failures as well as
                                    // for the main page. Only a main page failure swaps the whole
                                    // WebView for the error view.
                                    override fun onReceivedError(
                                        view: WebView?,
                                        request: WebResourceRequest?,
                                        error: WebResourceError?
                                    ) {
                                        if (request?.isForMainFrame == true) {
                                            showWebViewError = true
                                        }
                                    }
                                }
                                // Stored before loading, so webViewState already points at this
                                // instance if the load fails and the retry needs to destroy it.
                                webViewState = this
                                loadUrl(promotionUrl)
                            }
                        }, modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxSize()
                            .background(color = ColorPalette.color14)
                    )
                }
            }

            // The back icon calls the same onBackPress as the system back handler.
            TopAppBar(
                modifier = Modifier.constrainAs(refToolbar) {
                    top.linkTo(parent.top)
                },
                backgroundColor = ColorPalette.getToolbarBackground(),
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 18.dp)
            ) {
                IconButton(onClick = { onBackPress() }) {
                    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = "back")
                }
            }

            Box(modifier = Modifier.constrainAs(refDescription) {
                top.linkTo(refToolbar.bottom)
            }) {
                ConstraintLayout(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                ) {
                }
            }

            // Picks the badge from the two status fields; the first match wins. Examples:
            // iCoreAggregatedBonusStatus 5 with promotionStatus 3 gives the claimed badge; 2 with
            // promotionStatus 1 gives active; 5 with a null promotionStatus and recommended true
            // gives recommended; 2 with a null promotionStatus matches none and leaves the badge
            // out.
            val promotionCategoryType =
                if ((promotion.iCoreAggregatedBonusStatus == 1 || promotion.iCoreAggregatedBonusStatus == 5) &&
                    (promotion.promotionStatus == 1 || promotion.promotionStatus == 3)
                ) {
                    CmsPromotionsCategory(
                        displayName = context.getString(R.string.claimed),
                        backgroundColor = "#7F7F7F",
                        textColor = "#FFFFFF"
                    )
                } else if (promotion.iCoreAggregatedBonusStatus == 2 &&
                    (promotion.promotionStatus == 1 || promotion.promotionStatus == 3)
                ) {
                    CmsPromotionsCategory(
                        displayName = context.getString(R.string.active),
                        backgroundColor = "#21A556",
                        textColor = "#FFFFFF"
                    )
                } else if (promotion.iCoreAggregatedBonusStatus == 5 &&
                    promotion.promotionStatus == null &&
                    promotion.recommended == true
                ) {
                    CmsPromotionsCategory(
                        displayName = context.getString(R.string.recommended),
                        backgroundColor = "#FFC356",
                        textColor = "#555555"
                    )
                } else {
                    null
                }

            // More than 90 days, or no end date at all, counts as ongoing
            val daysLeftString = if (promotion.daysLeft != null &&
                (promotion.daysLeft!! > 90 || (promotion.daysLeft == 0 && promotion.bonusExpirationDate == null))
            ) {
                // Examples: daysLeft 120 shows ongoing, and so does daysLeft 0 with no
                // bonusExpirationDate. daysLeft 0 with an expiration date, or daysLeft 30, falls
                // to the next branch. A null daysLeft gives an empty string, which hides the clock
                // and the label below.
                stringResource(id = R.string.ongoing)
            } else if (promotion.daysLeft != null) {
                // Puts the number into the days_left string; 30, for example, is formatted into
                // that text as 30.
                stringResource(id = R.string.days_left, promotion.daysLeft!!)
            } else {
                ""
            }

            Row(
                modifier = Modifier
                    .constrainAs(refPromotionTypeRow) {
                        top.linkTo(refDescription.bottom)
                    }
                    .background(
                        color = ColorPalette.color14
                    )
                    .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 16.dp)
            ) {
                Row(
                    modifier = Modifier.wrapContentSize(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (promotionCategoryType != null) {
                        Box(
                            modifier = Modifier
                                .height(20.dp)
                                .clip(shape = RoundedCornerShape(2.dp))
                                .background(
                                    color = Utils.colorFromString(
                                        promotionCategoryType.backgroundColor,
                                        "#EF4343"
                                    )
                                )
                                .padding(horizontal = 8.dp, vertical = 3.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = promotionCategoryType.displayName ?: "",
                                color = Utils.colorFromString(promotionCategoryType.textColor),
                                style = AppTypography.latoBold10,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                        Spacer(modifier = Modifier.width(5.dp))
                    }

                    // The clock and label show only for a non-blank string, so a promotion with a
                    // null daysLeft shows neither.
                    if (!daysLeftString.isBlank()) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_clock),
                            modifier = Modifier.requiredSize(12.dp),
                            contentDescription = "clock icon"
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = daysLeftString,
                            style = AppTypography.latoRegular10
                        )
                    }
                }

                Spacer(modifier = Modifier.width(12.dp))

                // categoriesCount counts every category passed in. visibleCategoriesCount starts
                // at zero, so the first layout measures an empty Row.
                val categoriesCount = promotionsCategories.size
                var visibleCategoriesCount by remember { mutableIntStateOf(0) }
                var categoriesWidth by remember { mutableIntStateOf(0) }
                BoxWithConstraints(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                ) {
                    // Width in pixels of the space left after the badge row and spacer, since the
                    // Box takes weight 1f. It is compared with the Row width, also in pixels,
                    // reported by onSizeChanged.
                    val maxCategoriesWidth = constraints.maxWidth
                    Row(
                        modifier = Modifier.onSizeChanged {
                            categoriesWidth = it.width
                            // Example: the empty Row measures 0 wide, which fits any maxWidth, so
                            // the count becomes all categories and the next composition draws
                            // every name. Nothing here lowers the count again.
                            if (categoriesWidth <= maxCategoriesWidth) {
                                visibleCategoriesCount = categoriesCount
                            }
                        },
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        promotionsCategories.take(visibleCategoriesCount).forEach { category ->
                            Text(
                                text = category.displayName ?: "",
                                style = AppTypography.latoBold10,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                }
            }

            // Handle Opt-In Code and Promotion Status
            optInCode = promotion.optInCode
            // These flags come from optInCode, which was just set from promotion, and from
            // promotionStatus on each composition. Examples: a code with status 1 shows the
            // history button; no code with status 3 shows opt-out; a null status shows the opt-in
            // button; status 1 without a code shows none of them.
            val promotionStatus = promotion.promotionStatus
            val isOptedIn = optInCode != null && promotionStatus == 1
            val canOptOut = optInCode == null && promotionStatus == 3
            val isNotJoined = promotionStatus == null
            // Keyed on promotion, so the flags and the history label are worked out again whenever
            // promotion changes to a value that is not equal to the previous key.
            LaunchedEffect(promotion) {
                currentPromotionOptIn = isNotJoined
                showOptIn = isOptedIn
                showOptOut = canOptOut
                // isRebate true picks the rebates history label; false or null picks the bonus
                // history label.
                optInOutButtonText = context.getString(if (promotion.isRebate == true) R.string.optin_success_my_rebates_history else R.string.optin_success_my_bonus_history)
            }

            Box(
                modifier = Modifier
                    .constrainAs(refTextButtonControlsRow) {
                        top.linkTo(refPromotionTypeRow.bottom)
                    }
                    .background(color = ColorPalette.color14)
                    .padding(start = 12.dp, end = 12.dp, bottom = 12.dp)
            ) {
                // Opt-in button for a promotion not joined yet
                if (currentPromotionOptIn) {
                    // A click does nothing while optInCode is null; optInEnable and optInLoading
                    // come from the opt-in state above.
                    MansionDarkButton(
                        modifier = Modifier
                            .requiredHeight(48.dp)
                            .fillMaxWidth(),
                        onActionButtonClick = {
                            // Call the opt-in endpoint with the promotion's code
                            optInCode?.let { model.optIn(it) }
                        },
                        enabled = optInEnable,
                        showProgress = optInLoading,
                        buttonText = stringResource(id = R.string.optin)
                    )
                }

                // Display Opt-In or Opt-Out Button in a Row
                if (showOptIn || showOptOut) {
                    Row(
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Rebates or bonus history button, narrower when the opt-out button is shown too
                        if (showOptIn) {
                            // Uses a full-width dark button when it is the only control, and a
                            // text button that wraps its width when the opt-out button sits beside
                            // it.
                            if (!showOptOut) {
                                // The click handler is built during composition from the nav
                                // controller and the shared promotion state holder.
                                MansionDarkButton(
                                    modifier = Modifier
                                        .requiredHeight(48.dp)
                                        .fillMaxWidth(),
                                    onActionButtonClick = NavigateToPromotionSection(navController, promotionState),
                                    enabled = true,
                                    showProgress = false,
                                    buttonText = optInOutButtonText
                                )
                            } else {
                                MansionTextButton(
                                    modifier = Modifier
                                        .requiredHeight(48.dp)
                                        .wrapContentWidth(),
                                    onActionButtonClick = NavigateToPromotionSectionAlt(navController, promotionState),
                                    enabled = true,
                                    isLoading = false,
                                    buttonText = optInOutButtonText
                                )
                            }
                        }
                        // Display Opt-Out Button if showOptOut is true
                        if (showOptOut) {
                            // The enabled and progress flags come from the opt-out state above;
                            // the click handler is built from setContent, onBack, the promotion
                            // holder and the model.
                            MansionDarkOutlinedButton(
                                modifier = Modifier
                                    .requiredHeight(48.dp)
                                    .fillMaxWidth(),
                                onActionButtonClick = OptOutSheetLauncher(setContent, onBack, promotionState, model),
                                enabled = optOutEnable,
                                showProgress = optOutLoading,
                                buttonText = stringResource(id = R.string.optout)
                            )
                        }
                    }
                }
            }

            // Horizontal line under the opt-in/opt-out controls
            Divider(
                modifier = Modifier.constrainAs(refTextViewHorizontalLineRow) {
                    top.linkTo(refTextButtonControlsRow.bottom)
                }, thickness = 2.dp, color = ColorPalette.color11
            )
        }

        // Overlays the whole screen outside the scrolling layout, so the snackbar stays at the
        // bottom edge while the content scrolls. Every callback first sets showSnackBarPopUp to
        // false. onShow casts context to MainActivity, which throws if the screen is hosted
        // elsewhere, and starts live chat. onHide calls optIn again with the current optInCode and
        // does nothing when it is null.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Use the reusablePopUpSheet composable with the tracking state
            MansionSnackBar(
                modifier = Modifier,
                showSnackBarPopUp,
                snackBarTitleState,
                snackBarMessageState,
                showSnackBarState,
                "实时帮助",
                "再试一次",
                snackBarActionState,
                0,
                false,
                onTimeout = {
                    showSnackBarPopUp = false
                },
                onCloseButtonClick = {
                    showSnackBarPopUp = false
                },
                onShow = {
                    showSnackBarPopUp = false
                    val mainActivity = context as MainActivity
                    mainActivity.startLiveChat()
                },
                onHide = {
                    showSnackBarPopUp = false
                    // Use the stored clicked code to retry enrollment
                    optInCode?.let { model.optIn(it) }
                }
            )
        }
    }
}

/**
 * Error view drawn in place of the WebView. Its fixed-width refresh button calls onRetry, which
 * defaults to doing nothing so the preview can render it.
 */
@Preview
@Composable
fun PromotionDetailsError(
    onRetry: () -> Unit = {}
) {
    Box(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(
                color = ColorPalette.color14
            )
    ) {
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(24.dp))

            Image(
                painter = painterResource(id = R.drawable.ic_error_large),
                contentDescription = "image no results found",
                modifier = Modifier
                    .height(120.dp)
                    .width(128.dp)
            )
            Spacer(modifier = Modifier.height(20.dp))
            // Main title text
            Text(
                text = stringResource(id = R.string.we_are_sorry),
                modifier = Modifier
                    .wrapContentSize()
                    .fillMaxWidth(),
                style = AppTypography.latoBold16,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(4.dp))

            // Subtitle 1 text
            Text(
                text = stringResource(id = R.string.refresh_page_message),
                modifier = Modifier
                    .wrapContentSize()
                    .fillMaxWidth(),
                style = AppTypography.latoRegular12,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(20.dp))

            // Refresh button located under the image view
            MansionButton(
                modifier = Modifier
                    .wrapContentHeight()
                    .width(120.dp),
                onActionButtonClick = onRetry,
                enabled = true,
                showLoading = false,
                buttonText = stringResource(id = R.string.refresh_page)
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
