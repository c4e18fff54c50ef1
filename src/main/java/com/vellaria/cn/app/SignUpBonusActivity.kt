/*
 * Shows a sign-up bonus selection screen in Compose, lets the user pick one bonus or skip, and
 * hosts a LiveChat window alongside it. onCreate builds the UI, starts live chat preparation and
 * waiting-bonus loading, and observes three view-model LiveData streams: decline results, deposit
 * results and the bonus list. The chosen bonus lives both in Compose state inside
 * NewMultipleBonusSection and in the activity field selectedBonus, which selectBonus updates
 * together with the terms page url. Confirming sends a decline-all-but-one request, and its result
 * and the later deposit result drive navigation. resultLauncher and navigateBack end the activity
 * with a result for the caller.
 */
package com.vellaria.cn.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.livechatinc.inappchat.ChatWindowConfiguration
import com.livechatinc.inappchat.ChatWindowErrorType
import com.vellaria.cn.app.data.models.request.DeclineAllFirstBonusButOneRequest
import com.vellaria.cn.app.data.models.response.AccountProfile
import com.vellaria.cn.app.data.models.response.Bonus
import com.vellaria.cn.app.data.models.response.Loyalty
import com.vellaria.cn.app.data.models.response.VipLevelMappings
import com.vellaria.cn.app.data.models.response.WaitingBonus
import com.vellaria.cn.app.ui.common.MansionButton
import com.vellaria.cn.app.ui.common.MansionOutlinedButton
import com.vellaria.cn.app.ui.common.PopUpSheetEvent
import com.vellaria.cn.app.utils.Keys
import app.livechat.LiveChatCustomer
import app.theme.AppTypography
import app.theme.ColorPalette
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.analytics2.LiveChatConfig
import app.analytics2.OneTimeValue
import app.analytics2.UiState
import app.chatwindow.ChatWindowUtils
import app.chatwindow.ChatWindowView
import app.chatwindow.ChatWindowEventsListener
import com.livechatinc.inappchat.ChatWindowMessage
import app.di.SignUpBonusActivityBase

