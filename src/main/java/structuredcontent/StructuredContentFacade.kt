/*
 * Builds a StructuredContentHandler from the constructor arguments and forwards validation,
 * loading, container setup and logging to it. setContainer must be called before load, since the
 * handler throws when no container is stored.
 */
package structuredcontent

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import content.ContentCallback
import content.ContentListener
import logging.StructuredContentLog
import org.json.JSONObject
import structured.bubble.ContainerHost

class StructuredContentFacade(
    context: Context,
    listener: ContentListener?, callback: ContentCallback?,
    containerHost: ContainerHost?) {

    /**
     * Public and nullable, so assigning null makes every call a no-op.
     */
    var handler: StructuredContentHandler? = StructuredContentHandler(context, listener, callback, containerHost)

    /**
     * Returns null only when handler is null, otherwise the handler's true or false.
     */
    fun isValid(json: JSONObject): Boolean? {
        return handler?.validate(json)
    }

    fun load(json: JSONObject) {
        handler?.loadContent(json)
    }

    /**
     * Layout where the content will be displayed. Please make sure to set this before calling [load]
     */
    fun setContainer(layout: ConstraintLayout?) {
        handler?.setContainer(layout)
    }

    fun log(structuredContentLog: StructuredContentLog) {
        handler?.logStructuredContent(structuredContentLog)
    }
}
