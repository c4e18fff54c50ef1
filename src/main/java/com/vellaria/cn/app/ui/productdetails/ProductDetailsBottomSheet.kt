/*
 * Shows a bottom sheet for one product: it asks the view model to load the product's details, then
 * draws a shimmer placeholder while they load, the product card once they arrive, or a generic
 * error sheet if they fail. When the details arrive, a keyed effect picks one launch path from the
 * launch type, the partner name, the feature-toggled V2 list and the PG name, and calls the
 * matching view-model method. The view model answers through two observed streams, the launch
 * state and the product lobby state, and both write the same remembered flags and the launch URL.
 * The loaded flag decides whether the button area shows a placeholder or the launch content, and
 * the error flag shows a maintenance notice. When the sheet leaves composition, the view model's
 * cleanup receives the dialog and loaded states.
 */
package com.vellaria.cn.app.ui.productdetails

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Visibility
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.response.OverridingParameters
import com.vellaria.cn.app.ui.common.MansionButton
import com.vellaria.cn.app.ui.common.ShimmerItem
import com.vellaria.cn.app.utils.Utils
import app.analytics2.UiState
import app.theme.AppTypography
import app.theme.ColorPalette
import kotlin.jvm.internal.Ref

/**
 * name and launchType are passed to loadProductDetails on first composition. parameters and
 * parametersPg, when given, take precedence over the parameter maps from the loaded details.
 * signatureV2 is used only as a non-null check in the kenolotto branch. onNavigateToBottomSheet,
 * loginToPlayV2 and gameId are handed on to the launch content, and onDismissBottomSheet goes to
 * both the launch content and the error sheet.
 */
