/*
 * Builds the casino game search screen in Compose: a text field at the top, then either recent
 * searches and top categories or a list of matching games. The typed text lives in one
 * MutableState created by CasinoSearchGameScreen and passed down to the bar, the result section
 * and each result row, so all of them read the same value. Each edit asks
 * CasinoSearchGameViewModel to filter games by name, and the screen reads the ViewModel's
 * recentSearches, topCategories and filteredGames LiveData as Compose state. The text length
 * decides which sections are drawn. Category taps build a route whose path segments carry
 * URL-encoded JSON, and choosing a recent search or a game hands a composable to the caller's
 * onNavigateToBottomSheet callback.
 */
package com.vellaria.cn.app.ui.casino

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.SortType
import com.vellaria.cn.app.data.models.response.CasinoCategory
import com.vellaria.cn.app.data.models.response.Game
import com.vellaria.cn.app.data.models.response.Providers
import com.vellaria.cn.app.ui.common.MansionDarkButton
import com.vellaria.cn.app.ui.common.MansionDarkOutlinedButton
import com.vellaria.cn.app.ui.common.ShimmerItem
import app.store.entity.RecentSearch
import app.theme.AppTypography
import app.theme.ColorPalette
import app.analytics2.ApiUrls
import app.analytics2.UiState
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.net.URLEncoder
import java.util.Locale

/**
 * Search input row with a trailing cancel button. The text belongs to the caller, so this bar only
 * writes into it and starts filtering. With the default argument, hiltViewModel() resolves to the
 * ViewModel scoped to the current ViewModelStoreOwner, which is the same instance the screen and
 * result rows get through their own defaults.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CasinoSearchBar(
    model: CasinoSearchGameViewModel = hiltViewModel(),
    navController: NavController,
    value: MutableState<String>
) {
    // This can be null, which is why the Done handler calls hide() through a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    // The background comes before the padding in the chain, so the colour also fills the 12 dp
    // padded border around the field and the button.
    ConstraintLayout(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(ColorPalette.palette.color14)
            .padding(12.dp)
    ) {
        // The field stretches from the parent start to 8 dp before the button, and the button hugs
        // the parent end. A wider button label therefore narrows the field instead of overlapping
        // it.
        val (textField, cancelButton) = createRefs()

        // The shared state is written first so the screen's length check and the row highlighting
        // see the new text. Filtering is then requested on every edit, including texts of two
        // characters or fewer, whose results the screen does not show.
        TextField(
            value = value.value,
            onValueChange = { newValue ->
                value.value = newValue
                model.getFilteredGamesByName(newValue)
            },
            modifier = Modifier.constrainAs(textField) {
                start.linkTo(parent.start)
                end.linkTo(cancelButton.start, margin = 8.dp)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                // fillToConstraints makes the width equal to the space left between the two
                // horizontal links, not the field's preferred width.
                width = Dimension.fillToConstraints
            },
            label = { Text(text = "搜索") },
            leadingIcon = { Icon(imageVector = Icons.Filled.Search, contentDescription = null) },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = {
                keyboardController?.hide()
            }),
            singleLine = true,
            maxLines = 1,
            shape = MaterialTheme.shapes.small, // Define shape for the TextField border radius
            colors = TextFieldDefaults.textFieldColors(
                textColor = ColorPalette.palette.textColor(),
                disabledTextColor = ColorPalette.palette.color06,
                backgroundColor = ColorPalette.palette.color20,
                cursorColor = ColorPalette.palette.textColor(),
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                focusedLabelColor = ColorPalette.palette.color06,
                unfocusedLabelColor = ColorPalette.palette.hintText()
            )
        )

        // Cancel pops the back stack and leaves the screen. It does not clear the search text
        // first.
        MansionDarkButton(
            modifier = Modifier.constrainAs(cancelButton) {
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
            onActionButtonClick = { navController.popBackStack() }, // Navigate back
            enabled = true,
            showProgress = false,
            buttonText = "取消"
        )
    }
}

/**
 * Entry composable for the search screen. It owns the search text, starts the initial loads,
 * clears focus on scroll or on taps outside the field, and chooses between the browse sections and
 * the result sections by text length.
 */
