/*
 * Renders a horizontal strip of recently played games and turns taps on its cards into game
 * launches or detail bottom sheets. RecentlyPlayedGamesSection asks the view model for the list
 * once. It then shows placeholders, a row of RecentlyPlayedGamesItem cards, or clears the caller's
 * shouldShowSection flag, depending on the UiState. Each card builds an image URL from its product
 * type and name and sends clicks to onRecentGameItemClick. That handler either asks the view model
 * to start a keno/lotto game or passes a bottom sheet to the caller's navigation callback. The
 * section also observes gameLaunchResult and opens WebViewActivity with the returned launch URL.
 */
package com.vellaria.cn.app.ui.common

import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.R
import com.vellaria.cn.app.WebViewActivity
import com.vellaria.cn.app.base.BaseViewModel
import com.vellaria.cn.app.data.models.response.OverridingParameters
import com.vellaria.cn.app.data.models.response.RecentGame
import com.vellaria.cn.app.ui.casino.casinoDetailsBottomSheet
import com.vellaria.cn.app.ui.productdetails.ProductDetailsBottomSheet
import com.vellaria.cn.app.ui.productdetails.CMSErrorBottomSheet
import app.analytics2.OneTimeValue
import app.analytics2.UiState
import app.analytics2.ApiUrls
import app.theme.AppColors
import app.theme.AppTypography
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * Draws one 72dp-high card for a recent game. It holds its own image URL and invalid-image state
 * so a failed load can retry or degrade without involving the section.
 */
@Composable
fun RecentlyPlayedGamesItem(
    viewModel: BaseViewModel,
    url: String,
    item: RecentGame,
    position: Int,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
    onDismissBottomSheet: () -> Unit
) {
    // This flag is remembered without a key, so once it is set this card instance keeps showing
    // the invalid-product drawable.
    var isImageInvalid by remember { mutableStateOf(false) }
    // Normalises the product name into an image and product key. For example, "Saba Sports
    // Seamless" loses "Seamless", then its spaces, and ends up as "sabasports". A null name
    // becomes "".
    val launchProductName = item.productName?.replace("Seamless", "")?.replace(" ", "")?.lowercase() ?: ""

    // The remembered imageUrl starts from the URL derived here and resets only when it changes.
    // For non-opusbinary Casino items, this URL already equals the casino game image path.
    val initialImageUrl = when (item.productTypeName) {
        "Live Dealer" -> "$url/~/static/images/acme-app-china/livecasino/products/${launchProductName}.zh-CN.png"
        "Poker" -> "$url/~/static/images/acme-app-china/poker/products/${launchProductName}.zh-CN.png"
        "Virtuals" -> "$url/~/static/images/acme-app-china/sports/products/${launchProductName}.zh-CN.png"
        "Sportsbook" -> {
            // Sportsbook images use the variant key chosen from launchProperties. For example,
            // msports with SportsId "57" resolves to the "esoccer" image.
            val productKey = resolveSportsProductKey(launchProductName,item.launchProperties)
            "$url/~/static/images/acme-app-china/sports/products/${productKey}.zh-CN.png"
        }
        "Casino" -> {
            // Opus Binary is typed as Casino but takes its image from the sports products folder.
            // If that image fails, the onError fallback below retries with the casino game image.
            if (launchProductName == "opusbinary") {
                "$url/~/static/images/acme-app-china/sports/products/${launchProductName}.zh-CN.png"
            } else {
                "$url${ApiUrls.getCasinoGameImagePath(item.gameExternalId.toString())}"
            }
        }
        "Lottery" ->  "$url/~/static/images/acme-app-china/kenolotto/products/${launchProductName}.zh-CN.png"
        else -> {
            // Casino Virtuals items whose name contains "parlaybay" use the sports product image.
            // Every other unlisted type uses the casino game image path.
            if (item.productTypeName == "Casino Virtuals" && launchProductName.contains(
                    "parlaybay")
            ) {
                "$url/~/static/images/acme-app-china/sports/products/${launchProductName}.zh-CN.png"
            } else {
                "$url${ApiUrls.getCasinoGameImagePath(item.gameExternalId.toString())}"
            }
        }
    }

    var imageUrl by remember(initialImageUrl) { mutableStateOf(initialImageUrl) }

    // Chooses the identifier used in the test tag. If the view model knows a game with this
    // external id, the id is used; otherwise the normalised product name is used.
    val gameID = if (viewModel.getGameById(item.gameExternalId.toString()) != null) item.gameExternalId.toString() else launchProductName
    // For example, a known game with id 123 at index 2 gets the tag "RecentlyPlayed_List_123_2".
    // The tag is stored as the semantics content description.
    val testTag = "RecentlyPlayed_List_${gameID}_$position"
    Box(
        modifier = Modifier
            .semantics { contentDescription = testTag }
            .height(72.dp)
            .wrapContentWidth()
            .clip(shape = RoundedCornerShape(4.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // The click is handled with no ripple indication, and the view model and sheet
                // callbacks are passed straight through to the shared click handler.
                onRecentGameItemClick(viewModel, item, onNavigateToBottomSheet, onDismissBottomSheet)
            },
        contentAlignment = Alignment.TopStart
    ) {
        if (isImageInvalid) {
            Image(
                painter = painterResource(id = R.drawable.ic_invalid_product_item_light),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxHeight(),
                contentScale = ContentScale.FillHeight
            )
        } else {
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxHeight(),
                onError = { _ ->
                    // Casino items fall back to the game image once before showing the invalid placeholder
                    if (item.productTypeName == "Casino") {
                        val newImageUrl = "$url${ApiUrls.getCasinoGameImagePath(item.gameExternalId.toString())}"
                        if (imageUrl == newImageUrl) {
                            // The casino URL has already failed, so the card stops retrying. For
                            // non-opusbinary Casino items the initial URL is already this URL, so
                            // the first error lands here.
                            isImageInvalid = true
                        } else {
                            // Changing imageUrl recomposes AsyncImage with the new model, which
                            // starts a second load attempt.
                            imageUrl = newImageUrl
                        }
                    } else {
                        isImageInvalid = true
                    }
                },
                contentScale = ContentScale.FillHeight
            )
        }

    }
}