@Composable
fun ProductDetailsBottomSheet(
    model: ProductDetailsViewModel = hiltViewModel(),
    name: String,
    launchType: String,
    displayName: String? = null,
    parameters: OverridingParameters? = null,
    parametersPg: OverridingParameters? = null,
    signatureV2: String? = null,
    loginToPlayV2: MutableState<Boolean>? = null,
    onDismissBottomSheet: () -> Unit,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    gameId: String? = null
) {

    // The context is read once so that the error branch can load strings and the launch content
    // can receive it.
    val context = LocalContext.current

    // values taken from the loaded product details, read by the launch effect
    var productDisplayName = ""
    var productId = ""
    var productName = ""
    var partnerName = ""
    var productPgName = ""
    var productParameters: Map<String, String>? = null
    var pgProductParameters: Map<String, String>? = null
    // This list starts empty and is filled from the feature toggle only after the details load.
    var enabledLaunchProductsV2: List<String> = listOf()

    // The state object is kept as well as the delegate because the state itself is passed to the
    // launch content, while the effects below write through the local delegate.
    val launchUrlState = remember {
        mutableStateOf("")
    }
    var launchUrl by launchUrlState

    // These flags survive recomposition and are shared by the launch stream, the lobby stream and
    // the poker branch. Each stream branch writes error, loaded and loading together, so after any
    // such write only one of the three is true.
    val isError = remember {
        mutableStateOf(false)
    }

    val isLoaded = remember {
        mutableStateOf(false)
    }

    val isLoading = remember {
        mutableStateOf(false)
    }

    // Only the poker branch of the launch choice sets this flag. It is passed to the launch
    // content and to cleanup.
    val dialogStateJob = remember {
        mutableStateOf(false)
    }

    // Only a successful lobby state sets this flag, and it is passed to the launch content.
    val isLobbyLaunch = remember {
        mutableStateOf(false)
    }

    // These are three view-model LiveData streams observed as Compose state, and a new value in
    // any of them recomposes the sheet. Only product decides which of the three layouts is drawn.
    val product = model.productDetailsData.observeAsState().value
    val productLobby = model.productLobbyData.observeAsState().value
    val uiState = model.launchState.observeAsState().value

    // Because the key is Unit, this runs once when the sheet enters composition, so the details
    // are requested a single time however often the sheet recomposes.
    LaunchedEffect(Unit) {
        productName = name
        model.loadProductDetails(
            name,
            launchType
        )
    }

    // the launch result is delivered once and consumed here
    uiState?.consume()?.let { launchResult ->
        if (launchResult is UiState.Loading) {
            // Each branch holds its own LaunchedEffect(Unit), so its block runs when that branch
            // enters composition. For example, a Loading result followed by Success first sets
            // loading and then sets loaded and stores the URL.
            LaunchedEffect(Unit) {
                isError.value = false
                isLoaded.value = false
                isLoading.value = true
            }
        } else if (launchResult is UiState.Success) {
            LaunchedEffect(Unit) {
                isError.value = false
                isLoaded.value = true
                isLoading.value = false
                // The launch content reads this value through launchUrlState.
                launchUrl = launchResult.data
            }
        } else if (launchResult is UiState.Error) {
            LaunchedEffect(Unit) {
                isError.value = true
                isLoaded.value = false
                isLoading.value = false
            }
        }
    }

    // The lobby stream writes the same flags as the launch stream, so whichever branch's effect
    // runs last decides what the button area shows.
    if (productLobby is UiState.Loading) {
        LaunchedEffect(Unit) {
            isError.value = false
            isLoaded.value = false
            isLoading.value = true
        }
    } else if (productLobby is UiState.Success) {
        LaunchedEffect(Unit) {
            isLobbyLaunch.value = true
            isError.value = false
            isLoaded.value = true
            isLoading.value = false
            // A missing lobby URL is stored as an empty string, not null.
            launchUrl = productLobby.data.lobbyUrl ?: ""
        }
    } else if (productLobby is UiState.Error) {
        LaunchedEffect(Unit) {
            isError.value = true
            isLoaded.value = false
            isLoading.value = false
        }
    }

    // The placeholder follows the loaded card's layout: an icon, two text lines, a divider, three
    // logo-and-text rows, a divider and a button-sized block at the end.
    if (product is UiState.Loading) {
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .background(ColorPalette.color14),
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
            ConstraintLayout(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
            ) {
                // There are twelve references, one per placeholder element. The top divider hangs
                // under the subtitle, so the logo rows stack below it.
                val (iconRef, titleRef, subTitleRef, logo1Ref, text1Ref, logo2Ref, text2Ref, logo3Ref, text3Ref, buttonRef, topDividerRef, bottomDividerRef) = createRefs()

                ShimmerItem(
                    Modifier.constrainAs(iconRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    },
                    R.dimen.size_52dp,
                    R.dimen.size_52dp
                )

                ShimmerItem(
                    Modifier.constrainAs(titleRef) {
                        top.linkTo(iconRef.top)
                        start.linkTo(iconRef.end)
                    },
                    R.dimen.size_22dp,
                    padding = R.dimen.size_4dp
                )

                ShimmerItem(
                    Modifier.constrainAs(subTitleRef) {
                        top.linkTo(titleRef.bottom)
                        start.linkTo(iconRef.end)
                    },
                    R.dimen.size_22dp,
                    padding = R.dimen.size_4dp
                )

                // Each logo row hangs from the one above it: logo1 from the top divider, logo2
                // from logo1 and logo3 from logo2. Each row's text starts at its logo's end.
                ShimmerItem(
                    Modifier.constrainAs(logo1Ref) {
                        top.linkTo(topDividerRef.bottom)
                        start.linkTo(parent.start)
                    },
                    R.dimen.size_20dp,
                    R.dimen.size_20dp,
                    padding = R.dimen.size_4dp
                )

                ShimmerItem(
                    Modifier.constrainAs(text1Ref) {
                        top.linkTo(logo1Ref.top)
                        start.linkTo(logo1Ref.end)
                    },
                    R.dimen.size_22dp,
                    padding = R.dimen.size_4dp
                )

                ShimmerItem(
                    Modifier.constrainAs(logo2Ref) {
                        top.linkTo(logo1Ref.bottom)
                        start.linkTo(logo1Ref.start)
                    },
                    R.dimen.size_20dp,
                    R.dimen.size_20dp,
                    padding = R.dimen.size_4dp
                )

                ShimmerItem(
                    Modifier.constrainAs(text2Ref) {
                        top.linkTo(logo2Ref.top)
                        start.linkTo(logo2Ref.end)
                    },
                    R.dimen.size_22dp,
                    padding = R.dimen.size_4dp
                )

                ShimmerItem(
                    Modifier.constrainAs(logo3Ref) {
                        top.linkTo(logo2Ref.bottom)
                        start.linkTo(logo2Ref.start)
                    },
                    R.dimen.size_20dp,
                    R.dimen.size_20dp,
                    padding = R.dimen.size_4dp
                )

                ShimmerItem(
                    Modifier.constrainAs(text3Ref) {
                        top.linkTo(logo3Ref.top)
                        start.linkTo(logo3Ref.end)
                    },
                    R.dimen.size_22dp,
                    padding = R.dimen.size_4dp
                )

                Divider(
                    modifier = Modifier
                        .height(1.dp)
                        .constrainAs(topDividerRef) {
                            top.linkTo(subTitleRef.bottom)
                        },
                    color = ColorPalette.color11
                )

                Divider(
                    modifier = Modifier
                        .height(1.dp)
                        .constrainAs(bottomDividerRef) {
                            top.linkTo(logo3Ref.bottom)
                        },
                    color = ColorPalette.color11
                )

                // The button placeholder is pinned to the end, below the bottom divider, with a
                // fixed height of 48 dp.
                ShimmerItem(
                    Modifier
                        .wrapContentWidth()
                        .requiredHeight(48.dp)
                        .constrainAs(buttonRef) {
                            top.linkTo(bottomDividerRef.bottom)
                            end.linkTo(parent.end)
                        },
                    R.dimen.size_48dp,
                    R.dimen.size_100dp,
                    padding = R.dimen.size_4dp
                )
            }
        }
    } else if (product is UiState.Success) {
        val data = product.data
        // The Elvis fallbacks keep each variable's earlier value when the matching loaded field is
        // null.
        productName = data.name ?: productName
        partnerName = data.productName ?: partnerName
        // A null or empty PG name becomes an empty string, which fails the isNotBlank check later
        // and rules out the lobby path.
        productPgName = if (data.productNamePg.isNullOrEmpty()) "" else data.productNamePg
        productId = data.productId ?: productId
        productParameters = data.parameters ?: productParameters
        // Null or empty PG parameters become null, so the lobby call can fall back to the caller's
        // map or an empty one. Otherwise, keys with null values are dropped first.
        pgProductParameters = if (data.parametersPg.isNullOrEmpty()) {
            null
        } else {
            data.parametersPg.withoutNullValues()
        }

        productDisplayName = data.displayName ?: ""
        // With no feature toggle, the list is empty and the V2 launch branch can never match.
        enabledLaunchProductsV2 = model.featureToggle()?.getEnabledLaunchProductsV2() ?: listOf()
        // Because the effect is keyed on partnerName, the choice reruns only when the loaded
        // partner name changes. Branches are tried in order and the first match wins. For example,
        // launchType "livecasino" with partner "evolutiongaming" and a non-blank PG name takes the
        // mglivecasino/evolutiongaming branch, and the lobby is never loaded.
        LaunchedEffect(partnerName) {
            // Both comparisons ignore case, so "POKER" also matches. This branch starts no launch:
            // it only marks the sheet loaded and sets the dialog flag.
            if (launchType.equals("poker", true) && !partnerName.equals("ng-poker", true)) {
                isLoaded.value = true
                dialogStateJob.value = true
            } else if (launchType.equals("kenolotto", true) && signatureV2 != null) {
                model.startCasinoGame(productId)
            } else if (listOf("mglivecasino", "evolutiongaming").contains(partnerName)) {
                // For these two partners, a gameId in the caller's parameters overrides the loaded
                // product id. For example, parameters {gameId: 42} start game 42 whatever
                // productId holds. The partner match here is case-sensitive.
                val nonCasinoProductId = parameters?.parameters?.get("gameId") ?: productId
                model.startCasinoGame(nonCasinoProductId)
            } else if (launchType == "livecasino" && productPgName.isNotBlank()) {
                model.loadProductLobby(
                    productPgName,
                    model.apiBaseUrl,
                    (parametersPg?.parameters ?: pgProductParameters ?: emptyMap()).withoutNullValues()
                )
            } else if (enabledLaunchProductsV2.contains(partnerName)) {
                model.startNonCasinoGameV2(
                    partnerName,
                    model.apiBaseUrl,
                    (parameters?.parameters ?: productParameters ?: emptyMap()).withoutNullValues()
                )
            } else if (partnerName.isNotBlank()) {
                model.startNonCasinoGame(
                    partnerName,
                    (parameters?.parameters ?: productParameters ?: emptyMap()).withoutNullValues()
                )
            } else {
                model.startCasinoGame(productId)
            }
        }

        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .background(ColorPalette.color14),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            Spacer(
                modifier = Modifier
                    .height(2.dp)
                    .width(80.dp)
                    .background(ColorPalette.color10)
            )
            Spacer(modifier = Modifier.height(24.dp))
            ConstraintLayout(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
            ) {
                // There are fourteen references. urlErrorRef sits between the second key point and
                // the bottom divider, so the maintenance notice, when shown, pushes the divider
                // and the button down.
                val (iconRef, titleRef, tagRef, descriptionRef, providerLogoRef, providerRef, keyPoint1LogoRef, keyPoint1Ref, keyPoint2LogoRef, keyPoint2Ref, buttonRef, topDividerRef, bottomDividerRef, urlErrorRef) = createRefs()

                // Image paths from the details are appended to the API base URL. If the image
                // fails to load, the invalid-product drawable is shown instead.
                AsyncImage(
                    model = model.apiBaseUrl + data.productIconAlternate,
                    contentDescription = null,
                    modifier = Modifier
                        .size(56.dp)
                        .constrainAs(iconRef) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                        },
                    error = painterResource(id = R.drawable.ic_invalid_product)
                )

                // The title is bounded by the icon's top above and by the tag below, and is cut
                // with an ellipsis after two lines.
                Text(
                    text = data.displayName ?: "",
                    maxLines = 2,
                    modifier = Modifier.constrainAs(titleRef) {
                        start.linkTo(iconRef.end)
                        top.linkTo(iconRef.top)
                        bottom.linkTo(tagRef.top)
                    },
                    overflow = TextOverflow.Ellipsis,
                    style = AppTypography.latoBold16,
                )

                Card(
                    modifier = Modifier.constrainAs(tagRef) {
                        start.linkTo(titleRef.start)
                        top.linkTo(titleRef.bottom)
                        // With no tag the card is Gone, so it takes no space and the title is
                        // centred against the icon alone.
                        visibility = if (data.tag != null) Visibility.Visible else Visibility.Gone
                    },
                    shape = RoundedCornerShape(2.dp),
                    backgroundColor = Utils.colorFromString(
                        data.tag?.bgColor,
                        "#EF4343"
                    ),
                    elevation = 0.dp
                ) {
                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceEvenly
                    ) {

                        Icon(
                            painter = painterResource(id = R.drawable.ic_star_filled),
                            contentDescription = "start-filed-icon",
                            modifier = Modifier
                                .width(16.dp)
                                .height(16.dp)
                                .align(Alignment.CenterVertically),
                            tint = ColorPalette.color11
                        )
                    }
                }

                val descriptionText = data.description ?: ""

                Text(
                    text = descriptionText,
                    maxLines = 3,
                    modifier = Modifier.constrainAs(descriptionRef) {
                        start.linkTo(titleRef.start)
                        // The description starts below the icon but lines up with the title's
                        // start. It is limited to three lines.
                        top.linkTo(iconRef.bottom)
                    },
                    overflow = TextOverflow.Ellipsis,
                    style = AppTypography.latoRegular12,
                )

                Divider(
                    color = ColorPalette.color11,
                    modifier = Modifier
                        .height(1.dp)
                        .constrainAs(topDividerRef) {
                            top.linkTo(descriptionRef.bottom)
                        }
                )

                AsyncImage(
                    model = model.apiBaseUrl + data.providerIcon,
                    contentDescription = null,
                    modifier = Modifier
                        .height(20.dp)
                        .width(20.dp)
                        .constrainAs(providerLogoRef) {
                            start.linkTo(parent.start)
                            top.linkTo(topDividerRef.bottom)
                        },
                    error = painterResource(id = R.drawable.ic_invalid_default)
                )

                // The two provider fields are joined with a space, and a missing field becomes
                // empty. With only provider set, the text therefore begins with a space.
                val subDesc = String.format(
                    "%s %s",
                    data.poweredBy ?: "",
                    data.provider ?: ""
                )

                Text(
                    text = subDesc,
                    maxLines = 1,
                    modifier = Modifier.constrainAs(providerRef) {
                        start.linkTo(providerLogoRef.end)
                        top.linkTo(providerLogoRef.top)
                        bottom.linkTo(providerLogoRef.bottom)
                    },
                    overflow = TextOverflow.Ellipsis,
                    style = AppTypography.latoRegular12,
                )

                // The key-point rows repeat the provider row's pattern: each logo sits under the
                // previous logo, and its text is centred vertically on that logo.
                AsyncImage(
                    model = model.apiBaseUrl + data.keyPoint1Logo,
                    contentDescription = null,
                    modifier = Modifier
                        .height(20.dp)
                        .width(20.dp)
                        .constrainAs(keyPoint1LogoRef) {
                            start.linkTo(providerLogoRef.start)
                            top.linkTo(providerLogoRef.bottom)
                        },
                    error = painterResource(id = R.drawable.ic_invalid_default)
                )

                val keyPoint1Text = data.keyPoint1 ?: ""

                Text(
                    text = keyPoint1Text,
                    maxLines = 1,
                    modifier = Modifier.constrainAs(keyPoint1Ref) {
                        start.linkTo(keyPoint1LogoRef.end)
                        top.linkTo(keyPoint1LogoRef.top)
                        bottom.linkTo(keyPoint1LogoRef.bottom)
                    },
                    overflow = TextOverflow.Ellipsis,
                    style = AppTypography.latoRegular12,
                )

                AsyncImage(
                    model = model.apiBaseUrl + data.keyPoint2Logo,
                    contentDescription = null,
                    modifier = Modifier
                        .height(20.dp)
                        .width(20.dp)
                        .constrainAs(keyPoint2LogoRef) {
                            start.linkTo(keyPoint1LogoRef.start)
                            top.linkTo(keyPoint1LogoRef.bottom)
                        },
                    error = painterResource(id = R.drawable.ic_invalid_default)
                )

                val keyPoint2Text = data.keyPoint2 ?: ""

                Text(
                    text = keyPoint2Text,
                    maxLines = 1,
                    modifier = Modifier.constrainAs(keyPoint2Ref) {
                        start.linkTo(keyPoint2LogoRef.end)
                        top.linkTo(keyPoint2LogoRef.top)
                        bottom.linkTo(keyPoint2LogoRef.bottom)
                    },
                    overflow = TextOverflow.Ellipsis,
                    style = AppTypography.latoRegular12,
                )

                Box(
                    modifier = Modifier.constrainAs(urlErrorRef) {
                        top.linkTo(keyPoint2LogoRef.bottom)
                        // isError is driven by the Error state of either the launch stream or the
                        // lobby stream.
                        visibility = if (isError.value) Visibility.Visible else Visibility.Gone
                    }
                ) {
                    ProductURLError()
                }

                Divider(
                    color = ColorPalette.color11,
                    modifier = Modifier
                        .height(1.dp)
                        .constrainAs(bottomDividerRef) {
                            // The divider is anchored to the error box rather than to the key
                            // points. When that box is Gone it collapses, and the divider sits
                            // directly under the key-point rows.
                            top.linkTo(urlErrorRef.bottom)
                        }
                )

                // This box holds the launch area at the end of the last row, and its scope is
                // passed to the launch content below.
                BoxWithConstraints(
                    modifier = Modifier.constrainAs(buttonRef) {
                        top.linkTo(bottomDividerRef.bottom)
                        end.linkTo(parent.end)
                    }, contentAlignment = Alignment.CenterEnd
                ) {
                    // A button-shaped placeholder stays until a launch succeeds or the poker
                    // branch marks the sheet loaded. After that the launch button takes its place.
                    if (!isLoaded.value) {
                        Box(modifier = Modifier.padding(8.dp)) {
                            ShimmerItem(
                                Modifier.wrapContentWidth(),
                                R.dimen.size_48dp,
                                R.dimen.size_100dp,
                                padding = R.dimen.size_4dp
                            )
                        }
                    } else {
                        // The sheet's values are passed wrapped in ref holders, and the returned
                        // content is invoked with this BoxWithConstraints scope.
                        BoxWithConstraintsContent(
                            isLoaded, product, isLoading, dialogStateJob, onDismissBottomSheet,
                            onNavigateToBottomSheet, context, ref(partnerName), gameId, parameters,
                            ref(productParameters), ref(productId), ref(productDisplayName),
                            loginToPlayV2, 0, ref(productName), isLobbyLaunch, ref<String?>(productPgName),
                            partnerName, launchUrlState
                        )(this)
                    }
                }
            }
        }
    } else if (product is UiState.Error) {
        // The strings are read from the context because this branch shows a generic error sheet in
        // place of the product card.
        val title = context.getString(R.string.oops_we_are_sorry)
        val subTitle = context.getString(R.string.there_was_error_fetching_data_try_again_message)

        CMSErrorBottomSheet(
            title,
            subTitle,
            onDismissBottomSheet
        )
    }

    // Cleanup runs only when the sheet leaves composition, and it receives the dialog and loaded
    // flags.
    DisposableEffect(Unit) {
        onDispose {
            model.cleanup(dialogStateJob, isLoaded)
        }
    }
}

