/*
 * Renders one lazy-list row by looking up the item at the given index. It draws the item as an
 * InboxItem that shares the selection-mode and select-all states, and it loads the message when
 * the item is clicked.
 */
package com.vellaria.cn.app.ui.inbox

import functions.LazyItemContent
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.data.models.response.Message

internal class InboxItemsContent(
  private val items: List<Any>,
  private val selectionMode: MutableState<Boolean>,
  private val selected: MutableState<Boolean>,
  private val viewModel: InboxViewModel
) : LazyItemContent {

  @Composable
  override operator fun invoke(scope: LazyItemScope, index: Int) {
    // The index must be within items. A non-Message element makes the cast below throw a
    // ClassCastException.
    val item = items[index]
    InboxItem(
      shouldRefreshActionBar = selectionMode,
      isSelectAll = selected,
      message = item as Message,
      onItemClick = MessageIdLoadLambda(item, viewModel)
    )
  }
}