@Composable
fun CasinoSearchGameScreen(
    model: CasinoSearchGameViewModel = hiltViewModel(),
    navController: NavController,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // observeAsState yields null until the LiveData emits, so every branch below treats null the
    // same as an empty list or an unknown state.
    val recentSearches by model.recentSearches.observeAsState()
    val topCategories by model.topCategories.observeAsState()
    val filteredGames by model.filteredGames.observeAsState()
    // Remember search text state (shared among different composables)
    val searchText = remember { mutableStateOf("") }
    // on screen launch, load recent searches and top categories
    LaunchedEffect(Unit) {
        // Both loads start once when the screen enters composition, because the Unit key never
        // changes. Later recompositions do not repeat them.
        model.getRecentSearches()

        model.getTopCategories()
    }
    // The scroll state starts at the top, and its offset drives the focus-clearing effect below.
    val scrollState = rememberScrollState(initial = 0)
    // Keyed on the scroll offset, so the effect restarts on every change of position and drops
    // focus from the text field. It also runs once at start with offset 0.
    LaunchedEffect(scrollState.value) {
        // Clear focus for TextField when scrolling occurs
        focusManager.clearFocus()
    }
    // The whole column scrolls, which is why any same-direction lazy list inside it needs a fixed
    // height. The clickable has no indication and its own remembered interaction source, so a tap
    // on empty space clears focus without a ripple.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.palette.color12)
            .verticalScroll(scrollState)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // Clear focus when clicking outside the search box
                focusManager.clearFocus()
            },
    ) {
        // Search bar section at the top
        CasinoSearchBar(navController = navController, value = searchText)

        // The 2 dp gap lets the screen's color12 background show between the bar and the first
        // section.
        Spacer(modifier = Modifier.height(2.dp))  // Slight space between sections

        // Conditionally render sections based on search text length
        if (searchText.value.length <= 2) {
            // Show recent searches and top categories when search text is <= 2 characters
            // Show recent searches if available
            if (!recentSearches.isNullOrEmpty()) {
                // Example: with the text "ab" (length 2) this branch runs, and typing a third
                // letter switches to the result branch on the next recomposition. The
                // isNullOrEmpty check above ensures at least one search reaches the section.
                RecentSearchesSection(
                    title = stringResource(R.string.casino_search_game_recent_searches),
                    clearLabel = stringResource(R.string.casino_search_game_clear),
                    searches = recentSearches,
                    onNavigateToBottomSheet = onNavigateToBottomSheet
                )
            }

            // Handle top categories based on state
            when (topCategories) {
                is UiState.Loading -> {
                    // Show shimmer loading state for top categories
                    TopCategoriesLoadingSection()
                }

                is UiState.Success -> {
                    // Show top categories when successfully loaded
                    val categories = (topCategories as UiState.Success<List<CasinoCategory>>).data
                    // The explicit cast above is needed because topCategories is a delegated
                    // property, which Kotlin cannot smart-cast after the is check. A null value
                    // before the first emission falls into the else branch and shows nothing.
                    TopCategoriesSection(
                        navController = navController,
                        title = stringResource(R.string.casino_search_game_top_categories),
                        seeAllLabel = stringResource(R.string.casino_search_game_see_all),
                        categories = categories
                    )
                }

                is UiState.Error -> {
                    // Nothing is shown on error
                }

                else -> {}
            }
        } else {
            // Show filtered games when search text is > 2 characters
            if (!filteredGames.isNullOrEmpty()) {
                // This is reached only with more than two characters and a non-empty list, so the
                // section always receives at least one game from here.
                GameSearchSection(
                    games = filteredGames,
                    value = searchText,
                    onNavigateToBottomSheet = onNavigateToBottomSheet
                )
            } else {
                // Shown when the filter has produced an empty list, and also while filteredGames
                // has not emitted yet.
                NoResultsFound(
                    onActionButtonClick = {
                        navController.popBackStack()
                    }
                )
            }
        }
    }
}

/**
 * Draws a header with a result count, followed by one SearchGameItem per game. value is the shared
 * search text, passed to each row so it can highlight the match.
 */
