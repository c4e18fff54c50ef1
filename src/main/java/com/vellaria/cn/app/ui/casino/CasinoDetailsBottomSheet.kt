/*
 * Renders a bottom sheet for one casino game, driven by three LiveData streams from
 * CasinoDetailsViewModel: the game's drawables, the pre-launch details and a one-time launch
 * result. On entry the sheet asks the view model for image URLs and pre-launch data for the given
 * externalId. While drawables load, it shows a shimmer skeleton. Once they arrive, it shows the
 * provider logo, a large preview, a thumbnail strip, optional bonus and error notices, and the try
 * and play buttons. Both buttons stay disabled until a launch result succeeds, and they hand that
 * result's URL to their open-game actions.
 */
package com.vellaria.cn.app.ui.casino

import android.graphics.drawable.Drawable
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Visibility
import androidx.hilt.navigation.compose.hiltViewModel
import app.analytics2.ApiUrls
import app.analytics2.UiState
import app.theme.AppTypography
import app.theme.ColorPalette
import coil.compose.AsyncImage
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.response.PreLaunchGame
import com.vellaria.cn.app.ui.common.MansionTertiaryButton
import com.vellaria.cn.app.ui.common.ShimmerItem
import com.vellaria.cn.app.ui.common.MansionButton
import java.util.Locale

/**
 * Fixed-text notice card that takes no parameters. The sheet shows it only while
 * isErrorMessageVisible is true, which is set when the launch state turns to Error.
 */
@Composable
fun GameLaunchingError() {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        shape = MaterialTheme.shapes.small,
        backgroundColor = ColorPalette.color12,
        elevation = 0.dp,
    ) {
        // Only the start side gets 12dp padding, and fillMaxSize inside the card lets
        // verticalArrangement.Center center the single Text line.
        Column(
            modifier = Modifier
                .padding(12.dp, 0.dp, 0.dp, 0.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "游戏加载错误，请稍后重试。",
                style = AppTypography.latoRegular12.copy(color = ColorPalette.color48)
            )

        }
    }
}

/**
 * Same card layout as GameLaunchingError with its own fixed text. The caller decides visibility
 * through hasMessages, so this composable never hides itself.
 */
@Composable
fun BonusWageringInfo() {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        shape = MaterialTheme.shapes.small,
        backgroundColor = ColorPalette.color12,
        elevation = 0.dp,
    ) {
        Column(
            modifier = Modifier
                .padding(12.dp, 0.dp, 0.dp, 0.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "使用红利金进行的投注不计入资料",
                style = AppTypography.latoRegular12.copy(color = ColorPalette.color48)
            )
        }
    }
}

/**
 * Shows the game sheet for externalId. Title is only displayed, while provider picks the logo URL,
 * try-button rules and the actions' name argument; enableTryGame and hidePlayNow decide whether
 * each button is present at all.
 */
