package content

import model.ContentElement

/** Told after the actions of a clicked structured-content element were handed to the listener. */
fun interface ContentCallback {
    fun onActionsHandled(element: ContentElement)
}