// The launch button's action reads the sheet's values through these holders.
private fun <T> ref(value: T) = Ref.ObjectRef<T>().apply { element = value }

// The launch calls take no null values: keys whose value is null are left out.
private fun Map<String, String?>.withoutNullValues(): Map<String, String> =
    mapNotNull { (key, value) -> value?.let { key to it } }.toMap()

/**
 * This is a fixed maintenance notice shown inside the loaded card when a launch or lobby request
 * fails.
 */
@Composable
fun ProductURLError() {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 0.dp),
        shape = MaterialTheme.shapes.small,
        elevation = 0.dp,
        backgroundColor = ColorPalette.color02
    ) {
        Text(
            text = "Current maintenance in provider, not able to launch for now, please try playing other games",
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            style = AppTypography.latoRegular12
        )
    }
}

/**
 * This is a stand-alone error sheet: a handle, a large error image, a centred title and subtitle,
 * a divider and an OK button.
 */
@Composable
fun CMSErrorBottomSheet(
    title: String,
    subTitle: String,
    onDismissBottomSheet: () -> Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorPalette.color14)
    ) {
        // Every element except the divider and the button is centred between the parent's start
        // and end. The button is pinned to the end under the divider.
        val (handleRef, iconRef, titleRef, subTitleRef, dividerRef, buttonRef) = createRefs()

        Spacer(
            modifier = Modifier
                .constrainAs(handleRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .height(2.dp)
                .width(80.dp)
                .background(ColorPalette.color10)
        )

        Image(
            painter = painterResource(id = R.drawable.ic_error_large),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(iconRef) {
                    top.linkTo(handleRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .height(120.dp)
                .width(128.dp)
        )

        Text(
            text = title,
            modifier = Modifier
                .constrainAs(titleRef) {
                    top.linkTo(iconRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(horizontal = 12.dp),
            textAlign = TextAlign.Center,
            style = AppTypography.latoBold16
        )

        Text(
            text = subTitle,
            modifier = Modifier
                .constrainAs(subTitleRef) {
                    top.linkTo(titleRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(horizontal = 12.dp),
            textAlign = TextAlign.Center,
            style = AppTypography.latoRegular12
        )

        Divider(
            modifier = Modifier
                .constrainAs(dividerRef) {
                    top.linkTo(subTitleRef.bottom)
                }
                .height(1.dp),
            color = ColorPalette.color11
        )

        // Tapping the button only forwards to onDismissBottomSheet.
        MansionButton(
            Modifier
                .constrainAs(buttonRef) {
                    top.linkTo(dividerRef.bottom)
                    end.linkTo(parent.end)
                }
                .height(48.dp)
                .width(76.dp),
            { onDismissBottomSheet() },
            true,
            false,
            stringResource(R.string.okay)
        )
    }
}