/**
 * Acts as both the screen host and the chat window's events listener, so the chat callbacks below
 * run on this activity.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class, ExperimentalLayoutApi::class)
class SignUpBonusActivity : SignUpBonusActivityBase(), ChatWindowEventsListener {

    internal val viewModel by viewModels<SignUpBonusViewModel>()
    /**
     * Guards the confirm button against repeat taps. It is set to true on the first accepted tap
     * and checked before any further request is sent.
     */
    internal var isProcessing = false

    /**
     * Written only through selectBonus, which keeps it matched with url.
     */
    internal var selectedBonus: Bonus? = null

    /**
     * Must be assigned before NewMultipleBonusSection composes, since reading an unset lateinit
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var waitingBonusListFromCT: List<WaitingBonus>

    private lateinit var liveChatWindow: ChatWindowView

    /**
     * Read from the launching intent's calledFrom extra in onCreate. It stays -1 when the extra is
     * absent, and then navigateBack simply finishes.
     */
    internal var calledFrom = -1
    private var entryPoint = ""

    companion object

    /**
     * Terms page address for the currently selected bonus. selectBonus rebuilds it, and it is
     * passed to the bottom sheet when Find out more is tapped.
     */
    private var url = ""

    /**
     * Registered as a field initialiser because registerForActivityResult must be called before
     * the activity is started. On RESULT_OK it forwards a redirection of home only when the child
     * returned exactly that value, always adds shouldRefreshPlayerFinances, and finishes. Any
     * other result code leaves this screen open.
     */
    internal val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                val intent = Intent()
                data?.getExtras()?.getString("redirection").let {
                    when (it) {
                        "home" -> {
                            intent.putExtra("redirection", "home")
                        }

                        else -> {}
                    }
                }
                intent.putExtra("shouldRefreshPlayerFinances", true)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

    /**
     * Ends the screen in one of three ways depending on calledFrom. 1001 returns RESULT_OK with
     * shouldHandleDeeplink, and 1000, 1003 and 1005 return RESULT_OK with redirection home. Every
     * other value, including the default -1, finishes without setting a result.
     */
    internal fun navigateBack() {
        if (calledFrom != 1000 && calledFrom != 1001 && calledFrom != 1003 && calledFrom != 1005) {
            finish()
        } else {
            val intent = Intent()
            if (calledFrom == 1001) {
                intent.putExtra("shouldHandleDeeplink", true)
            } else {
                intent.putExtra("redirection", "home")
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Gathers profile, loyalty, VIP mapping and relationship data from the view model into a
     * LiveChatCustomer and starts the chat window with it.
     */
    fun prepareLiveChat() {
        val accountProfile: AccountProfile? = viewModel.getAccountProfile()
        val profile: AccountProfile? = viewModel.getAccountProfile()
        // Untracked, null and empty sources all collapse to NA, and the campaign name below
        // follows the same rule.
        var marketingSource = profile?.tracking?.marketingSource
        if (marketingSource == "Untracked"
            || marketingSource == null
            || marketingSource == ""
        ) {
            marketingSource = "NA"
        }
        var campaignName = "NA"
        val campaignName2: String? = accountProfile?.tracking?.campaignName
        if (campaignName2 != "Untracked" && campaignName2 != null && campaignName2 != "") {
            campaignName = campaignName2
        }
        val loyalty: Loyalty? = viewModel.getLoyalty()
        // Keeps the text after the first dash, trimmed, so a level such as "A - B" becomes "B". A
        // level with no dash is kept whole, and missing loyalty data gives N/A.
        val vipLevel: String = loyalty?.vipLevel?.substringAfter("-")?.trim() ?: "N/A"
        val vipLevelMappings: VipLevelMappings? = viewModel.getVipLevelMappings()
        // Looks up the raw, untrimmed level in the mapping table. An absent table or level
        // defaults to nonVIP.
        val vipLevelMappings2: String = vipLevelMappings?.vipLevelMappings?.get(viewModel.getLoyalty()?.vipLevel) ?: "nonVIP"
        val isLoggedIn = viewModel.isLoggedIn()
        // This is true only for a logged-in user whose manager date is present.
        val hasRelationshipManager =
            isLoggedIn && viewModel.getPlayerRelationshipData()?.dateRelManagerAssignedToPlayer != null
        // With a relationship manager the chat routes to the first channel's group, or to an empty
        // group when there is no channel. Otherwise a VIP mapping picks the chat group id and any
        // other mapping the department id.
        val groupId = if (hasRelationshipManager) {
            val playerRelationshipData = viewModel.getPlayerRelationshipData()
            playerRelationshipData?.lCChannels?.let {
                it.firstOrNull()?.groupId
            } ?: ""
        } else {
            if (vipLevelMappings2 == "VIP") {
                LiveChatConfig.chatGroupId()
            } else {
                LiveChatConfig.chatDepartmentId()
            }
        }
        val licenseId = Keys.getLiveChatLicenseId("release")
        val buildVisitorName = LiveChatConfig.buildVisitorName(
            accountProfile?.username ?: "Visitor",
            vipLevel
        )
        // Defaults fill in for a signed-out or partly loaded profile, so the chat configuration
        // receives non-null strings.
        val effectiveEmail = accountProfile?.email ?: "youremail@email.com"
        val params = HashMap<String, String>()
        params["Username"] = accountProfile?.username ?: "Leads"
        params["Currency"] = accountProfile?.currency ?: ""
        params["Level"] = vipLevel
        params["Brand"] = "[Acme]"
        params["AffiliateID"] = marketingSource
        params["CampaignID"] = campaignName
        // The extra relationship-manager fields are sent only in that case. A null playerId
        // becomes the text "null" through toString.
        if (hasRelationshipManager) {
            params["playerId"] = viewModel.getAccountProfile()?.playerId.toString()
            params["remPseudo"] = viewModel.getPlayerRelationshipData()?.nickname ?: ""
            params["remGroupId"] = viewModel.getPlayerRelationshipData()?.lCChannels
                ?.firstOrNull()?.groupId ?: ""
            params["remGroupName"] = viewModel.getPlayerRelationshipData()?.lCChannels
                ?.firstOrNull()?.groupName ?: ""
            params["mktChannel"] = viewModel.getAccountProfile()?.tracking?.marketingChannel ?: ""
            params["mktSource"] = viewModel.getAccountProfile()?.tracking?.marketingSource ?: ""
            params["campName"] = viewModel.getAccountProfile()?.tracking?.campaignName ?: ""
        }
        val liveChatCustomer = LiveChatCustomer(
            licenseId,
            groupId,
            buildVisitorName,
            effectiveEmail,
            params
        )
        startLiveChat(liveChatCustomer)
    }

    /**
     * Builds the chat configuration and releases any previous window before creating a new one.
     * Configure, listener, initialise and show run in that order inside apply, before the new
     * window is stored in liveChatWindow.
     */
    private fun startLiveChat(customer: LiveChatCustomer) {
        val configuration = ChatWindowConfiguration(
            customer.licenseId, customer.groupId, customer.visitorName, customer.visitorEmail, customer.customParams
        )
        // Assigning liveChatWindow here initialises the lateinit that p and onActivityResult use.
        // Before prepareLiveChat runs, it is unset. Any previous window is released first.
        if (::liveChatWindow.isInitialized) {
            liveChatWindow.release()
        }
        liveChatWindow = ChatWindowUtils.createAndAttachChatWindowInstance(this@SignUpBonusActivity).apply {
            configure(configuration)
            setEventsListener(this@SignUpBonusActivity)
            initialize()
            show()
        }
    }

    // Alternates plain and bold segments, split on <b> and </b> tags.
    internal fun parseBoldTags(s: String): AnnotatedString {
        // Each tag toggles the style, so even-indexed tokens are plain and odd ones bold. For
        // "a<b>b</b>c" the tokens are a, b and c, giving plain a, bold b, plain c, and "<b>x"
        // splits into an empty plain token and a bold x. Opening and closing tags are not told
        // apart, so "</b>x" also makes x bold.
        val tokens = s.split("<b>", "</b>")

        val builder = AnnotatedString.Builder()

        var isBold = false

        tokens.forEach { token ->
            if (isBold) {
                // pop in finally closes the bold span even if append throws, which keeps the
                // builder's style stack balanced.
                val start = builder.pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
                try {
                    builder.append(token)
                } finally {
                    builder.pop(start)
                }
            } else {
                builder.append(token)
            }
            isBold = !isBold
        }

        return builder.toAnnotatedString()
    }

    /**
     * Renders the multi-bonus picker: a snapping row of bonus cards, the chosen bonus's name,
     * description and terms link, its applicable games, and the two action buttons. products must
     * be non-empty, because the initial selection comes from products.first(), which throws on an
     * empty list.
     */
    @Composable
    fun NewMultipleBonusSection(
        products: List<Bonus>,
        coroutineScope: CoroutineScope,
        sheetState: ModalBottomSheetState,
        isDepositWithoutClaimingLoading: MutableState<Boolean>,
        isConfirmAndDepositLoading: MutableState<Boolean>,
        onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit
    ) {
        // remember uses the first product only as the initial value, so later changes to products
        // do not reset the selection.
        val selectedBonusState = remember { mutableStateOf(products.first()) }
        var selectedBonus by selectedBonusState
        // Runs on every recomposition, so the activity's selectedBonus field and url always match
        // the bonus shown here. The local delegate shadows the field of the same name.
        selectBonus(selectedBonus)
        Spacer(modifier = Modifier.height(8.dp))
        Card(
            backgroundColor = ColorPalette.color14,
            shape = RectangleShape,
            elevation = 0.dp
        ) {
            Column(
                Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
            ) {
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.size_20dp)))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = dimensionResource(R.dimen.size_12dp))
                ) {
                    Text(
                        text = parseBoldTags(
                            stringResource(
                                R.string.select_your_bonus
                            )
                        ),
                        style = AppTypography.montserratBold16
                    )
                }
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.size_16dp)))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    var campaignWasSelected by remember { mutableStateOf(false) }
                    val tempBonusState = remember { mutableStateOf<Bonus?>(null) }
                    val tempBonus by tempBonusState
                    val lazyListState = rememberLazyListState()
                    // Brings the chosen bonus into view whenever it changes, whether it was tapped
                    // or picked by scrolling.
                    LaunchedEffect(selectedBonus) {
                        scrollToSelectedBonus(products, lazyListState, selectedBonusState)
                    }
                    // Re-runs whenever the collector writes a new value into tempBonusState,
                    // passing both states to syncSelectedBonus.
                    LaunchedEffect(tempBonus) {
                        syncSelectedBonus(tempBonusState, this@SignUpBonusActivity, selectedBonusState)
                    }
                    // The row's selection follows the visible item nearest its centre, so a
                    // snap-fling changes the chosen bonus.
                    LaunchedEffect(lazyListState) {
                        snapshotFlow { lazyListState.layoutInfo.visibleItemsInfo }
                            .collect(NearestBonusCollector(lazyListState, products, tempBonusState))
                    }
                    // Each item is 100dp tall inside a 105dp row, with 12dp side padding and 4dp
                    // gaps between cards. The snap fling stops on item boundaries.
                    LazyRow(
                        modifier = Modifier
                            .height(105.dp)
                            .fillMaxWidth(),
                        state = lazyListState,
                        contentPadding = PaddingValues(horizontal = 12.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        flingBehavior = rememberSnapFlingBehavior(lazyListState)
                    ) {
                        items(products) { product ->
                            MultipleBonusSectionItem(product, product.id == selectedBonus.id) {
                                campaignWasSelected = true
                                selectedBonus = it
                            }
                        }
                    }
                }
            }

        }
        // The details card recomposes whenever selectedBonus changes, so name, description and
        // terms link always describe the current choice.
        Card(
            backgroundColor = ColorPalette.color14,
            shape = RectangleShape,
            elevation = 0.dp
        ) {
            Column(
                Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    // Ids are compared as strings, so a waiting bonus matches the catalogue bonus
                    // whatever numeric types the two ids use. No match leaves the title empty.
                    val waitingBonus = waitingBonusListFromCT.firstOrNull {
                        it.bonusIncentiveId.toString() == selectedBonus.id.toString()
                    }
                    Text(
                        text = waitingBonus?.bonusFriendlyName ?: "",
                        textAlign = TextAlign.Left,
                        style = AppTypography.sectionTitle
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = selectedBonus.description ?: "",
                    modifier = Modifier.wrapContentSize(),
                    color = ColorPalette.descriptionText,
                    fontSize = 12.sp,
                    style = AppTypography.bodySmall
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.find_out_more),
                    modifier = Modifier
                        .wrapContentWidth()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // The sheet content is set before show is launched, so the sheet opens
                            // with the current url rather than the cleared placeholder.
                            onNavigateToBottomSheet { TermsAndConditionBottomSheet(url) }
                            coroutineScope.launch { sheetState.show() }
                        },
                    color = ColorPalette.descriptionText,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    textDecoration = TextDecoration.Underline,
                    style = AppTypography.linkText
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
        // The games card appears only when applicableGames is both non-null and non-empty.
        if (selectedBonus.applicableGames.isNullOrEmpty().not()) {
            Spacer(modifier = Modifier.height(2.dp))
            Card(
                backgroundColor = ColorPalette.color14,
                shape = RectangleShape,
                elevation = 0.dp
            ) {
                Column(
                    Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp)
                ) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                    ) {
                        Text(
                            text = stringResource(R.string.applicable_games),
                            textAlign = TextAlign.Left,
                            style = AppTypography.sectionTitle
                        )
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    ApplicableGamesSection(selectedBonus)
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
        Spacer(modifier = Modifier.height(2.dp))
        Card(
            backgroundColor = ColorPalette.color14,
            shape = RectangleShape,
            elevation = 0.dp
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.End
            ) {
                MansionOutlinedButton(
                    Modifier
                        .wrapContentWidth()
                        .requiredHeight(48.dp),
                    {
                        // Turns on this button's loading flag before leaving. navigateBack decides
                        // what result the caller receives.
                        isDepositWithoutClaimingLoading.value = true
                        navigateBack()
                    },
                    true,
                    false,
                    stringResource(R.string.deposit_without_claiming_bonus)
                )

                Spacer(modifier = Modifier.width(8.dp))
                MansionButton(
                    Modifier
                        .wrapContentWidth()
                        .requiredHeight(48.dp),
                    {
                        // The request carries the playerBonusIncentiveId of the waiting bonus that
                        // matches the selection, or null when none matches. selectBonus is called
                        // again so url and the field match the bonus being confirmed.
                        if (!isProcessing) {
                            isConfirmAndDepositLoading.value = true
                            selectBonus(selectedBonus)
                            isProcessing = true
                            viewModel.declineAllWaitingBonusExceptOne(
                                DeclineAllFirstBonusButOneRequest(waitingBonusListFromCT.firstOrNull {
                                    it.bonusIncentiveId.toString() == selectedBonus.id.toString()
                                }?.playerBonusIncentiveId)
                            )
                        }
                    },
                    true,
                    false,
                    stringResource(R.string.confirm_bonus_and_deposit)
                )

            }
        }
    }


    /**
     * Places a sheet holding only an OK button through onNavigateToBottomSheet, and the button
     * calls onDismiss. The caller decides when the sheet is shown.
     */
    @Composable
    private fun ShowInternalPlayerErrorBottomSheet(
        onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
        onDismiss: () -> Unit
    ) {
        onNavigateToBottomSheet {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                MansionButton(
                    Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    onDismiss,
                    true,
                    false,
                    stringResource(android.R.string.ok)
                )
            }
        }
    }

    /**
     * Draws one bonus card of fixed 230 by 100 dp size that reports itself through
     * onBonusItemSelected on tap, with no ripple.
     */
    @Composable
    fun MultipleBonusSectionItem(
        itemBonus: Bonus,
        isSelected: Boolean,
        onBonusItemSelected: (Bonus) -> Unit
    ) {
        val interactionSource = remember { MutableInteractionSource() }
        ConstraintLayout(
            modifier = Modifier
                .clickable(
                    indication = null, interactionSource = interactionSource
                ) {
                    onBonusItemSelected(itemBonus)
                }
                .width(230.dp)
                .height(100.dp)
        ) {
            // The card: bonus image and texts, the red frame and triangle when selected, and the
            // promo code tags.
            MultipleBonusSectionItemLayoutLambda(this, 0, {}, isSelected, this@SignUpBonusActivity, itemBonus)()
        }
    }

    /**
     * Shows a single bonus as a 160dp banner, with the image loaded from the base url plus the
     * bonus image path and the description on the right in 24sp. description must be non-null, as
     * the !! throws otherwise.
     */
    @Composable
    fun SingleBonusSection(itemBonus: Bonus, viewModel: SignUpBonusViewModel) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(160.dp)
        ) {

            AsyncImage(
                model = viewModel.getBaseUrl() + itemBonus.image,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                fallback = painterResource(R.drawable.ic_close_with_red_bg),
                contentScale = ContentScale.FillWidth
            )
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier.width(250.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = itemBonus.description!!,
                        color = ColorPalette.color14,
                        fontSize = 24.sp
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
    }

    /**
     * Lays out one coloured tag per applicable game and wraps onto new lines as width runs out. A
     * null bonus or a null list draws nothing.
     */
    @Composable
    fun ApplicableGamesSection(bonus: Bonus?) {

        Box(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            FlowRow(
                horizontalArrangement = Arrangement.Start,
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                bonus?.applicableGames?.forEach {
                    // A missing or unparseable background colour falls back to transparent.
                    val backgroundColor = try {
                        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
                        // IllegalArgumentException on anything it cannot read.
                        it.backgroundColor?.let { color -> ComposeColor(Color.parseColor(color)) }
                            ?: ComposeColor.Transparent
                    } catch (e: IllegalArgumentException) {
                        ComposeColor.Transparent
                    }
                    Box(
                        modifier = Modifier
                            .padding(end = 4.dp)
                            .clip(RoundedCornerShape(2.dp))
                            .background(backgroundColor)
                    ) {
                        // Uses the same parsing as the background but falls back to the palette's
                        // color14 instead of transparent.
                        val textColor = try {
                            it.textColor?.let { color -> ComposeColor(Color.parseColor(color)) }
                                ?: ColorPalette.color14
                        } catch (e: IllegalArgumentException) {
                            ColorPalette.color14
                        }
                        Text(
                            text = it.displayName ?: "",
                            modifier = Modifier.padding(start = 8.dp, top = 3.dp, end = 8.dp, bottom = 3.dp),
                            fontSize = 14.sp,
                            style = AppTypography.tagText.copy(color = textColor)
                        )
                    }
                }
            }
        }
    }

    /**
     * Fills the screen height minus 56dp, so on an 800dp-tall screen the sheet is 744dp. A small
     * 80 by 2 dp handle sits above a WebView that shows the terms page.
     */
    @Composable
    fun TermsAndConditionBottomSheet(findOutMoreUrl: String) {
        val screenHeight = LocalConfiguration.current.screenHeightDp.dp
        Column(
            modifier = Modifier.height(screenHeight - 56.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(12.dp))
            Spacer(
                modifier = Modifier
                    .height(2.dp)
                    .width(80.dp)
                    .background(ColorPalette.color28)
            )
            Spacer(modifier = Modifier.height(24.dp))

            // The factory runs once when the view is created, so the page loaded is findOutMoreUrl
            // as it was at that moment. No update block reloads it later.
            AndroidView(
                factory = {
                    WebView(it).apply {
                        webViewClient = ExternalLinkWebViewClient(it)
                        loadUrl(findOutMoreUrl)
                    }
                },
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            )
        }
    }

    // Opens every link of the page in an external viewer.
    class ExternalLinkWebViewClient(val context: Context) : WebViewClient() {
        /**
         * Returning true stops the WebView from loading the link itself and hands it to whatever
         * app handles ACTION_VIEW. A null url returns false and lets the WebView proceed.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            url?.let {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                context.startActivity(intent)
                return true
            }
            return false
        }
    }

    /**
     * Sets up the whole screen inside setContent. The state holders below are remembered across
     * recompositions and shared with the section and sheet helpers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // The extras are read inside composition, so they are read again on each recomposition
            // of this scope. Missing keys give -1 and an empty string.
            intent.extras?.let {
                calledFrom = it.getInt("calledFrom", -1)
                entryPoint = it.getString("entryPoint", "")
            }
            val coroutineScope = rememberCoroutineScope()
            val showLoading = remember { mutableStateOf(false) }
            val errorState = remember { mutableStateOf(false) }
            val showToastState = remember { mutableStateOf(false) }
            val toastType = remember { mutableStateOf<PopUpSheetEvent>(PopUpSheetEvent.Success) }
            val toastMessage = remember { mutableStateOf("") }
            val bottomSheetContent = remember { mutableStateOf<@Composable () -> Unit>({}) }
            val isDepositWithoutClaimingLoading = remember { mutableStateOf(false) }
            val isConfirmAndDepositLoading = remember { mutableStateOf(false) }

            // Each observeAsState subscribes for the lifetime of this composition, so a new
            // view-model value recomposes the content below.
            val declineResult = viewModel.declineResult.observeAsState().value
            val launchResult = viewModel.depositResult.observeAsState().value
            val bonus = viewModel.signUpBonusResult.observeAsState().value

            // When calledFrom is 1000, the success toast text gets a trailing exclamation mark.
            // The toast is shown once, because the effect is keyed on Unit.
            if (calledFrom == 1000) {
                toastMessage.value = stringResource(R.string.registration_successful_title) + "!"
                LaunchedEffect(Unit) {
                    toastType.value = PopUpSheetEvent.Success
                    showToastState.value = true
                }
            }
            // skipHalfExpanded makes the sheet move straight between hidden and fully expanded.
            val sheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden,
                skipHalfExpanded = true
            )
            // Keyed on Unit, so chat preparation runs once when the content first composes and not
            // on recomposition.
            LaunchedEffect(Unit) {
                prepareLiveChat()
            }
            // The waiting bonuses are read before the CMS bonuses arrive, so the list is set when
            // the content matches the two.
            LaunchedEffect(Unit) {
                loadWaitingBonuses()
                viewModel.getWaitingBonusesFromCMS()
            }
            // Clearing the content when the sheet hides stops a previous sheet from flashing the
            // next time one opens.
            LaunchedEffect(sheetState.currentValue) {
                if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
                    bottomSheetContent.value = {}
                }
            }
            ModalBottomSheetLayout(
                sheetContent = { bottomSheetContent.value() },
                modifier = Modifier.fillMaxSize(),
                sheetState = sheetState,
                sheetShape = RoundedCornerShape(
                    bottomEnd = 0.dp, bottomStart = 0.dp, topEnd = 8.dp, topStart = 8.dp
                ),
                scrimColor = ColorPalette.color22
            ) {
                Box(Modifier.fillMaxSize()) {
                    // The shared loading flags, sheet state and toast state are passed down, so
                    // the content and the result handlers below act on the same holders.
                    SignUpBonusSheetContent(
                        bonus, this@SignUpBonusActivity, coroutineScope, sheetState,
                        isDepositWithoutClaimingLoading, isConfirmAndDepositLoading,
                        bottomSheetContent, showToastState, toastType, toastMessage
                    )
                    // The spinner overlays the content while the bonus list is loading or while a
                    // request has set showLoading.
                    if (bonus is UiState.Loading || showLoading.value) {
                        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    }
                }
            }

            // The effect is keyed on Unit, so it runs when this branch first enters composition.
            // It does not run again for later values while the branch stays composed.
            declineResult?.let {
                LaunchedEffect(Unit) {
                    showLoading.value = false
                    errorState.value = false
                    // Success keeps the chosen bonus and goes on to the deposit.
                    SignUpBonusStatusUpdate(
                        it, this@SignUpBonusActivity, isDepositWithoutClaimingLoading, isConfirmAndDepositLoading
                    )
                }
            }

            launchResult?.let { consumer ->
                val result: OneTimeValue<*> = consumer
                // consume() is called each time this block recomposes. The Success branch casts
                // the payload, unchecked, to a pair of strings before handing it to
                // navigateToDeposit.
                when (val it = result.consume()) {
                    is UiState.Loading -> {

                    }

                    is UiState.Success<*> -> {
                        LaunchedEffect(Unit) {
                            errorState.value = false
                            showLoading.value = false
                            navigateToDeposit(
                                isDepositWithoutClaimingLoading, isConfirmAndDepositLoading, this@SignUpBonusActivity,
                                it as UiState<Pair<String, String>>
                            )
                        }
                    }

                    is UiState.Error -> {
                        LaunchedEffect(Unit) {
                            errorState.value = true
                            showLoading.value = false
                            resetSheetAndLoading(isDepositWithoutClaimingLoading, isConfirmAndDepositLoading)
                        }
                        // Only the InternalPlayerNotAllowed code opens the OK sheet. Other error
                        // codes only clear the loading flags.
                        when (it.errorCode) {
                            "InternalPlayerNotAllowed" -> {
                                ShowInternalPlayerErrorBottomSheet(
                                    onNavigateToBottomSheet = SignUpBonusSheetOpener(coroutineScope, bottomSheetContent, sheetState),
                                    onDismiss = SignUpBonusSheetHider(coroutineScope, sheetState)
                                )
                            }
                        }
                    }

                    else -> {}
                }
            }

        }

    }

    /**
     * Returning false leaves link handling to the chat window.
     */
    override fun shouldOverrideUrlLoading2(uri: Uri?): Boolean = false

    override fun onLoadingChanged(isVisible: Boolean) {}

    override fun onWindowClosed() {}

    override fun onError(type: ChatWindowErrorType?, errorCode: Int, errorDescription: String?): Boolean {
        // A WebViewClient error with code -2 returns false, with no toast, when liveChatWindow.isWindowOpen()
        // is true. Every other error shows the toast, calls release() and returns true.
        if (type == ChatWindowErrorType.WebViewClient && errorCode == -2) {
            if (liveChatWindow.isWindowOpen()) {
                return false
            }
        }
        showLiveChatError()
        liveChatWindow.release()
        return true
    }

    private fun showLiveChatError() {
        Toast.makeText(
            this,
            resources.getString(R.string.live_chat_error_message),
            Toast.LENGTH_LONG
        ).show()
    }

    override fun requestChatPermissions(permissions: Array<String>?, requestCode: Int) {}

    /**
     * Launches the chat's activity, so its result comes back through onActivityResult below.
     */
    override fun startChatActivity(intent: Intent, requestCode: Int) {
        startActivityForResult(intent, requestCode)
    }

    /**
     * Results are forwarded to the chat window only once it exists. Before prepareLiveChat has
     * created it, they go to the superclass alone.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (::liveChatWindow.isInitialized) {
            liveChatWindow.onActivityResult(requestCode, resultCode, intent)
        }
    }

    override fun onNotificationReceived(message: ChatWindowMessage?, windowVisible: Boolean) {
    }

    /**
     * Builds the terms page address from the base url, bonus id, currency and playerId, then
     * stores the bonus. For id 7, currency EUR and playerId 42, the path ends in
     * bonus-selection-popup/7/content-EUR/More-info.42. A null profile or playerId writes null in
     * the last part.
     */
    internal fun selectBonus(bonus: Bonus) {
        val apiBaseUrl: String = viewModel.getBaseUrl()
        url = "$apiBaseUrl/~/static/standalone-pages/native-apps/bonus-selection-popup/${
            bonus.id
        }/content-${viewModel.getCurrency()}/More-info.${viewModel.getAccountProfile()?.playerId}"
        selectedBonus = bonus
    }
}
