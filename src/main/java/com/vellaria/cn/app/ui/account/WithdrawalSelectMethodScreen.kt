/*
 * Drives the withdrawal method selection screen. On first composition it records where to return
 * to, starts the payment-account and portal-configuration loads, and then renders whatever the
 * observed states hold. A maintenance flag in the configuration shows the maintenance panel.
 * Otherwise the withdrawal limits are requested and the returned methods are drawn as a
 * fixed-height list of clickable rows. Tapping an active method either submits a withdrawal
 * through the view model or navigates to a form route; a submission without a decline code opens
 * WithdrawActivity for a result, and a declined one navigates to an error route chosen by the
 * code. The top-level returnRoute is shared by the header, error and maintenance panels through
 * navigateBackOrHome, which pops back to it or to home.
 */
package com.vellaria.cn.app.ui.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.BackHandler
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.WithdrawActivity
import com.vellaria.cn.app.data.models.request.WithdrawRequestCrypto
import com.vellaria.cn.app.data.models.request.WithdrawalMethod
import com.vellaria.cn.app.data.models.response.BankOfflineDataList
import com.vellaria.cn.app.ui.account.viewmodel.WithdrawalSelectMethodViewModel
import com.vellaria.cn.app.ui.common.PopUpSheetEvent
import com.vellaria.cn.app.ui.common.ShimmerItem
import com.vellaria.cn.app.ui.common.MansionSnackBar
import com.vellaria.cn.app.ui.profile.AddBankBottomSheetScreen
import com.vellaria.cn.app.utils.Utils
import com.vellaria.cn.app.R
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.analytics2.UiState
import app.theme.AppTypography
import app.theme.ColorPalette
import java.net.URLEncoder

@JvmField
var returnRoute: String? = null

