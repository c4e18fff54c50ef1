/*
 * Shows the VIP FAQ list as accordion items that open and close on tap, with shimmer placeholders
 * while the FAQs load. FaqScreen starts both fetches when it first enters composition and observes
 * the view model's FAQ and general-terms LiveData as UiState. It passes each state to its own
 * handler. On success, HandleVipFaqsState owns a single remembered list of Boolean flags that
 * every FaqItem reads and writes by index. Because that list is shared, opening one item closes
 * whichever item was open before.
 */
package com.vellaria.cn.app.ui.vip

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.analytics2.UiState
import app.theme.AppTypography
import app.theme.ColorPalette
import com.vellaria.cn.app.R
import com.vellaria.cn.app.data.models.VipFaqItem
import com.vellaria.cn.app.data.models.VipFaqs
import com.vellaria.cn.app.ui.common.ShimmerItem
import com.vellaria.cn.app.ui.common.HtmlText

/**
 * Tapping the item flips its flag; when opening, it first clears every other flag, so at most one
 * item is expanded. For example, flags [true,false,false] and a tap on index 2 give
 * [false,false,true]; another tap on index 2 only flips it back to false. The index must already
 * exist in stateList, or reading it throws.
 */
@Composable
fun FaqItem(modifier: Modifier = Modifier, content: VipFaqItem, stateList: SnapshotStateList<Boolean>, index: Int) {
    val colorPalette = ColorPalette
    // Both clickables share this source and pass a null indication, so taps draw no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    Column(
        modifier
            .clickable(
                indication = null,
                interactionSource = interactionSource,
                onClick = {
                    if (!stateList[index]) {
                        // The clearing loop only runs when this item is about to open; closing an
                        // open item touches no other flag.
                        for (i in stateList.indices) {
                            if (stateList[i])
                                stateList[i] = false
                        }
                    }
                    stateList[index] = !stateList[index]
                }
            )
    ) {
        Spacer(modifier.height(dimensionResource(id = R.dimen.size_2dp)))
        Box(
            modifier
                .background(colorPalette.color14)
                .padding(12.dp)
                .fillMaxWidth()
        ) {
            Row(
                modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weight lets the question take the free width so the arrow stays at the end;
                // a null question shows as empty text and its colour switches with the flag.
                Text(
                    modifier = modifier.weight(1f),
                    text = content.faqQuestion ?: "",
                    style = AppTypography.latoBold14,
                    color = if (!stateList[index]) colorPalette.color06 else colorPalette.color04
                )
                Spacer(modifier = modifier.width(dimensionResource(id = R.dimen.size_20dp)))
                // The arrow points down while collapsed and up while expanded.
                Image(
                    painter = painterResource(id = if (!stateList[index]) R.drawable.ic_arrow_down else R.drawable.ic_arrow_up),
                    contentDescription = null
                )
            }
        }
        // The answer is only composed while the flag is true. Its tap runs the same toggle, and
        // because the flag is true there, it simply collapses the item.
        if (stateList[index])
            Box(
                modifier
                    .fillMaxWidth()
                    .clip(
                        RoundedCornerShape(
                            bottomEnd = dimensionResource(id = R.dimen.size_8dp),
                            bottomStart = dimensionResource(id = R.dimen.size_8dp)
                        )
                    )
                    .background(colorPalette.color12)
                    .clickable(
                        indication = null,
                        interactionSource = interactionSource,
                        onClick = {
                            if (!stateList[index]) {
                                for (i in stateList.indices) {
                                    if (stateList[i])
                                        stateList[i] = false
                                }
                            }
                            stateList[index] = !stateList[index]
                        }
                    )
            ) {
                // The answer is rendered as HTML with fixed black text at size 12; a null answer
                // becomes an empty string.
                HtmlText(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 16.dp),
                    html = content.faqAnswer ?: "",
                    color = "#000000",
                    textSize = 12f,
                    lineSpacing = 1.3f
                )
            }
    }
}

@Composable
fun FaqScreen(
    vipViewModel: VipViewModel = hiltViewModel()
) {

    // observeAsState yields null until the LiveData emits, and the handlers render nothing for
    // null.
    val vipFaqs by vipViewModel.getVipFaqs().observeAsState()
    val vipGeneralTerms by vipViewModel.getVipGeneralTerms().observeAsState()

    // With a Unit key, the fetches run once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        vipViewModel.fetchVipFaqs()
        vipViewModel.fetchVipGeneralTerms()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.color11)
    ) {
        HandleVipFaqsState(state = vipFaqs)
        HandleGeneralTermsState(state = vipGeneralTerms)
        Spacer(modifier = Modifier.height(80.dp))
    }
}

@Composable
fun HandleVipFaqsState(modifier: Modifier = Modifier, state: UiState<VipFaqs>?) {
    // Any state that is not Success, Error or Loading, including null, falls to the empty else
    // branch.
    when (state) {
        is UiState.Success -> {
            // The remembered flags survive recomposition, so the expanded item stays open when new
            // data arrives while the state is still Success.
            val newList = remember {
                mutableStateListOf<Boolean>()
            }
            state.data.faq?.also { list ->
                if (list.isNotEmpty()) {
                    Column(
                        modifier.fillMaxWidth()
                    ) {
                        Spacer(modifier = modifier.height(8.dp))
                        // Filtering happens before indexing, so the index counts only the visible
                        // items. For example, [A, B with no answer, C] puts A at index 0 and C at
                        // index 1, and B gets no flag.
                        list
                            .filter { !it.faqQuestion.isNullOrEmpty() && !it.faqAnswer.isNullOrEmpty() }
                            .forEachIndexed { index, item ->
                                if (index >= newList.size) newList.add(false)
                                // A flag is appended only when missing, so stateList[index]
                                // exists when FaqItem reads it.
                                FaqItem(modifier = modifier, content = item, stateList = newList, index = index)
                            }
                    }
                }
            }
        }

        is UiState.Error -> {
            // TODO: Handle Error Case
        }

        is UiState.Loading -> {
            // Shimmer rows stand in for the list until the FAQs arrive.
            ShimmerFaqs(modifier = modifier)
        }

        else -> {}
    }
}

@Composable
fun ShimmerFaqs(modifier: Modifier = Modifier) {
    Column(
        modifier.fillMaxWidth()
    ) {
        Spacer(modifier = modifier.height(dimensionResource(id = R.dimen.size_8dp)))
        // Ten placeholder rows are drawn, each followed by the same 2dp gap that FaqItem puts
        // above its header.
        repeat(10) {
            ShimmerItem(width = R.dimen.size_52dp, cornerRadius = R.dimen.size_8dp)
            Spacer(modifier = modifier.height(dimensionResource(id = R.dimen.size_2dp)))
        }
    }
}
