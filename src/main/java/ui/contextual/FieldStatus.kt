package ui.contextual

/** Listens to a [ContextualActionHandler]'s items: a tap on a message's link (with the message's position). */
interface FieldStatus {
    fun onUrlClicked(url: String, longClick: Boolean, position: Int)
}