/**
 * Observes each view-model state as LiveData and reacts during composition. The scrolling body
 * renders the configuration and limit states. The payment-account, offline-bank, filtered-bank and
 * withdraw-result states are consumed after the Column, so their effects (error flag, stored bank
 * list, bottom sheet, navigation or activity launch) follow the drawn content.
 * onNavigateToBottomSheet receives the sheet content to show and onDismissBottomSheet closes it;
 * modalBottomSheetState is only read to know whether a sheet is showing.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun WithdrawalSelectMethodScreen(
    model: WithdrawalSelectMethodViewModel = hiltViewModel(),
    navController: NavController,
    modalBottomSheetState: ModalBottomSheetState,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit,
){

    // Used to read string resources and, by casting to MainActivity, to get the fraud blackbox and
    // build the WithdrawActivity intent.
    val context = LocalContext.current
    // Prefix put in front of each method's imageResource when its logo is loaded remotely.
    val apiBaseUrl = model.apiBaseUrl
    // Set during composition by the configuration and limit states. The shimmer it shows is the
    // first child of the Box, so later panels draw over it.
    var showLoading by remember { mutableStateOf(false) }

    // Last measured height of the whole screen in pixels, handed to the bank maintenance sheet; it
    // is 0 until the first layout pass.
    var contentHeight by remember { mutableIntStateOf(0) }
    var showUnknownError by remember {
        mutableStateOf(false)
    }

    // Visibility of the snack bar at the bottom of the screen. The add-bank sheet callback sets it
    // together with message and selectedBankSheetState, and the snack bar's timeout or close
    // button clears it.
    var showBottomSheet by remember { mutableStateOf(false) }
    var showPopUpSheet by remember { mutableStateOf(false) }

    var message by remember { mutableStateOf("") }
    // Tells the snack bar whether the add-bank result came from a click or a show event; it starts
    // as Click.
    var selectedBankSheetState by remember { mutableStateOf<PopUpSheetEvent>(PopUpSheetEvent.Click) }
    // Offline banks from the latest successful offline-bank state. While it is null, the form
    // route carries the JSON text null for its bank segment.
    var bankList by remember { mutableStateOf<BankOfflineDataList?>(null) }
    // Starts WithdrawActivity for a result. Only an OK result whose intent has
    // showCryptoWithdrawalFinished set to true moves on to the processing route. A cancelled
    // result, a missing intent or an absent extra (read with default false) leaves the screen as
    // it is.
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val intent = result.data
            if (result.resultCode == Activity.RESULT_OK && intent != null) {
                if (intent.getBooleanExtra("showCryptoWithdrawalFinished", false)){
                    // The placeholder is replaced literally, giving withdrawalprocessing/Crypto
                    // Currency with the space left as is.
                    navController.navigate(
                        "withdrawalprocessing/{paymentType}"
                            .replace("{paymentType}","Crypto Currency")
                    )
                }
            }
        }
    // Keyed on Unit, so it runs once when the screen enters composition and not on recomposition.
    // The return route is captured before either load starts.
    LaunchedEffect(Unit) {
        // Keeps the first recorded route, so a later visit cannot overwrite a non-blank value.
        if(returnRoute.isNullOrBlank()){
            setReturnRoute(navController.currentBackStackEntry?.destination?.route)
        }
        model.loadPaymentAccounts()
        model.loadFilteredPortalConfiguration()
    }

    // observeAsState().value is null until the LiveData emits, so each state below is guarded with
    // let and nothing is drawn for it before then.
    val portalConfigurationState = model.getPortalConfiguration().observeAsState().value
    val withdrawalLimitState = model.getWithdrawalMethods().observeAsState().value
    // This state and the three after it are wrappers read through consume(), unlike the
    // configuration and limit states, which are matched directly.
    val withdrawState = model.getWithdrawResult().observeAsState().value
    val paymentAccounts = model.getPaymentAccounts2().observeAsState().value
    val offlineBankList = model.getOfflineBanks().observeAsState().value

    val filteredOfflineBankList = model.getFilteredOfflineBanks().observeAsState().value

    Column(
         modifier = Modifier
            .fillMaxSize()
             .onSizeChanged { size ->
                contentHeight = size.height
            }
            .background(ColorPalette.color57)

    ) {
        HeaderWithdrawalPage(
            navController = navController
        )
        // Scrollable container that stacks the shimmer, the status panels and the method list. The
        // snack bar holder is its last child, so it draws on top.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            if(showLoading){
                WithdrawalSelectMethodLoading()
            }

            // Configuration is the first gate. Loading shows the shimmer, Error shows a panel
            // whose button leaves the flow, and Success either shows maintenance or starts the
            // limit load.
            portalConfigurationState?.let {
                when (it) {
                    is UiState.Error -> {
                        showLoading = false
                        WithdrawalSelectMethodError(
                            stringResource(R.string.withdrawal_unknown_error),
                            stringResource(R.string.withdrawal_unknown_error_message),
                            { navigateBackOrHome(navController) }
                        )
                    }

                    is UiState.Loading -> {
                        showLoading = true
                    }

                    is UiState.Success -> {
                        // Maintenance applies when any configuration entry has the exact value
                        // "true" under either key. For example, UnderMaintenance_Withdrawal=true
                        // shows the panel even if UnderMaintenance_Withdrawal_CNY is false, while
                        // the value "True" would not match.
                        if(
                            it.data.configuration.firstOrNull { config ->
                                config.value == "true" &&
                                        (config.key == "UnderMaintenance_Withdrawal_CNY" ||
                                                config.key == "UnderMaintenance_Withdrawal")
                            } != null){
                            WithdrawalSelectMethodMaintenance(navController)
                            showLoading = false
                        }
                        else{
                            // Runs once for as long as the Success branch stays composed. If the
                            // configuration state leaves Success and returns, the effect is
                            // recreated and the limits load again.
                            LaunchedEffect(Unit){
                                model.loadPlayerWithdrawalLimit()
                            }
                        }
                    }

                    else -> {}
                }
            }
            // The limit state draws the method list on Success, while Loading and other states
            // draw nothing here. The shimmer set by the configuration gate therefore stays until
            // this branch clears showLoading.
            withdrawalLimitState?.let {
                when (it) {
                    is UiState.Success -> {
                            showLoading = false
                            WithdrawalSelectMethodList(
                                bankList = it.data,
                                baseUrl = apiBaseUrl,
                                onClickWithdrawalMethodItem = { withdrawalMethodItem ->
                                    if(withdrawalMethodItem.statusId == 1){
                                        // Dispatch uses the exact type text. The two named types
                                        // submit a withdrawal directly, and every other type opens
                                        // the form route.
                                        when(withdrawalMethodItem.type){
                                            "Online Withdrawal" -> {
                                                // The cast requires the screen to be hosted by
                                                // MainActivity; any other context throws
                                                // ClassCastException before the request is built.
                                                model.withdrawCrypto(
                                                    WithdrawRequestCrypto(
                                                        (context as MainActivity).getFraudBlackbox(),
                                                        withdrawalMethodItem.paymentInstrumentId.toString()
                                                    )
                                                )
                                            }
                                            "Crypto Currency" -> {
                                                // Same request as Online Withdrawal, but with
                                                // reloadFlag set to true.
                                                model.withdrawCrypto(
                                                    WithdrawRequestCrypto(
                                                        (context as MainActivity).getFraudBlackbox(),
                                                        withdrawalMethodItem.paymentInstrumentId.toString()
                                                    ),
                                                    reloadFlag = true
                                                )
                                            }
                                            else -> {
                                                // The method and the offline banks are serialized to
                                                // JSON and URL-encoded. Slashes become %2F and
                                                // spaces become +, so neither can split the route
                                                // into extra segments.
                                                val encodedItem = URLEncoder.encode(
                                                    Json.encodeToString(withdrawalMethodItem),
                                                    "UTF-8")

                                                val encodedOfflineBanks = URLEncoder.encode(
                                                    Json.encodeToString(bankList?.offlineDataList),
                                                    "UTF-8")
                                                // Produces withdrawalform/ followed by the encoded
                                                // method JSON, a slash, and the encoded bank JSON.
                                                navController.navigate(
                                                    route = "withdrawalform/$encodedItem/$encodedOfflineBanks"
                                                )
                                            }
                                        }
                                    }
                                }
                            )
                    }

                    is UiState.Error -> {
                        showLoading = false
                        WithdrawalSelectMethodError(
                            stringResource(R.string.withdrawal_limit_unknown_error),
                            stringResource(R.string.withdrawal_limit_unknown_error_message),
                            { navigateBackOrHome(navController) }
                        )
                    }

                    else -> {}
                }
            }

            // Fills the scroll Box and pins the snack bar to its bottom centre. showBottomSheet
            // drives visibility, and both timeout and close only hide the snack bar.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.BottomCenter
            ) {
                MansionSnackBar(
                    visible = showBottomSheet,
                    title = message,
                    event = selectedBankSheetState,
                    onTimeout = {
                        showBottomSheet = false
                    },
                    onCloseButtonClick = {
                        showBottomSheet = false
                    }
                )
            }
        }
    }

    // consume() is called on every recomposition. An Error result sets showUnknownError; any other
    // result is ignored.
    paymentAccounts?.let {
        if (it.consume() is UiState.Error) {
            showUnknownError = true
        }
    }

    // Only a Success result replaces bankList, which later feeds the form route for methods that
    // are not submitted directly.
    offlineBankList?.let {
        val offlineBanksState = it.consume()
        if (offlineBanksState is UiState.Success) {
            bankList = offlineBanksState.data
        }
    }

    // A Success result pushes the bank maintenance sheet with the filtered banks, the measured
    // screen height and the dismiss callback. contentHeight is whatever was measured at that
    // recomposition, or 0 before the first layout.
    filteredOfflineBankList?.let {
        val filteredBanksState = it.consume()
        if (filteredBanksState is UiState.Success) {
            onNavigateToBottomSheet {
                WithdrawalBankMaintenanceBottomSheet(
                    filteredBanksState.data,
                    contentHeight,
                    onDismissBottomSheet
                )
            }
        }
    }

    // While showPopUpSheet is true, the add-bank sheet content is handed to the host on each
    // recomposition. Its callback maps isClickEvent to Click or Show, stores the message, shows
    // the snack bar and then closes the sheet.
    if (showPopUpSheet) {
        onNavigateToBottomSheet {
            AddBankBottomSheetScreen (
                onDismissBottomSheet = onDismissBottomSheet,
            ) { resultMessage, isClickEvent ->
                selectedBankSheetState = if (isClickEvent) PopUpSheetEvent.Click else PopUpSheetEvent.Show
                message = resultMessage
                showBottomSheet = true
                onDismissBottomSheet()
            }
        }
        // The DisposableEffect is composed only while the sheet is not Hidden. When the sheet
        // returns to Hidden, the branch leaves composition and onDispose clears showPopUpSheet, so
        // the content is not pushed again.
        if (modalBottomSheetState.currentValue != ModalBottomSheetValue.Hidden) {
            DisposableEffect(Unit) {
                onDispose {
                    showPopUpSheet = false
                }
            }
        }
    }

    // consume() is called on every recomposition. A Success result carries a response/flag pair,
    // an Error carries a message, and any other result does nothing here.
    val withdrawResultState = withdrawState?.consume()
    if (withdrawResultState is UiState.Success){
        // The pair holds the response first and a Boolean second; the Boolean goes to
        // WithdrawActivity as isCrypto.
        val withdrawResponse = withdrawResultState.data.first
        val isCrypto = withdrawResultState.data.second

        // A null or empty decline code means the response is handed to WithdrawActivity; any code
        // routes to an error screen below.
        if (withdrawResponse.declineReasonCode.isNullOrEmpty()){
            val params = withdrawResponse.parameters
            val language = model.getLanguage()
            // When parameters is null, the language is not added and getUrlParameterString
            // receives null.
            params?.put("language", language)
            // The activity gets redirectUrl with a trailing ? under url. The query text built from
            // params is passed separately under parameters.
            val depositActivityInfo =
                withdrawResponse.redirectUrl + "?"

            val data = Utils.getUrlParameterString(params)
            val intent = Intent(context as MainActivity,
                WithdrawActivity::class.java)
            val bundle = Bundle()
            bundle.putString("url", depositActivityInfo)
            bundle.putString("parameters", data)
            bundle.putBoolean("isCrypto", isCrypto)
            // sessionId is read from the same map after language was put into it; it is null when
            // the map or the key is absent.
            bundle.putString("sessionId", withdrawResponse.parameters?.get("sessionId"))
            intent.putExtras(bundle)
            // The outcome comes back through launcher, declared at the top of the screen.
            launcher.launch(intent)
        }
        else{
            // Each known decline code maps to a pair of string resources that are inserted into
            // withdrawalerror/{title}/{message} by literal replacement. Unrecognised codes fall
            // through to the unknown-error pair.
            when(withdrawResponse.declineReasonCode){
                "NotEnoughFunds" -> {
                    // For NotEnoughFunds the body depends on the wallet list. A null or empty list
                    // picks the plain body, and any wallets pick the non_seamless body.
                    navController.navigate(
                        "withdrawalerror/{title}/{message}".replace(
                            "{title}",
                            context.getString(R.string.withdrawal_error_not_enough_funds_title)
                        ).replace(
                            "{message}",
                            context.getString(
                                if (
                                    model.getWalletList()?.walletList.isNullOrEmpty()
                                ) {
                                    R.string.withdrawal_error_not_enough_funds_body
                                } else {
                                    R.string.withdrawal_error_not_enough_funds_body_non_seamless
                                }
                            )
                        )
                    )
                }
                "BC.WithdrawalRequestFraudCheck" -> {
                    navController.navigate(
                        "withdrawalerror/{title}/{message}".replace(
                            "{title}",
                            context.getString(R.string.withdrawal_error_fraud_title)
                        ).replace(
                            "{message}",
                            context.getString(R.string.withdrawal_error_fraud_body)
                        )
                    )
                }
                "LimitCheckFailed" -> {
                    navController.navigate(
                        "withdrawalerror/{title}/{message}".replace(
                            "{title}",
                            context.getString(R.string.withdrawal_error_reached_maximum_daily_withdrawal_title)
                        ).replace(
                            "{message}",
                            context.getString(R.string.withdrawal_error_reached_maximum_daily_withrawal_body)
                        )
                    )
                }
                "OverDTOAmount" -> {
                    navController.navigate(
                        "withdrawalerror/{title}/{message}".replace(
                            "{title}",
                            context.getString(R.string.withdrawal_error_has_deposit_turnover_title)
                        ).replace(
                            "{message}",
                            context.getString(R.string.withdrawal_error_has_deposit_turnover_body)
                        )
                    )
                }
                "ActiveBonus" -> {
                    navController.navigate(
                        "withdrawalerror/{title}/{message}".replace(
                            "{title}",
                            context.getString(R.string.withdrawal_error_has_active_bonus_title)
                        ).replace(
                            "{message}",
                            context.getString(R.string.withdrawal_error_has_active_bonus_body)
                        )
                    )
                }
                "TransactionTypeDisabled" -> {
                    navController.navigate(
                        "withdrawalerror/{title}/{message}".replace(
                            "{title}",
                            context.getString(R.string.withdrawal_error_transaction_type_disabled_title)
                        ).replace(
                            "{message}",
                            context.getString(R.string.withdrawal_error_transaction_type_disabled_body)
                        )
                    )
                }
                else -> {
                    navController.navigate(
                        "withdrawalerror/{title}/{message}".replace(
                            "{title}",
                            context.getString(R.string.withdrawal_error_unknown_error_title)
                        ).replace(
                            "{message}",
                            context.getString(R.string.withdrawal_error_unknown_error_body)
                        )
                    )
                }
            }
        }
    }
    else if (withdrawResultState is UiState.Error) {
        // Errors are told apart only by message text. InternalPlayerNotAllowed opens the deposit
        // error sheet, and every other message goes to the bank maintenance route.
        if (withdrawResultState.message == "InternalPlayerNotAllowed") {
            // The effect starts once while this branch stays composed, so the sheet content is
            // pushed a single time rather than on every recomposition.
            LaunchedEffect(Unit) {
                onNavigateToBottomSheet {
                    DepositErrorBottomSheetScreen(navController, onDismissBottomSheet)
                }
            }
        } else {
            // The arguments are fixed: payment type Crypto Currency, amount 0 and transaction 0,
            // whichever method was submitted.
            navController.navigate(
                "withdrawalbankmaintenance/{paymentType}/{amountWithdrawn}/{transactionId}"
                    .replace("{paymentType}", "Crypto Currency")
                    .replace("{amountWithdrawn}", "0")
                    .replace("{transactionId}", "0")
            )
        }
    }

    // With enabled false, this handler does not take the back press, so system back follows the
    // default navigation rather than navigateBackOrHome.
    BackHandler(enabled = false) {
        navigateBackOrHome(navController)
    }
}

/**
 * Placeholder list shown while loading: a top spacer, five shimmer rows separated by dividers, and
 * a bottom spacer. Its fixed 581 dp equals the method list height formula for five items: 5 × 104
 * + 4 + 57.
 */
