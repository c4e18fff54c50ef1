package app.conversations

/** A message of a conversation as a message list shows it: its text and content type. */
open class ConversationMessage(val text: String?, val contentType: String?)
