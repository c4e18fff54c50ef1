/*
 * Draws one tab for each entry in the tabs state, reading each Triple as a title, an icon path and
 * a colour string. A tab counts as selected when the pager's current page equals its index. A tap
 * closes the menu, starts an animated pager scroll in the given coroutine scope and records the
 * index in selectedPageIndex right away.
 */
package com.vellaria.cn.app.ui.vip

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import app.theme.ColorPalette
import coil.compose.AsyncImage
import com.vellaria.cn.app.R
import com.vellaria.cn.app.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VipConfigTabs(
    private val tabs: MutableState<List<Triple<String, String, String>>>,
    private val pagerState: PagerState,
    private val menuOpen: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val selectedPageIndex: MutableIntState,
    private val viewModel: VipViewModel
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        tabs.value.forEachIndexed { index, triple ->
            val (title, icon, startColor) = triple
            val isSelected = pagerState.currentPage == index
            // Turns the third Triple element into the selected content colour, passing "#7F7F7F"
            // to Utils.colorFromString as the second argument.
            val tabColor = Utils.colorFromString(startColor, "#7F7F7F")

            // selectedPageIndex changes at once, but isSelected follows pagerState.currentPage, so
            // highlighting trails the scroll animation. The icon URL joins apiBaseUrl and the icon
            // path with no separator added, and ic_invalid_default is shown if loading fails.
            Tab(
                selected = isSelected,
                onClick = {
                    menuOpen.value = false
                    scope.launch { pagerState.animateScrollToPage(index) }
                    selectedPageIndex.intValue = index
                },
                text = {
                    Text(
                        title ?: "",
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTypography.latoRegular14.copy(color = ColorPalette.color54)
                    )
                },
                icon = {
                    AsyncImage(
                        model = "${viewModel.apiBaseUrl}${icon}",
                        contentDescription = null,
                        modifier = Modifier.size(32.dp),
                        error = painterResource(R.drawable.ic_invalid_default)
                    )
                },
                selectedContentColor = tabColor
            )
        }
    }
}
