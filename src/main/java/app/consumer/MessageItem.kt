package app.consumer

/** A message of the conversation screen's list, as its view holder is bound to it. */
class MessageItem