@Composable
fun GameSearchSection(
    games: List<Game>?,
    value: MutableState<String>,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
) {
    // Uses the color14 section background, which sets this block apart from the screen's color12
    // backdrop.
    Box(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(ColorPalette.palette.color14)
    ) {
        // The header label depends on both the text and the list. Non-empty text together with at
        // least one game picks the first fixed label, and anything else picks the second. Called
        // from CasinoSearchGameScreen, the first label is always chosen.
        Column {
            Spacer(modifier = Modifier.height(24.dp))

            // Search results header with result count
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Title text
                Text(
                    text = if (value.value.isNotEmpty() && !games.isNullOrEmpty()) "搜索结果" else "最近的搜索",
                    modifier = Modifier.wrapContentSize(),
                    style = AppTypography.latoBold14,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                // Result count
                Card(
                    modifier = Modifier.wrapContentSize(),
                    shape = RoundedCornerShape(2.dp),
                    backgroundColor = ColorPalette.palette.color27,
                    elevation = 0.dp,
                ) {
                    // A null list counts as 0; for example, three games show a count of 3.
                    Text(
                        text = "${games?.size ?: 0} 结果",
                        modifier = Modifier.padding(horizontal = 4.dp, vertical = 3.dp),
                        color = ColorPalette.palette.color14,
                        style = AppTypography.latoBold8,
                    )
                }
            }

            Spacer(modifier = Modifier.height(20.dp))
            // The list sits inside the screen's vertically scrolling Column, and Compose cannot
            // measure a same-direction lazy list under unbounded height. Its height is therefore
            // fixed at 72 dp per game, with the height of one row when the list is null or empty.
            // Example: 3 games give 216 dp.
            LazyColumn(
                modifier = Modifier
                    .height(if (games.isNullOrEmpty()) 72.dp * 1 else 72.dp * games.size)
                    .fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // A null list falls back to an empty one, so the column is drawn with no rows.
                items(games ?: emptyList()) { game ->
                    SearchGameItem(
                        game = game,
                        searchedText = value,
                        onNavigateToBottomSheet = onNavigateToBottomSheet
                    )
                }
            }
        }
    }
}

/**
 * Empty-result panel. The count is fixed at zero, and the only action is the back button, whose
 * behaviour comes entirely from onActionButtonClick; CasinoSearchGameScreen passes popBackStack.
 */