@Composable
fun WithdrawalSelectMethodLoading(){
   val itemCount = 5
   LazyColumn(
       modifier = Modifier
           .fillMaxWidth()
           .padding(top = 8.dp)
           .height(581.dp)
           .background(
               color = ColorPalette.color14
           )
   ) {
       item {
           Spacer(modifier = Modifier.padding(2.5.dp))
       }
       repeat(itemCount){ index ->
           item {
               WithdrawalSelectMethodLoadingItem()
               // Dividers go only between rows, so five rows get four.
               if (index < itemCount - 1) {
                   Divider()
               }
           }
       }
       item {
           Spacer(modifier = Modifier.size(2.5.dp))
       }
   }
}

/**
 * Lists the methods in a LazyColumn whose height is computed from the item count. Nested inside
 * the screen's vertical scroll, a LazyColumn needs a bounded height rather than an unbounded one.
 */
@Composable
fun WithdrawalSelectMethodList(
    baseUrl: String,
    bankList: List<WithdrawalMethod>,
    onClickWithdrawalMethodItem: (WithdrawalMethod) -> Unit,
){
    // Height is 104 dp per row, plus 1 dp per divider, plus the fixed 57. Three methods give 312 +
    // 2 + 57 = 371 dp, and an empty list gives 0 − 1 + 57 = 56 dp.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .height(
                ((104 * bankList.size) + // TOTAL ITEM HEIGHT
                        bankList.size - 1 + // TOTAL ITEM DIVIDER
                        57 // HEADER AND FOOTER
                        ).dp
            )
            .background(
                color = ColorPalette.color14
            )
    ) {
        item {
            Spacer(modifier = Modifier.padding(2.5.dp))
        }
        // Each row receives the same click callback and reports its own method back to the screen.
        itemsIndexed(bankList) { index, item ->
            WithdrawalSelectMethodItem(
                item = item,
                baseUrl = baseUrl,
                onClickWithdrawalMethodItem = onClickWithdrawalMethodItem
            )
            // The last row gets no divider, which matches the bankList.size - 1 term in the
            // height.
            if (index < bankList.size - 1) {
                Divider()
            }
        }
        item {
            Spacer(modifier = Modifier.size(2.5.dp))
        }
    }
}