/**
 * Shows six empty 68dp by 72dp boxes in the same row layout as the real cards, so the section
 * keeps its height while data loads.
 */
@Composable
fun RecentlyPlayedGamesLoading() {
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        repeat(6) {
            item {
                // Placeholder card while recent games load
                Row(
                    modifier = Modifier
                        .padding(start = 4.dp, end = 4.dp)
                        .width(68.dp)
                        .height(72.dp)
                ) {
                }
            }
        }

    }
}

/**
 * Hosts the strip inside a fixed 156dp column. It writes shouldShowSection so the caller can hide
 * the section when there is nothing to show.
 */
@Composable
fun RecentlyPlayedGamesSection(viewModel: BaseViewModel, shouldShowSection: MutableState<Boolean>, onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit, onDismissBottomSheet: () -> Unit) {
    val context = LocalContext.current
    // Both view-model LiveData streams are observed as Compose state. The value is null until the
    // first emission, and a null value falls through to the empty else branches below.
    val recentlyPlayedGame by viewModel.recentGames.observeAsState()

    val gameLaunchResult by viewModel.gameLaunchResult.observeAsState()

    // Keyed on Unit, so this runs once when the section enters composition. It marks the section
    // visible before requesting data; a later empty Success or an Error clears the flag again.
    LaunchedEffect(Unit) {
        shouldShowSection.value = true
        viewModel.getRecentlyPlayedGames()
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(156.dp)
            .background(color = AppColors.color14),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(id = R.string.recently_played),
            modifier = Modifier
                .padding(horizontal = 12.dp),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = AppTypography.latoBold14
        )
        Spacer(modifier = Modifier.height(20.dp))
        when (recentlyPlayedGame) {
            is UiState.Loading -> {
                RecentlyPlayedGamesLoading()
            }
            is UiState.Success -> {
                // The cast assumes recentGames emits a Success that carries List<RecentGame>.
                val list = (recentlyPlayedGame as UiState.Success<List<RecentGame>>).data

                if (list.isEmpty()) {
                    // An empty list hides the whole section through the caller's flag instead of
                    // drawing an empty row.
                    shouldShowSection.value = false
                } else {
                    // The API base URL is the prefix for every card's image URL.
                    val cardUrl = viewModel.apiBaseUrl
                    LazyRow(
                        modifier = Modifier
                            .fillMaxWidth(),
                        contentPadding = PaddingValues(horizontal = 12.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // The list index doubles as the card's position in its test tag.
                        items(list.size) {
                            RecentlyPlayedGamesItem(viewModel, cardUrl, list[it], it, onNavigateToBottomSheet, onDismissBottomSheet)

                        }
                    }
                }
            }
            is UiState.Error -> {
                shouldShowSection.value = false
            }
            else -> {

            }
        }

        when(gameLaunchResult) {
            is UiState.Success -> {
                // The success payload pairs a one-time launch URL with the product key that was
                // passed to startKenoLottoGame.
                val antion = (gameLaunchResult as UiState.Success<Pair<OneTimeValue<String>,String?>>).data
                // The activity is started only when consume() returns a non-null value; the URL
                // put in the extras is read from value.
                if (antion.first.consume() != null) {
                    // Casting the composition context to MainActivity throws ClassCastException if
                    // this section is hosted by any other context.
                    val intent = Intent(context as MainActivity, WebViewActivity::class.java)
                    val bundle = Bundle()

                    var title = ""
                    // Product keys map to localized WebView titles, and unknown keys get an empty
                    // title. "tcgaming" matches the key sent for TCG lottery items in
                    // onRecentGameItemClick.
                    title = when(antion.second) {
                        "lottoland-jackpot" -> stringResource(id = R.string.jackpot)
                        "lottoland-lotto" -> stringResource(id = R.string.lotto)
                        "lottoland-keno" -> stringResource(id = R.string.keno)
                        "tcgaming" -> stringResource(id = R.string.tcg_lotto_cn)
                        else -> ""
                    }

                    // The launch URL and title travel to WebViewActivity as the "url" and "title"
                    // string extras.
                    bundle.putString("url", antion.first.value)
                    bundle.putString("title", title)
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                }
            }
            else -> {

            }
        }

    }
}

