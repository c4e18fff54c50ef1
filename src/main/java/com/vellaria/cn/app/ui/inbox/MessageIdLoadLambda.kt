/*
 * Click handler that asks the view model to load one message by its id, labelled with the
 * message's creation date.
 */
package com.vellaria.cn.app.ui.inbox

import com.vellaria.cn.app.data.models.response.Message

internal class MessageIdLoadLambda(
  private val message: Message,
  private val viewModel: InboxViewModel
) : Function1<Int, Unit> {

  override fun invoke(index: Int) {
    // A null id does nothing, and the index argument is never used.
    message.id?.let {
      viewModel.getMessage(
        messageId = it,
        label = message.createdDate
      )
    }
  }
}
