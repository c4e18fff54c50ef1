/*
 * Shows a betting history list built from two LiveData streams on BettingHistoryViewModel, a total
 * count and a page of history items, each wrapped in UiState. BettingHistoryScreen turns those
 * states into remembered Compose state (list, sizes, loading and empty flags, page and search
 * query) and hands the state holders to BettingHistoryScreenContent inside a card. The view
 * model's resetState() runs when the screen leaves composition. BettingHistoryTransactionItemView
 * draws one row in a ConstraintLayout, with date, title and bet id left of a guideline and the
 * stake and payout amounts right of it.
 */
package com.vellaria.cn.app.ui.history

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.livedata.observeAsState
import com.vellaria.cn.app.R
import com.vellaria.cn.app.utils.Utils
import app.theme.AppTypography
import app.theme.ColorPalette
import app.analytics2.UiState
import com.vellaria.cn.app.data.models.response.GameHistoryItem

@Composable
fun BettingHistoryScreen(model: BettingHistoryViewModel = hiltViewModel()) {
    val context = LocalContext.current
    // observeAsState().value is null until the LiveData emits, so both values must be null-checked
    // before use.
    val totalCount = model.getTotalCountLiveData().observeAsState().value
    val gameHistory = model.getGameHistoryLiveData().observeAsState().value
    // Paging starts at page 1; this state holder, not its value, is passed to the content so the
    // content can write back to it.
    val currentPage = remember {
        mutableIntStateOf(1)
    }
    val totalHistory = remember {
        mutableIntStateOf(0)
    }
    val sizeHistory = remember {
        mutableIntStateOf(0)
    }
    val history = remember {
        mutableStateOf(listOf<GameHistoryItem>())
    }
    val isLoading = remember {
        mutableStateOf(false)
    }
    val showEmptyHistory = remember {
        mutableStateOf(false)
    }
    val searchQuery = remember { mutableStateOf("") }
    // Reruns only when the observed totalCount changes; Loading and Error leave the last
    // successful total in place.
    LaunchedEffect(key1 = totalCount) {
        if (totalCount is UiState.Success) {
            totalHistory.intValue = totalCount.data
        }
    }
    // This mapping runs on every recomposition where gameHistory is non-null. Before the first
    // value arrives nothing is set, so isLoading and showEmptyHistory keep their initial false.
    gameHistory?.let {
        // Loading hides the empty view, Success replaces the whole list, and Error keeps whatever
        // was already loaded.
        when (it) {
            is UiState.Loading -> {
                showEmptyHistory.value = false
                isLoading.value = true
            }

            is UiState.Success -> {
                isLoading.value = false
                // A Success with null or empty data shows the empty view with sizeHistory 0; with
                // three items the flag is false and sizeHistory is 3.
                showEmptyHistory.value = it.data.isNullOrEmpty()
                history.value = it.data ?: emptyList()
                sizeHistory.intValue = it.data?.size ?: 0
            }

            is UiState.Error -> {
                isLoading.value = false
                // After a successful load, a later Error keeps the old rows visible instead of
                // switching to the empty view.
                if (history.value.isEmpty()) {
                    showEmptyHistory.value = true
                }
            }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.color11)
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Card(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth(),
                backgroundColor = ColorPalette.color14,
                elevation = 0.dp
            ) {
                // Passes the MutableState objects themselves, so changes made inside the content
                // recompose this screen; the trailing () invokes the value that the call returns.
                BettingHistoryScreenContent(
                    searchQuery,
                    history,
                    totalHistory,
                    sizeHistory,
                    isLoading,
                    showEmptyHistory,
                    context,
                    currentPage,
                    model
                )()
            }
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
    // Keyed on Unit, so resetState() is not run on recomposition, only once when this screen leaves
    // composition.
    DisposableEffect(Unit) {
        onDispose {
            model.resetState()
        }
    }
}

/**
 * The view model parameter is read only for its currency, which is passed to Utils.formatMoney for
 * both amounts.
 */
@Composable
fun BettingHistoryTransactionItemView(
    model: BettingHistoryViewModel = hiltViewModel(),
    dateTime: String?,
    title: String?,
    betId: String?,
    stake: Double?,
    payout: Double?,
): Unit = ConstraintLayout(
    Modifier
        .wrapContentHeight()
        .fillMaxWidth()
        .background(ColorPalette.color14)
) {
    val (divider, date, name, id, moneyBet, moneyWin) = createRefs()
    // Vertical guideline at 65% of the row width; the name and id texts end at it and the amount
    // texts start at it.
    val guideline = createGuidelineFromStart(.65f)
    // An empty constraint block places the divider at the top-left, and the date text is linked
    // below it.
    Divider(
        modifier = Modifier.constrainAs(divider) {},
        color = ColorPalette.color11
    )
    Text(
        text = dateTime?.let {
            // Utils.run brings Utils' convertUtcDate extension into scope; a null dateTime shows
            // an empty string instead.
            Utils.run { it.convertUtcDate(
                "MM/dd/yyyy HH:mm:ss",
                "yyyy-MM-dd'T'HH:mm:ss"
            ) }
        } ?: "",
        modifier = Modifier.constrainAs(date) {
            top.linkTo(divider.bottom)
            start.linkTo(parent.start)
        },
        color = ColorPalette.hintText(),
        textAlign = TextAlign.Start,
        maxLines = 1,
        style = AppTypography.montserratBold10
    )
    Text(
        text = title?.replace("- mobile", "", true) ?: "",
        modifier = Modifier.constrainAs(name) {
            top.linkTo(date.bottom)
            start.linkTo(parent.start)
            end.linkTo(guideline)
        },
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = AppTypography.latoBold14
    )
    Text(
        text = buildAnnotatedString {
            withStyle(style = AppTypography.latoRegularSpan12) {
                // Regular-styled label plus a space, followed by the bold id; a null id leaves
                // only the label.
                append(stringResource(R.string.bet_id) + " ")
            }
            withStyle(style = AppTypography.montserratBoldSpan12) {
                append(betId ?: "")
            }
        },
        modifier = Modifier.constrainAs(id) {
            top.linkTo(name.bottom)
            start.linkTo(parent.start)
            end.linkTo(guideline)
        },
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
    Text(
        text = "\u00A5 " + (Utils.formatMoney(stake ?: 0.0, model.currency) ?: "0.0") ,
        modifier = Modifier.constrainAs(moneyBet) {
            // Linked to the date's bottom, so the stake sits on the same line as the name, in the
            // right-hand column.
            top.linkTo(date.bottom)
            start.linkTo(guideline)
            end.linkTo(parent.end)
        },
        textAlign = TextAlign.End,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = AppTypography.montserratBold14
    )
    Text(
        text = buildAnnotatedString {
            withStyle(style = AppTypography.latoRegularSpan12) {
                // Same two-span pattern as the bet id: a regular label, then the bold amount with
                // the same null fallbacks as the stake.
                append("\u7ED3\u679C" + " ")
            }
            withStyle(style = AppTypography.montserratBoldSpan12) {
                append("\u00A5 " + (Utils.formatMoney(payout ?: 0.0, model.currency) ?: "0.0"))
            }
        },
        modifier = Modifier.constrainAs(moneyWin) {
            // Stacked under the stake in the right-hand column, between the guideline and the
            // parent's end.
            top.linkTo(moneyBet.bottom)
            start.linkTo(guideline)
            end.linkTo(parent.end)
        },
        textAlign = TextAlign.End,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = AppTypography.montserratBold12
    )
}