/**
 * Routes a tapped card by productTypeName. Lottery starts a keno/lotto launch through the view
 * model, and the result comes back via gameLaunchResult. Casino-like types open either a product
 * or a casino details sheet. Every other type opens ProductDetailsBottomSheet with a derived
 * product key and type.
 */
private fun onRecentGameItemClick(
    viewModel: BaseViewModel,
    recentGame: RecentGame,
    navigateBottomSheet: (@Composable () -> Unit) -> Unit,
    dismissSheet: () -> Unit
) {
    if (recentGame.productTypeName == "Lottery") {
        // TCG lottery products launch under the fixed key "tcgaming". Their launch properties are
        // forwarded, with null values replaced by empty strings.
        if (recentGame.productName?.lowercase()?.contains("tcg") == true) {
            viewModel.startKenoLottoGame("tcgaming", recentGame.launchProperties?.mapValues { it.value.orEmpty() })
            return
        }
        // Unlike the image key, spaces become hyphens here. For example, "Lottoland Lotto" becomes
        // the key "lottoland-lotto", which matches a title case in the section.
        val productName = recentGame.productName?.replace("Seamless", "")?.replace(" ", "-")
        val productEId = productName?.lowercase() ?: ""
        viewModel.startKenoLottoGame(productEId)
    } else if (recentGame.productTypeName.equals("Casino Virtuals") || recentGame.productTypeName.equals("Casino") || recentGame.productTypeName.equals("Arcade")){
        val params = if (recentGame.productTypeName == "Casino Virtuals" && recentGame.productName?.contains(
                "parlaybay", ignoreCase = true) == true) {
            Pair("sports", recentGame.productName)
        } else if (recentGame.productTypeName == "Casino" && recentGame.productName == "Opus Binary") {
            Pair("sports", "opusbinary")
        } else {
            // Arcade items, and Casino items other than Opus Binary, need the view model's casino
            // record. If it is missing, the CMS error sheet is shown instead and the function
            // returns early.
            val getCasinoItem = viewModel.getGameById(recentGame.gameExternalId.toString())
            if (getCasinoItem == null) {
                navigateBottomSheet {
                    CMSErrorBottomSheet(
                        stringResource(id = R.string.oops_we_are_sorry),
                        stringResource(id = R.string.there_was_error_fetching_data_try_again_message),
                        dismissSheet
                    )
                }
                return
            }
            navigateBottomSheet {
                casinoDetailsBottomSheet(null, getCasinoItem.name ?: "", getCasinoItem.externalId.toString(), getCasinoItem.productName ?: "", getCasinoItem.isDemoPlayRestricted ?: false, getCasinoItem.isRealPlayRestricted ?: false, dismissSheet)
            }
            // Returning here skips the product-sheet navigation below, which only the parlaybay
            // and Opus Binary cases reach.
            return
        }
        navigateBottomSheet {
            // Only params.second, the product name, reaches the sheet; the product type is always
            // passed as "sports". A null product name is passed as "".
            ProductDetailsBottomSheet(hiltViewModel(), params.second ?: "","sports", null, null, null, null, null, dismissSheet, navigateBottomSheet)
        }
    } else {
        val productName = recentGame.productName?.replace("Seamless", "")?.replace(" ", "")?.lowercase() ?: ""
        // Derives the product type. Only the listed poker products get "poker", Sportsbook and
        // Virtuals get "sports", and Live Dealer gets "livecasino". Anything else, such as an
        // unlisted poker product, gets "".
        val productType =  (if (recentGame.productTypeName == "Poker" && productName in listOf("kypoker", "v8poker", "9gaming")) {"poker"}
        else if (recentGame.productTypeName == "Sportsbook" || recentGame.productTypeName == "Virtuals"){
            "sports"
        } else if (recentGame.productTypeName == "Live Dealer") { "livecasino"
        } else ""
                )

        //LAUNCHPROPERTIES FOR SABA SPORTS
        val lpSaba = recentGame.launchProperties?.get("game")
        //LAUNCHPROPERTIES FOR PINNACLE SPORTS
        val lpPinnacle = recentGame.launchProperties?.get("View")
        //LAUNCHPROPERTIES FOR BSPORTS
        val lpBsports = recentGame.launchProperties?.get("sportId")
        //LAUNCHPROPERTIES FOR MSPORTS
        val lpMsports = recentGame.launchProperties?.get("ProductType")
        //LAUNCHPROPERTIES FOR MSPORTS V2
        val lpMsportsV2 = recentGame.launchProperties?.get("SportsId")

        navigateBottomSheet {
            ProductDetailsBottomSheet(hiltViewModel(),
                if (recentGame.productTypeName == "Sportsbook") {
                    // Sportsbook products whose launch properties select a variant are renamed to
                    // that variant's key. Unmatched values keep the normalised name.
                    when (productName) {
                        "msports" -> {
                            when {
                                // SportsId is checked before ProductType, so an msports item with
                                // SportsId "57" and ProductType "easy" opens "esoccer".
                                lpMsportsV2 == "57" -> "esoccer"
                                lpMsports == "easy" -> "msportssimple"
                                else -> productName
                            }
                        }
                        "sabasports" -> {
                            when (lpSaba) {
                                "esports" -> "sabaesports"
                                else -> productName
                            }
                        }
                        "pinnaclesports" -> {
                            when (lpPinnacle) {
                                "ESPORTS-HUB" -> "pinnacleesports"
                                else -> productName
                            }
                        }
                        "bsports" -> {
                            when (lpBsports) {
                                "218" -> "m-virtual"
                                else -> productName
                            }
                        }
                        else -> productName
                    }
                } else {
                    // Non-Sportsbook types always use the normalised product name unchanged.
                    productName
                }, productType, null, if (recentGame.productTypeName == "Sportsbook" &&
                    productName in
                    listOf(
                        "msports",
                        "sabasports",
                        "pinnaclesports",
                        "bsports",
                        "tfgesports"
                    )) {
                // For the listed sportsbook products, the raw launchProperties are also passed to
                // the sheet as OverridingParameters; all other products get null.
                OverridingParameters(recentGame.launchProperties)
            } else null, null, null, null, dismissSheet, navigateBottomSheet)
        }

    }
}

/** Maps a sports product to the image key of the variant selected by its launch properties. */
private fun resolveSportsProductKey(productName: String?, launchProperties: Map<String, String?>?): String? {
    // A null or unmatched name is returned as it is, and a null result becomes the literal "null"
    // when interpolated into the image URL.
    return when (productName) {
        "msports" -> {
            when {
                // As in the click handler, SportsId "57" takes priority over ProductType "easy".
                launchProperties?.get("SportsId") == "57" -> "esoccer"
                launchProperties?.get("ProductType") == "easy" -> "msportsSimple"
                else -> productName
            }
        }
        "sabasports" -> {
            // Only a "game" value of "esports" switches saba to its esports image; a missing map
            // or key keeps the plain product image.
            when (launchProperties?.get("game")) {
                "esports" -> "sabaesports"
                else -> productName
            }

        }
        "pinnaclesports" -> {
            when (launchProperties?.get("View")) {
                "ESPORTS-HUB" -> "pinnacleesports"
                else -> productName
            }

        }
        "bsports" -> {
            // A sportId of "218" selects the virtuals image key; every other value keeps
            // "bsports".
            when (launchProperties?.get("sportId")) {
                "218" -> "m-virtuals"
                else -> productName
            }
        }
        else -> productName
    }
}