/**
 * Draws one 104 dp method row: a 96 × 72 logo tile at the start and the details column 12 dp to
 * its right. An optional recommended tag sits over the tile's corner, and for statusId 2 an
 * overlay covers the full row. The whole row is clickable without a ripple and always passes its
 * item to the callback; the caller does the filtering by status.
 */
@Composable
fun WithdrawalSelectMethodItem(
    baseUrl: String,
    item: WithdrawalMethod,
    onClickWithdrawalMethodItem: (WithdrawalMethod) -> Unit,
){
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(104.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onClickWithdrawalMethodItem(item) }
    ) {
        // recommendedTag and comingSoonOverlay are constrained only when their conditions below
        // hold.
        val (image, recommendedTag, details, comingSoonOverlay) = createRefs()
        Box(
            modifier = Modifier
                .width(96.dp)
                .height(72.dp)
                .constrainAs(image) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                }
                .clip(RoundedCornerShape(8.dp))
                .background(
                    color = ColorPalette.color11
                ),
            contentAlignment = Alignment.Center
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Logo choice: a null imageResource shows the invalid-bank drawable, the text
                // "default" shows the local bank drawable, and anything else is loaded from
                // baseUrl + imageResource, with the invalid-bank drawable on error.
                if (
                    item.imageResource == null ||
                    item.imageResource == "default"
                ) {
                    Image(
                        painter = painterResource(
                            id = if (item.imageResource == "default") {
                                R.drawable.ic_payments_m_online_payment_method_localbank
                            } else {
                                R.drawable.ic_invalid_bank
                            }
                        ),
                        modifier = Modifier
                            .width(80.dp)
                            .height(24.dp),
                        contentDescription = null,
                        contentScale = ContentScale.Fit
                    )
                } else {
                    AsyncImage(
                        model = baseUrl + item.imageResource,
                        error = painterResource(
                            id = R.drawable.ic_invalid_bank
                        ),
                        modifier = Modifier
                            .width(80.dp)
                            .height(24.dp),
                        contentDescription = null,
                        contentScale = ContentScale.Fit
                    )
                }
                // The footer is one line under the logo, ellipsized within the tile's 8 dp side
                // padding.
                if (item.footer != null) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        modifier = Modifier
                            .padding(
                                horizontal = 8.dp
                            ),
                        text = item.footer,
                        style = AppTypography.latoRegular10,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
        // The tag shows only for recommended methods that are not coming soon. Its colour comes
        // from Utils.colorFromString on ribbonTagColor, with #FFC356 as the second argument.
        if (item.isRecommended){
            if (item.statusId != 2){
                Box(
                    modifier = Modifier
                        .padding(horizontal = 4.dp)
                        .height(16.dp)
                        .clip(RoundedCornerShape(2.dp))
                        .constrainAs(recommendedTag) {
                            top.linkTo(image.top)
                            start.linkTo(image.start)
                        }
                        .background(
                            color = Utils.colorFromString(item.ribbonTagColor, "#FFC356"),
                        )
                        .padding(horizontal = 4.dp),
                    contentAlignment = Alignment.Center
                ){
                    Text(
                        text = stringResource(R.string.withdraw_recommended),
                        style = AppTypography.latoBold10,
                        maxLines = 1
                    )
                }
            }
        }

        Column(
            modifier = Modifier
                .constrainAs(details) {
                    top.linkTo(image.top)
                    start.linkTo(image.end, 12.dp)
                }
        ) {
            // The name and its 4 dp gap appear only when name is non-null.
            if (item.name != null) {
                Text(
                    text = item.name,
                    style = AppTypography.latoBold14,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Spacer(modifier = Modifier.height(4.dp))
            }

            // Coming-soon rows show only the coming-soon label here; processing time, limits and
            // notes are skipped.
            if (item.statusId == 2){
                Text(
                    text = stringResource(R.string.withdraw_coming_soon),
                    color = ColorPalette.color36,
                    style = AppTypography.latoRegular12,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            } else {

                // Processing time must be non-null and not blank, so whitespace-only text hides
                // this row.
                if (
                    item.processingTime != null &&
                    item.processingTime.isNotBlank()
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            painter = painterResource(
                                id = R.drawable.ic_timelapse
                            ),
                            modifier = Modifier.size(12.dp),
                            contentDescription = null,
                            contentScale = ContentScale.Fit
                        )
                        Spacer(modifier = Modifier.width(2.dp))
                        Text(
                            text = item.processingTime,
                            style = AppTypography.latoRegular12,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                }

                // Limits render as adjacent texts. Min 100 and max 5000 give RMB 100-RMB 5000,
                // only max 5000 gives RMB 5000, only min 100 gives RMB 100, and neither leaves an
                // empty Row.
                Row {
                    if (item.minValue != null) {
                        Text(
                            text = "RMB ${item.minValue}",
                            style = AppTypography.latoRegular12,
                            maxLines = 1,
                        )
                    }
                    if (item.maxValue != null) {
                        Text(
                            text = "${if(item.minValue != null) "-RMB" else "RMB"} ${item.maxValue}",
                            style = AppTypography.latoRegular12,
                            maxLines = 1,
                        )
                    }
                }

                // Notes are shown with an info icon on one ellipsized line.
                if (item.notes != null) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            painter = painterResource(
                                id = R.drawable.ic_info_gray
                            ),
                            modifier = Modifier.size(8.dp),
                            contentDescription = null,
                            contentScale = ContentScale.Fit
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = item.notes,
                            color = ColorPalette.color01,
                            style = AppTypography.latoRegular10,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
            }
        }

        // Items that are not available yet are covered by an overlay
        if (item.statusId == 2) {
            // Linked to all four parent edges with fillToConstraints, so it spans the whole row
            // width and height. Being declared last, it draws above the earlier children.
            Spacer(
                modifier = Modifier
                    .constrainAs(comingSoonOverlay) {
                        linkTo(parent.start, parent.top, parent.end, parent.bottom)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }
                    .background(ColorPalette.color58)
            )
        }
    }
}

/**
 * Shimmer skeleton with the same 104 dp height as a method row. It has a 96 × 72 tile placeholder,
 * then, 8 dp right of the tile, a 12 dp dot, two stacked bars below it and one bar aligned to the
 * tile's bottom.
 */
@Composable
fun WithdrawalSelectMethodLoadingItem(){
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(104.dp)
    )  {
        val (image, middleBar, icon, topBar, bottomBar) = createRefs()
        ShimmerItem(
            modifier = Modifier
                .constrainAs(image){
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                },
            height = R.dimen.size_72dp,
            width = R.dimen.size_96dp,
            cornerRadius = R.dimen.size_8dp,
        )
        ShimmerItem(
            modifier = Modifier
                .constrainAs(icon){
                    top.linkTo(image.top)
                    start.linkTo(image.end, 8.dp)
                },
            height = R.dimen.size_12dp,
            width = R.dimen.size_12dp,
            cornerRadius = R.dimen.size_6dp,
        )
        ShimmerItem(
            modifier = Modifier
                .constrainAs(topBar){
                    top.linkTo(icon.bottom, 4.dp)
                    start.linkTo(image.end, 8.dp)
                },
            height = R.dimen.size_14dp,
            width = R.dimen.size_80dp
        )
        ShimmerItem(
            modifier = Modifier
                .constrainAs(middleBar){
                    top.linkTo(topBar.bottom, 4.dp)
                    start.linkTo(image.end, 8.dp)
                },
            height = R.dimen.size_14dp,
            width = R.dimen.size_120dp
        )
        ShimmerItem(
            modifier = Modifier
                .constrainAs(bottomBar){
                    bottom.linkTo(image.bottom)
                    start.linkTo(topBar.start)
                },
            height = R.dimen.size_14dp,
            width = R.dimen.size_80dp
        )
    }
}