@Composable
fun CasinoDetailsBottomSheet(
    modelParam: CasinoDetailsViewModel = hiltViewModel(), title: String,
    externalId: String,
    provider: String,
    enableTryGame: Boolean,hidePlayNow:Boolean,
    onDismissBottomSheet: () -> Unit,
) {

    // Drives which of the three layouts is drawn below; a null value before the first emission
    // falls into the else branch and draws nothing.
    val result = modelParam.drawables.observeAsState()
    val preLaunchGameState = modelParam.preLaunchGameState.observeAsState()
    val context = LocalContext.current
    // Each value carries a consume() wrapper, so a launch result is acted on once rather than on
    // every recomposition.
    val launchGameObserver = modelParam.launchState.observeAsState()

    // Mirrors the latest drawable list so ThumbnailStrip can read it through the state holder.
    val gameList = remember { mutableStateOf(emptyList<Drawable>()) }
    // The drawable shown in the large preview card; null leaves the card empty.
    val selectedPreLaunchGame = remember { mutableStateOf<Drawable?>(null) }
    // Remembered across recompositions, so the URL set by a launch Success stays until a later
    // Success overwrites it, even if an Error follows.
    val errorMessageText = remember { mutableStateOf("") }
    // Starts hidden; Error shows it, and both Loading and Success hide it again.
    var isErrorMessageVisible by remember { mutableStateOf(false) }

    // hasMessages controls the bonus notice, and messagesVisibility is what the open-game actions
    // receive as haveBonus.
    // Both are set from the same pre-launch response.
    var hasMessages by remember { mutableStateOf(false) }

    // Both button flags start false, so the first real layout shows disabled buttons until a
    // launch Success arrives.
    var tryButtonEnabled by remember { mutableStateOf(false) }
    var isPlayButtonEnabled by remember { mutableStateOf(false) }
    // Kept as a MutableState object, not a plain var, because the holder itself is passed to both
    // open-game actions.
    val messagesVisibility = remember { mutableStateOf(false) }

    // The provider check ignores case via Locale.ROOT, e.g. "JILI" or "Spade" force tryEnable to
    // false whatever enableTryGame says; any other provider passes enableTryGame through
    // unchanged.
    val tryEnable = if (provider.lowercase(Locale.ROOT) == "cq9" || provider.lowercase(Locale.ROOT) == "spade" || provider.lowercase(Locale.ROOT) == "jili")
        false
    else enableTryGame
    val imageUrl =
        modelParam.apiBaseUrl + ApiUrls.getCasinoProvidersImagePath() +
                provider.replace(" ", "").lowercase() + ".png"



    // Keyed on externalId, so both requests run once per game id and run again if a different id
    // reaches the same composed sheet; they are issued in this order inside one coroutine.
    LaunchedEffect(externalId) {
        modelParam.getValidImageUrls(context, externalId)

        modelParam.getPreLaunchGame(externalId)
    }


    // Null renders nothing. Success derives the bonus flags. Any other state clears hasMessages
    // but leaves messagesVisibility as it was.
    when (val state = preLaunchGameState.value) {
        null -> {}
        is UiState.Success -> {
            val messages = state.data.messages
            // Keyed on Unit, the effect runs once each time the Success branch enters composition.
            // A later Success that keeps the branch composed does not rerun it, so the first
            // messages seen decide both flags.
            LaunchedEffect(Unit) {
                hasMessages = !messages.isNullOrEmpty()
                messagesVisibility.value = hasMessages
            }
        }
        else -> {
            // Runs once when a non-Success state enters composition, hiding the bonus notice.
            LaunchedEffect(Unit) {
                hasMessages = false
            }
        }
    }

    // React to one-time launch results
     launchGameObserver?.value?.consume()?.let { uiState ->
        when (uiState) {
             is UiState.Loading -> {
                 // Loading only hides the error box; the buttons keep whatever enabled state the
                 // previous result left.
                 LaunchedEffect(Unit) {
                     isErrorMessageVisible = false
                 }
             }

             is UiState.Success -> {
                 // The Success payload is the launch URL; it goes into errorMessageText, which both
                 // buttons hand to their open-game action. The two buttons become enabled only here
                 // and are disabled again on Error.
                 LaunchedEffect(Unit) {
                     isErrorMessageVisible = false
                     tryButtonEnabled = true
                     isPlayButtonEnabled = true
                     errorMessageText.value = uiState.data
                 }
             }

             is UiState.Error -> {
                 // On Error both buttons go disabled and the error box shows; errorMessageText is
                 // not cleared here.
                 LaunchedEffect(Unit) {
                     isErrorMessageVisible = true
                     tryButtonEnabled = false
                     isPlayButtonEnabled = false
                 }
             }

             else -> {}
         }
    }


    // Loading draws a skeleton only when isLoading is true, Error closes the sheet, Success draws
    // the real layout, and null or other states draw nothing.
    when (val state = result.value) {
        is UiState.Loading -> {
            // Show loading state UI using ShimmerItem
            if (state.isLoading) {
                // The skeleton repeats the real layout's background, handle and spacing, so the
                // sheet keeps roughly the same shape when content replaces it.
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .background(ColorPalette.color14),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(12.dp))
                    // An 80dp by 2dp bar drawn with a Spacer's background serves as the drag
                    // handle, here and in the real layout.
                    Spacer(
                        modifier = Modifier
                            .height(2.dp)
                            .width(80.dp)
                            .background(ColorPalette.color10)
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    // Stands in for the provider logo and title row.
                    ShimmerItem(
                        width = R.dimen.size_22dp,
                        cornerRadius = R.dimen.size_12dp,
                        height = R.dimen.size_4dp
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // Show shimmer instead of image
                    ShimmerItem(
                        width = R.dimen.size_207dp,
                        cornerRadius = R.dimen.size_12dp,
                        height = R.dimen.size_4dp,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // Uses its own remembered list state, separate from the real strip's.
                    LazyRow(
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth(),
                        state = rememberLazyListState(),
                        verticalAlignment = Alignment.Top,
                        contentPadding = PaddingValues(horizontal = 12.dp),
                        reverseLayout = false,
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        // Three thumbnail placeholders stand in for the strip.
                        content = RowItemsBuilder.instance
                    )
                    Spacer(modifier = Modifier.height(32.dp))
                    Divider(
                        modifier = Modifier
                            .height(1.dp)
                            .fillMaxWidth(),
                        color = ColorPalette.color11
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    Row(
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.End
                    ) {
                        // Placeholder buttons use literal text, a no-op click and enabled = false,
                        // so nothing can be started before the drawables load.
                        MansionTertiaryButton(
                            modifier = Modifier
                                .wrapContentWidth()
                                .requiredHeight(48.dp), onActionButtonClick = {}, enabled = false, isLoading = false, buttonText = "现在试试"
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        MansionButton(
                            modifier = Modifier
                                .wrapContentWidth()
                                .requiredHeight(48.dp), onActionButtonClick = {}, enabled = false, showLoading = false, buttonText = "现在播放"
                        )
                    }
                    Spacer(modifier = Modifier.height(20.dp))
                }
            }
        }

        is UiState.Error -> {
            // Dismissing inside an effect calls onDismissBottomSheet once when Error enters
            // composition, not on every recomposition that still sees the Error.
            LaunchedEffect(Unit) {
                onDismissBottomSheet()
            }
        }

        is UiState.Success -> {
            // Assigned during composition, so each recomposition in this branch copies the current
            // list into gameList.
            gameList.value = state.data
            // Keeps a still-present selection and otherwise falls back to the first item.
            // Initially null is not in [a, b], so a is chosen; with b selected and a new list [a,
            // b] it stays b; for [a, c] it becomes a; an empty list gives null.
            if (selectedPreLaunchGame.value !in state.data) {
                selectedPreLaunchGame.value = state.data.firstOrNull()
            }
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .background(ColorPalette.color14),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(12.dp))
                Spacer(
                    modifier = Modifier
                        .height(2.dp)
                        .width(80.dp)
                        .background(ColorPalette.color10)
                )
                Spacer(modifier = Modifier.height(24.dp))
                // Items stack through top links: logo, then title, preview card, strip, bonus box,
                // error box, divider, and finally the buttons pinned to the bottom.
                ConstraintLayout(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth(),
                ) {
                    // Eight references, one per constrained child below.
                    val (gameProviderImageRef, gameProviderNameRef, gameImageRef, gamePrimaryName, bonusWagering, errorMessage, bottomLineRef, buttonRef) = createRefs()

                    // A 20dp provider logo in the top-start corner; if the URL fails to load,
                    // ic_invalid_default is painted instead.
                    AsyncImage(
                        modifier = Modifier
                            .size(20.dp)
                            .constrainAs(gameProviderImageRef) {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                            },
                        model = imageUrl,
                        contentDescription = null,
                        error = painterResource(id = R.drawable.ic_invalid_default),


                        )
                    // Linking to both the logo's top and bottom centers the title vertically on
                    // the logo; no horizontal link is given.
                    Text(
                        modifier = Modifier.constrainAs(gameProviderNameRef) {
                            linkTo(gameProviderImageRef.top, gameProviderImageRef.bottom)
                        },
                        text = title, style = AppTypography.latoBold16
                    )
                    // A fixed 207dp height, so the sheet keeps its layout whether or not a
                    // drawable is selected.
                    Card(
                        modifier = Modifier
                            .height(207.dp)
                            .constrainAs(gameImageRef) {
                                top.linkTo(gameProviderNameRef.bottom, margin = 8.dp)
                            },
                        shape = RoundedCornerShape(4.dp),
                        backgroundColor = ColorPalette.color48,
                        elevation = 0.dp
                    ) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            // The image is drawn only when a drawable is selected; otherwise the
                            // card stays an empty colored box.
                            selectedPreLaunchGame.value?.let { drawable ->
                                CasinoShowcaseImage(remember(drawable) { mutableStateOf(drawable) })()
                            }
                        }
                    }
                    // ThumbnailStrip gets both state holders, not their values, so it reads the
                    // list and selection current when it runs.
                    LazyRow(
                        modifier = Modifier.constrainAs(gamePrimaryName) {
                            top.linkTo(gameImageRef.bottom, margin = 8.dp)
                        },
                        state = rememberLazyListState(), verticalAlignment = Alignment.Top,
                        contentPadding = PaddingValues(horizontal = 12.dp), reverseLayout = false,
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        content = ThumbnailStrip(gameList, selectedPreLaunchGame)
                    )
                    // Set to Gone when there are no messages; the error box still links to this
                    // box's bottom, so it takes its place in the stack.
                    Box(
                        modifier = Modifier.constrainAs(bonusWagering) {
                            top.linkTo(gamePrimaryName.bottom, margin = 12.dp)
                            visibility =
                                if (hasMessages) Visibility.Visible else Visibility.Gone
                        },
                        contentAlignment = Alignment.TopStart
                    ) {
                        BonusWageringInfo()
                    }
                    // Gone unless the last launch result was Error; the divider below links to its
                    // bottom either way.
                    Box(
                        modifier = Modifier.constrainAs(errorMessage) {
                            top.linkTo(bonusWagering.bottom, margin = 12.dp)
                            visibility =
                                if (isErrorMessageVisible) Visibility.Visible else Visibility.Gone
                        },
                        contentAlignment = Alignment.TopStart
                    ) {
                        GameLaunchingError()
                    }
                    // The 36dp gap is measured from the error box, so with both notices gone it
                    // sits 36dp below their collapsed positions.
                    androidx.compose.material.Divider(
                        modifier = Modifier
                            .height(1.dp)
                            .constrainAs(bottomLineRef) {
                                top.linkTo(errorMessage.bottom, margin = 36.dp)
                            },
                        color = ColorPalette.color11
                    )
                    // The bottom link to the parent with a 20dp margin, together with the top link
                    // 24dp below the divider, fixes the bottom of the ConstraintLayout's content;
                    // the end link right-aligns the buttons 12dp from the edge.
                    Row(
                        modifier = Modifier.constrainAs(buttonRef) {
                            top.linkTo(bottomLineRef.top, margin = 24.dp)
                            bottom.linkTo(parent.bottom, margin = 20.dp)
                            end.linkTo(parent.end, margin = 12.dp)
                        },
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // Read on every recomposition of this row; a null setting means no
                        // demo-disabled list.
                        val domainSetting = modelParam.featureToggle()
                        // A null setting or a null list both give false; otherwise the provider
                        // string is checked against the list exactly as passed in.
                        val naJurisdictions = domainSetting?.getDemoModeDisabledGames()?.contains(provider) ?: false
                        // The try button appears only when tryEnable is false and the provider is
                        // not demo-disabled, e.g. "jili" with no list shows it, while any provider
                        // with enableTryGame true hides it.
                        if (!(tryEnable || naJurisdictions)) {
                            // The action receives the messagesVisibility and errorMessageText
                            // holders themselves, along with the dismiss callback and context.
                            MansionTertiaryButton(
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .requiredHeight(48.dp),
                                onActionButtonClick = OpenDemoGameAction(
                                    onDismissBottomSheet,
                                    context,
                                    title = title,
                                    name = provider,
                                    haveBonus = messagesVisibility,
                                    url = errorMessageText,
                                ),
                                enabled = tryButtonEnabled,
                                isLoading = false,
                                buttonText = stringResource(R.string.try_now)
                            )
                            // The 8dp gap is added only with the try button, so the play button
                            // has no leading gap when it stands alone.
                            Spacer(modifier = Modifier.width(8.dp))
                        }
                        // hidePlayNow removes the play button entirely instead of disabling it,
                        // while isPlayButtonEnabled still governs it when it is shown.
                        if (!hidePlayNow){
                            // Built the same way as the try action, but with OpenGameAction, so
                            // both buttons share the launch URL and bonus flag.
                            MansionButton(
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .requiredHeight(48.dp),
                                onActionButtonClick = OpenGameAction(
                                    onDismissBottomSheet,
                                    context,
                                    title = title,
                                    name = provider,
                                    haveBonus = messagesVisibility,
                                    url = errorMessageText,
                                ),
                                enabled =isPlayButtonEnabled,
                                showLoading = false,
                                buttonText = stringResource(R.string.play_now)
                            )
                        }
                    }
                }
                // Bottom spacing below the ConstraintLayout, matching the skeleton's final 20dp
                // spacer.
                Spacer(modifier = Modifier.height(20.dp))
            }
        }

        else -> Unit
    }
    // With a Unit key, the effect is set up once on entry. ViewModelDisposer's result is the
    // DisposableEffectResult whose dispose step runs when the sheet leaves composition.
    DisposableEffect(Unit) {
        ViewModelDisposer(modelParam)
    }
}

/**
 * The game details sheet for a game record: a null view model takes the sheet's default, and the
 * two restriction flags turn into the sheet's try and play buttons.
 */
@Composable
fun casinoDetailsBottomSheet(
    viewModel: CasinoDetailsViewModel? = null,
    name: String,
    externalId: String,
    productName: String,
    isDemoPlayRestricted: Boolean,
    isRealPlayRestricted: Boolean,
    onDismiss: () -> Unit
) {
    // Both flags pass straight through. isDemoPlayRestricted becomes enableTryGame, which feeds
    // tryEnable, and isRealPlayRestricted becomes hidePlayNow, which removes the play button.
    CasinoDetailsBottomSheet(
        modelParam = viewModel ?: hiltViewModel(),
        title = name,
        externalId = externalId,
        provider = productName,
        enableTryGame = isDemoPlayRestricted,
        hidePlayNow = isRealPlayRestricted,
        onDismissBottomSheet = onDismiss
    )
}