@Composable
fun NoResultsFound(
    onActionButtonClick: () -> Unit,
) {
    // Uses the same header row layout as GameSearchSection, so switching between results and no
    // results keeps the header in place.
    Box(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(ColorPalette.palette.color14)
    ) {
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Title text
                Text(
                    text = stringResource(R.string.search_results),
                    modifier = Modifier.wrapContentSize(),
                    style = AppTypography.latoBold14,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                // Result count
                Card(
                    modifier = Modifier.wrapContentSize(),
                    shape = RoundedCornerShape(2.dp),
                    backgroundColor = ColorPalette.palette.color27,
                    elevation = 0.dp,
                ) {
                    Text(
                        text = "0 结果",
                        modifier = Modifier.padding(horizontal = 4.dp, vertical = 3.dp),
                        color = ColorPalette.palette.color14,
                        style = AppTypography.latoBold8,
                    )
                }
            }

            Spacer(modifier = Modifier.height(20.dp))

            // A fixed 128 by 120 dp drawable, centred by the Column's horizontal alignment.
            Image(
                painter = painterResource(id = R.drawable.ic_no_results_found),
                contentDescription = "image no results found",
                modifier = Modifier
                    .height(120.dp)
                    .width(128.dp)
            )

            Spacer(modifier = Modifier.height(20.dp))
            // Full width lets TextAlign.Center centre the message even when it wraps onto several
            // lines.
            Text(
                modifier = Modifier
                    .wrapContentSize()
                    .fillMaxWidth(),
                text = stringResource(R.string.sorry_no_results_found),
                style = AppTypography.latoBold16,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                modifier = Modifier
                    .wrapContentSize()
                    .fillMaxWidth(),
                text = stringResource(R.string.try_another_filter),
                style = AppTypography.latoRegular14,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(20.dp))
            // The fixed 120 dp width keeps the back button the same size whatever the length of
            // its localized label.
            MansionDarkOutlinedButton(
                modifier = Modifier
                    .wrapContentHeight()
                    .width(120.dp),
                onActionButtonClick = onActionButtonClick,
                enabled = true,
                showProgress = false,
                buttonText = stringResource(R.string.back)
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * Draws a header with a clear action above tappable chips, one per recent search. Tapping a chip
 * hands bottom-sheet content to the caller, and tapping the clear label calls clearRecentSearches
 * on the ViewModel.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RecentSearchesSection(
    model: CasinoSearchGameViewModel = hiltViewModel(),
    title: String?,
    clearLabel: String?,
    searches: List<RecentSearch>?,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
) {
    // Used by the chip clicks to drop focus from the search field before the sheet is requested.
    val focusManager = LocalFocusManager.current
    Box(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(ColorPalette.palette.color14)
    ) {
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
        ) {
            // This 20 dp top gap matches the other sections, so their headers line up vertically.
            Spacer(modifier = Modifier.height(20.dp))

            // Row with title on the left and clear button on the right
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
            ) {
                // Title text
                Text(
                    text = title ?: "",
                    modifier = Modifier.weight(2f),
                    style = AppTypography.latoBold14,
                )
                // The interaction source is remembered so the clickable keeps the same one across
                // recompositions, and with indication null the label shows no ripple. The title's
                // weight takes all width left after this label is measured, which pushes the label
                // to the row's end.
                val interactionSourceRecentSearch = remember { MutableInteractionSource() }
                Text(
                    text = clearLabel ?: "",
                    modifier = Modifier.clickable(
                        interactionSourceRecentSearch,
                        indication = null
                    ) {
                        // The chips stay on screen until recentSearches emits again. Once it emits
                        // an empty list, the screen's isNullOrEmpty check removes this whole
                        // section.
                        model.clearRecentSearches()
                    },
                    style = AppTypography.latoBold12,
                )
            }

            Spacer(modifier = Modifier.height(16.dp)) // Add spacing below the title and actions row

            // FlowRow for the recent searches
            FlowRow(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // A null list renders no chips. The remember call inside the loop gives each list
                // position its own interaction source.
                searches?.forEach { item ->
                    val interactionSourceItem = remember { MutableInteractionSource() }
                    Card(
                        modifier = Modifier
                            .wrapContentSize()
                            .clickable(interactionSourceItem, indication = null) {
                                // Clear focus when clicking outside the search box
                                focusManager.clearFocus()
                                // Focus is cleared before the sheet is requested. The lambda
                                // passed is composable: it calls RecentSearchItemContent(item) and
                                // then invokes what that returns, so the sheet content is built
                                // when the host composes it, not at tap time.
                                onNavigateToBottomSheet { RecentSearchItemContent(item)() }
                            },
                        shape = RoundedCornerShape(2.dp),
                        backgroundColor = ColorPalette.palette.color20,
                        elevation = 0.dp,
                    ) {
                        // A null name gives an empty chip, and a long name is cut to one line with
                        // an ellipsis.
                        Text(
                            text = item.name ?: "",
                            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                            color = ColorPalette.palette.color06,
                            style = AppTypography.latoBold12,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(24.dp))
        }
    }
    // Emitted after the Box, so the section leaves a 2 dp gap in the caller's Column where the
    // screen background shows through.
    Spacer(modifier = Modifier.height(2.dp))
}

/**
 * One result row: the game thumbnail, the name with its matched part in bold, a provider logo with
 * the provider name beside it, and a play button.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SearchGameItem(
    model: CasinoSearchGameViewModel = hiltViewModel(),
    game: Game,
    searchedText: MutableState<String>,
    onNavigateToBottomSheet: (@Composable () -> Unit) -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // The provider logo URL joins the API base, the provider image path and productName with its
    // spaces removed and lowercased. Example: "Big Studio" becomes bigstudio.png. Locale.ROOT
    // keeps the lowercasing the same in every device locale.
    val gameIconUrl = model.apiBaseUrl + ApiUrls.getCasinoProvidersImagePath() + "${
        game.productName?.replace(
            " ",
            ""
        )?.lowercase(Locale.ROOT)
    }.png"
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        val (containerCard, promoMessageCard, icon, textProductName, borderButton) = createRefs()
        // The packed vertical chain stacks the name text above the provider row and centres the
        // pair vertically in the row as one block.
        createVerticalChain(promoMessageCard, icon, chainStyle = ChainStyle.Packed)
        // The thumbnail card is pinned to the start and centred vertically.
        Card(
            modifier = Modifier.constrainAs(containerCard) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
            shape = RoundedCornerShape(4.dp),
            elevation = 0.dp,
        ) {
            // The image URL comes from the API base and the game's externalId, and a failed load
            // shows the default drawable.
            AsyncImage(
                modifier = Modifier.size(64.dp),
                model = model.apiBaseUrl + ApiUrls.getCasinoGameImagePath(game.externalId),
                contentDescription = game.name,
                error = painterResource(R.drawable.ic_invalid_default)
            )
        }
        Text(
            modifier = Modifier.constrainAs(promoMessageCard) {
                start.linkTo(containerCard.end, margin = 8.dp)
                end.linkTo(borderButton.start, margin = 8.dp)
                bottom.linkTo(icon.top)
                width = Dimension.fillToConstraints
            },
            text = buildAnnotatedString {
                val name = game.name
                // A null name appends nothing, leaving the line blank.
                if (name != null) {
                    // Only the first case-insensitive match is bolded. Example: the name "Lucky
                    // Dragon" with the text "drag" gives startIndex 6, so the parts are "Lucky ",
                    // a bold "Drag" taken from the name in its own case, and "on".
                    val startIndex = name.indexOf(searchedText.value, ignoreCase = true)
                    if (startIndex >= 0) {
                        // Add the text before the match (normal style)
                        withStyle(AppTypography.latoRegularSpan12) {
                            append(name.substring(0, startIndex))
                        }
                        // Add the matched part (bold style)
                        withStyle(AppTypography.latoBoldSpan12) {
                            append(name.substring(startIndex, startIndex + searchedText.value.length))
                        }
                        // Add the remaining text (normal style)
                        withStyle(AppTypography.latoRegularSpan12) {
                            append(name.substring(startIndex + searchedText.value.length))
                        }
                    } else {
                        // If no match found, add the entire text with regular style
                        withStyle(AppTypography.latoRegularSpan12) {
                            append(name)
                        }
                    }
                }
            },
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // The provider logo sits under the name. Setting horizontalBias to 0f holds it against its
        // start link instead of centring it between the thumbnail and the provider text.
        AsyncImage(
            modifier = Modifier.constrainAs(icon) {
                start.linkTo(containerCard.end, margin = 8.dp)
                end.linkTo(textProductName.start, margin = 4.dp)
                top.linkTo(promoMessageCard.bottom)
                horizontalBias = 0f
            },
            model = gameIconUrl,
            contentDescription = null,
            error = painterResource(R.drawable.ic_invalid_default)
        )
        // The provider name fills the space between the logo and the button and is centred
        // vertically on the logo. A null productName shows nothing.
        Text(
            modifier = Modifier.constrainAs(textProductName) {
                start.linkTo(icon.end, margin = 4.dp)
                end.linkTo(borderButton.start, margin = 8.dp)
                top.linkTo(icon.top)
                bottom.linkTo(icon.bottom)
                width = Dimension.fillToConstraints
            },
            text = game.productName ?: "",
            color = ColorPalette.palette.color06,
            style = AppTypography.latoBold8,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // On play, the keyboard is hidden first, then the game is stored as a recent search, then
        // the bottom sheet opens with the game's details.
        MansionDarkOutlinedButton(
            modifier = Modifier.constrainAs(borderButton) {
                // The button is pinned to the end and centred vertically, and both text columns
                // stop 8 dp before it.
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
            onActionButtonClick = SearchGameClickAction(keyboardController, model, game, onNavigateToBottomSheet),
            enabled = true,
            showProgress = false,
            buttonText = stringResource(R.string.play_now)
        )
    }
}


// Loading state for the top categories
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TopCategoriesLoadingSection() {
    // Placeholder version of TopCategoriesSection, with the same background, paddings and
    // spacings, plus a title-bar shimmer above the chip shimmers.
    Box(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(ColorPalette.palette.color14)
    ) {
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
        ) {
            // Add space above the shimmer for the title
            Spacer(modifier = Modifier.height(20.dp))

            // Shimmer effect for the title
            ShimmerItem(
                height = R.dimen.size_22dp,
                padding = R.dimen.size_12dp,
                cornerRadius = R.dimen.size_4dp
            )

            Spacer(modifier = Modifier.height(16.dp)) // Spacing between title and shimmer items

            // FlowRow for the shimmer items of categories
            FlowRow(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // The six placeholders alternate widths: indices 0, 2 and 4 use the 60 dp
                // dimension and 1, 3 and 5 use the 80 dp one. All the arguments are dimension
                // resource ids, not dp values.
                repeat(6) { index ->
                    // Shimmer effect for each item in FlowRow
                    ShimmerItem(
                        height = R.dimen.size_32dp,  // Height for each shimmer item
                        width = if (index % 2 == 0) R.dimen.size_60dp else R.dimen.size_80dp,  // Alternate width for shimmer effect
                        cornerRadius = R.dimen.size_2dp,  // Corner radius for rounded shimmer items
                    )
                }
            }

            // Space below the FlowRow
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
    // The same 2 dp trailing gap as the loaded section.
    Spacer(modifier = Modifier.height(2.dp))
}

/**
 * Draws a header with a see-all action over chips, one per category. Both actions navigate to the
 * same filtered-results route and pass sort, category and provider arguments as URL-encoded JSON
 * path segments.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TopCategoriesSection(
    navController: NavController,
    title: String?,
    seeAllLabel: String?,
    categories: List<CasinoCategory>?,
) {
    // The context is captured here because the click lambdas are not composable and cannot call
    // stringResource.
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(ColorPalette.palette.color14)
    ) {
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
        ) {
            Spacer(modifier = Modifier.height(20.dp)) // Add space above the title and actions row

            // Row with title on the left and see all label on the right
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
            ) {
                // Title text
                Text(
                    text = title ?: "",
                    modifier = Modifier.weight(2f),
                    style = AppTypography.latoBold14,
                )
                // See all Label text
                val interactionSourceSeeAllLabel = remember { MutableInteractionSource() }
                Text(
                    text = seeAllLabel ?: "",
                    modifier = Modifier.clickable(
                        interactionSourceSeeAllLabel,
                        indication = null
                    ) {
                        // The sort pairs a label read from resources with a fixed literal value,
                        // so the label follows the app language while the value does not.
                        val sortType = SortType(
                            context.getString(R.string.casino_filter_sort_by_popularity),
                            "Popularity"
                        )
                        // JSON contains braces, quotes and possibly slashes. URLEncoder escapes
                        // them so each value stays inside its own path segment of the route.
                        val sortTypes = URLEncoder.encode(Json.encodeToString(sortType), "UTF-8")
                        // See-all passes a single category built from fixed strings in place of a
                        // chosen one.
                        val casinoCategory = listOf(
                            CasinoCategory("Show All", "全部显示", false)
                        )
                        val casinoCategories = URLEncoder.encode(Json.encodeToString(casinoCategory), "UTF-8")
                        // There is no provider filter; the empty list serializes to [] before
                        // encoding.
                        val providers = listOf<Providers>()
                        val casinoProviders = URLEncoder.encode(Json.encodeToString(providers), "UTF-8")
                        // Navigate to CasinoFilteredResults with the selected parameters
                        navController.navigate("casinofilteredresults/$sortTypes/$casinoCategories/$casinoProviders")
                    },
                    style = AppTypography.latoBold12,
                )
            }

            Spacer(modifier = Modifier.height(16.dp)) // Add spacing below the title and actions row

            // FlowRow for the items of categories
            FlowRow(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // A null list draws no chips.
                categories?.forEach { item ->
                    val interactionSourceItem = remember { MutableInteractionSource() }
                    Card(
                        modifier = Modifier
                            .wrapContentSize()
                            .clickable(interactionSourceItem, indication = null) {
                                // This builds the same route as see-all, but the category segment
                                // holds only the tapped item, as a one-element JSON array.
                                val sortType = SortType(
                                    context.getString(R.string.casino_filter_sort_by_popularity),
                                    "Popularity"
                                )
                                val sortTypes = URLEncoder.encode(Json.encodeToString(sortType), "UTF-8")
                                val casinoCategory = listOf(item)
                                val casinoCategories =
                                    URLEncoder.encode(Json.encodeToString(casinoCategory), "UTF-8")
                                val providers = listOf<Providers>()
                                val casinoProviders = URLEncoder.encode(Json.encodeToString(providers), "UTF-8")
                                // Navigate to CasinoFilteredResults with the selected parameters
                                navController.navigate("casinofilteredresults/$sortTypes/$casinoCategories/$casinoProviders")
                            },
                        shape = RoundedCornerShape(2.dp),
                        backgroundColor = ColorPalette.palette.color20,
                        elevation = 0.dp,
                    )
                    {
                        // The chip shows displayName, and a null displayName leaves it empty.
                        Text(
                            text = item.displayName ?: "",
                            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                            color = ColorPalette.palette.color06,
                            style = AppTypography.latoBold12,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(24.dp))
        }
    }
    // Emitted after the Box, this adds a 2 dp gap below the section in the caller's Column.
    Spacer(modifier = Modifier.height(2.dp))
}