/**
 * Error panel with an image, a title, a message and one button. The button has no ripple and only
 * calls onButtonClick, which at both call sites in this file leaves the flow through
 * navigateBackOrHome.
 */
@Composable
fun WithdrawalSelectMethodError(
    title: String,
    message: String,
    onButtonClick: () -> Unit
){
    Column(
        modifier = Modifier
            .padding(top = 8.dp)
            .background(
                color = ColorPalette.color14
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ){
        Spacer(modifier = Modifier.height(32.dp))
        Image(
            modifier = Modifier
                .width(128.dp)
                .height(120.dp),
            painter = painterResource(id = R.drawable.ic_error_unknown),
            contentDescription = null,
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            text = title,
            color = ColorPalette.primaryText(),
            style = AppTypography.latoBold16,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            text = message,
            textAlign = TextAlign.Center,
            style = AppTypography.latoRegular14,
        )
        Spacer(modifier = Modifier.height(48.dp))
        Box(
            modifier = Modifier
                .height(48.dp)
                .clip(
                    RoundedCornerShape(4.dp)
                )
                .background(ColorPalette.color36)
                .padding(horizontal = 24.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    onButtonClick()
                },
            contentAlignment = Alignment.Center

        ){
            Text(
                text = stringResource(R.string.withdrawal_unknown_error_ok),
                style = AppTypography.latoBold14,
                maxLines = 1
            )
        }
        Spacer(modifier = Modifier.height(32.dp))
    }
}
/**
 * Maintenance panel shown when the configuration flags withdrawals as under maintenance; its back
 * button leaves the flow through navigateBackOrHome.
 */
@Composable
fun WithdrawalSelectMethodMaintenance(
    navController: NavController
){
    Column(
        modifier = Modifier
            .padding(top = 8.dp)
            .background(
                color = ColorPalette.color14
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ){
        Spacer(modifier = Modifier.height(32.dp))
        Image(
            modifier = Modifier
                .width(128.dp)
                .height(120.dp),
            painter = painterResource(id = R.drawable.ic_maintenance_upgrade),
            contentDescription = null,
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            text = stringResource(R.string.withdrawal_selection_maintenance_title),
            style = AppTypography.latoBold16,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            text = stringResource(R.string.withdrawal_selection_maintenance_message),
            style = AppTypography.latoRegular14,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(48.dp))
        Box(
            modifier = Modifier
                .height(48.dp)
                .clip(
                    RoundedCornerShape(4.dp)
                )
                .background(ColorPalette.color36)
                .padding(horizontal = 24.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    navigateBackOrHome(navController)
                },
            contentAlignment = Alignment.Center

        ){
            Text(
                text = stringResource(R.string.withdrawal_back),
                style = AppTypography.latoBold14,
                maxLines = 1
            )
        }
        Spacer(modifier = Modifier.height(32.dp))
    }
}

/**
 * Fixed 56 dp header with the title constrained to the start and the close button to the end. With
 * no vertical constraints, both sit at the top edge.
 */
@Composable
fun HeaderWithdrawalPage(
    navController: NavController,
){
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(ColorPalette.color28)
    ) {
        val (title, closeButton) = createRefs()
        Text(
            modifier = Modifier
                .constrainAs(title) {
                    start.linkTo(parent.start)
                },
            text = stringResource(R.string.withdraw_title),
            color = ColorPalette.color14,
            style = AppTypography.latoBold14
        )
        Image(
            modifier = Modifier
                .constrainAs(closeButton) {
                    end.linkTo(parent.end)
                }
                .size(24.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    navigateBackOrHome(navController)
                },
            painter = painterResource(id = R.drawable.ic_close_with_red_bg),
            contentDescription = null,
            contentScale = ContentScale.Fit
        )
    }
}

// Stores the route to pop back to when leaving the withdrawal flow
fun setReturnRoute(route: String?) {
    returnRoute = route
}

/**
 * Read by navigateBackOrHome; it returns whatever setReturnRoute last stored.
 */
fun getReturnRoute(): String? {
    return returnRoute
}

/**
 * Pops inclusively, so the entry for the route is removed too and the one below it becomes
 * current. A null or blank return route falls back to popping home inclusively. If the route is
 * not on the back stack, popBackStack returns false and leaves the stack unchanged.
 */
fun navigateBackOrHome(navController: NavController) {
    val returnRoute = getReturnRoute()
    if (returnRoute.isNullOrBlank()) {
        navController.popBackStack("home", true)
    } else {
        navController.popBackStack(returnRoute, true)
    }
}
