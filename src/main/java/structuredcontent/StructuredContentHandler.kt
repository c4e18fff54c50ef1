/*
 * Validates structured content JSON and renders it into a ConstraintLayout kept in the shared
 * StructuredContentState object. setContainer stores the layout; loadContent parses the JSON
 * through ElementFactory, walks the result with a BubbleViewBuilder, adds the built view to the
 * container and notifies the navigator. The builder receives this handler as its ContentHandler,
 * so it can call setPercentWidth back to resize the container. Because the state lives in a
 * singleton, all handler instances share one container and one current content.
 */
package structuredcontent

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import app.actions.ElementFactory
import content.ContentCallback
import content.ContentListener
import logging.ActionLog
import logging.StructuredContentLog
import org.json.JSONObject
import structured.bubble.BubbleViewBuilder
import structured.bubble.ContainerHost
import structured.bubble.ContentHandler

class StructuredContentHandler(
    val context: Context,
    val listener: ContentListener?,
    val callback: ContentCallback?,
    val navigator: ContainerHost?
) : ContentHandler {

    override fun setPercentWidth(matchConstraintPercentWidth: Float) {
        ActionLog.debug(TAG, "Setting up percent width of structured content container")
        // Requires a container whose parent is a ConstraintLayout; the cast throws otherwise.
        val layoutParams = StructuredContentState.container?.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.matchConstraintPercentWidth = matchConstraintPercentWidth
        StructuredContentState.container?.requestLayout()
    }

    fun validate(json: JSONObject): Boolean {
        // Valid only when the factory builds an element and the JSON is not an empty container;
        // the JSON is parsed again on load.
        return ElementFactory.createElement(json) != null && !ElementFactory.isEmptyContainer(json)
    }

    fun loadContent(json: JSONObject) {
        // Checked outside the try, so a missing container reaches the caller instead of being
        // logged.
        if (StructuredContentState.container == null) throw IllegalArgumentException("Cannot load Structured Content data. Missing layout container")
        try {
            StructuredContentState.contentData = ElementFactory.createElement(json)

            val bubbleViewBuilder = BubbleViewBuilder(context, listener, navigator, this)
            callback?.let {
                bubbleViewBuilder.setContentCallback(it)
            }

            // A null element skips this visit, but the view is still added and onContentLoaded
            // still fires.
            StructuredContentState.contentData?.accept(bubbleViewBuilder)

            StructuredContentState.container?.addView(bubbleViewBuilder.container)
            navigator?.onContentLoaded()

        } catch (e: Exception) {
            // Failures are logged and swallowed, so onContentLoaded is skipped while contentData
            // may already hold the new element.
            ActionLog.error(TAG, "Failed to load structured content: $e")
        }
    }

    /**
     * Layout where the content will be displayed. Please make sure to set this before calling [loadContent]
     */
    fun setContainer(layout: ConstraintLayout?) {
        StructuredContentState.container = layout
    }

    fun logStructuredContent(structuredContentLog: StructuredContentLog) {
        ActionLog.log(structuredContentLog)
    }

    companion object {
        private const val TAG = "StructuredContentHandler"
    }
}
